package com.melrivio.carshare.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

/**
 * Test mounts on the stand-in backend for the map: the city also runs the parking service, and
 * a second model, "Leaf" (id 2, hybrid), which veh-3 is.
 */
public final class MapData {

    private MapData() {
    }

    static void mountBoth(CarshareBackend backend, String route, HttpHandler handler) {
        backend.mounts.put("/api/guest/" + route, handler);
        backend.mounts.put("/api/customer/" + route, handler);
    }

    public static void parkingService(CarshareBackend backend) {
        mountBoth(backend, "cities", ex -> {
            JsonArray cities = backend.cities();
            JsonObject parking = new JsonObject();
            parking.addProperty("id", "svc-park");
            parking.addProperty("name", "Parkings");
            cities.get(0).getAsJsonObject().getAsJsonArray("services").add(parking);
            CarshareBackend.send(ex, 200, cities);
        });
    }

    public static void twoModels(CarshareBackend backend) {
        mountBoth(backend, "models", ex -> {
            JsonArray list = backend.models();
            JsonObject leaf = list.get(0).getAsJsonObject().deepCopy();
            leaf.addProperty("id", 2);
            leaf.addProperty("name", "Leaf");
            leaf.addProperty("energyType", "Hybrid");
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
