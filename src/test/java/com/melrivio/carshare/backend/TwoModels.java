package com.melrivio.carshare.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

/**
 * Test mounts on the stand-in backend: a second model, "Leaf" (id 2, hybrid), which veh-3 is.
 */
public final class TwoModels {

    private TwoModels() {
    }

    public static void mount(CarshareBackend backend) {
        HttpHandler models = ex -> {
            JsonArray list = backend.models();
            JsonObject leaf = list.get(0).getAsJsonObject().deepCopy();
            leaf.addProperty("id", 2);
            leaf.addProperty("name", "Leaf");
            leaf.addProperty("energyType", "Hybrid");
            list.add(leaf);
            CarshareBackend.send(ex, 200, list);
        };
        HttpHandler vehicles = ex -> {
            JsonArray list = new JsonArray();
            synchronized (backend) {
                for (CarshareBackend.Vehicle v : backend.vehicles.values()) {
                    if (backend.bookedBy(v.id) == null) {
                        JsonObject located = backend.locatedVehicle(v);
                        if (v.id.equals("veh-3")) {
                            located.getAsJsonObject("description").addProperty("modelId", 2);
                            located.getAsJsonObject("description").addProperty("model", "Leaf");
                        }
                        list.add(located);
                    }
                }
            }
            CarshareBackend.send(ex, 200, list);
        };
        for (String side : new String[] {"/api/guest/", "/api/customer/"}) {
            backend.mounts.put(side + "models", models);
            backend.mounts.put(side + "availableVehicles/", vehicles);
        }
    }
}
