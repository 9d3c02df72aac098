package com.melrivio.carshare.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

/**
 * Test mounts on the stand-in backend for the map: a second model, "Leaf" (id 2, hybrid, 7 seats),
 * which veh-3 is.
 */
public final class MapData {

    private MapData() {
    }

    static void mountBoth(CarshareBackend backend, String route, HttpHandler handler) {
        backend.mounts.put("/api/guest/" + route, handler);
        backend.mounts.put("/api/customer/" + route, handler);
    }

    public static void twoModels(CarshareBackend backend) {
        mountBoth(backend, "models", ex -> {
            JsonArray list = backend.models();
            JsonObject leaf = list.get(0).getAsJsonObject().deepCopy();
            leaf.addProperty("id", 2);
            leaf.addProperty("name", "Leaf");
            leaf.addProperty("energyType", "Hybrid");
            leaf.addProperty("seats", 7);
            list.add(leaf);
            CarshareBackend.send(ex, 200, list);
        });
        mountBoth(backend, "availableVehicles/", ex -> {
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
        });
    }
}
