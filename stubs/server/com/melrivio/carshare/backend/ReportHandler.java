package com.melrivio.carshare.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Stands in for the reporting service (damage and cleanliness reports) on the customer API:
 * report templates, a trip's reports, report items and a vehicle's open items, as listed in
 * API-CHOICES.md. Each new item gets an uploadUrl on the backend's upload stand-in
 * (BASE/uploads/{itemId}). mountOn adds these routes (and the upload one) to a CarshareBackend.
 */
public class ReportHandler implements HttpHandler {

    public static final String PREFIX = "/api/customer/";

    public final CarshareBackend backend;
    public final UploadHandler uploads;
    /** Reports by id, in creation order. */
    public final Map<String, JsonObject> reports = new LinkedHashMap<>();
    /** Items already on a vehicle before the trip, by vehicle id. */
    public final Map<String, JsonArray> vehicleItems = new LinkedHashMap<>();
    int counter;

    public ReportHandler(CarshareBackend backend, UploadHandler uploads) {
        this.backend = backend;
        this.uploads = uploads;
    }

    /** Adds the report routes and BASE/uploads/ to the backend; returns the handler. */
    public static ReportHandler mountOn(CarshareBackend backend) {
        HttpHandler upload = backend.mounts.get("/uploads/");
        if (!(upload instanceof UploadHandler)) {
            upload = new UploadHandler();
            backend.mounts.put("/uploads/", upload);
        }
        ReportHandler handler = new ReportHandler(backend, (UploadHandler) upload);
        for (String route : new String[]{"reportTemplates", "reports", "trips/", "vehicles/"}) {
            backend.mounts.put(PREFIX + route, handler);
        }
        return handler;
    }

    /** The items of all reports, in order. */
    public synchronized List<JsonObject> allItems() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject report : reports.values()) {
            for (JsonElement item : report.getAsJsonArray("items")) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        if (path.startsWith("vehicles/") && !path.endsWith("/reportItems")) {
            // other vehicle routes belong to the backend itself
            backend.api(ex, true, method, path);
            return;
        }
        if (ex.getRequestHeaders().getFirst("Authorization") == null) {
            CarshareBackend.send(ex, 401, CarshareBackend.error("notAuthorized", "no token"));
            return;
        }
        route(ex, method + " " + path);
    }

    synchronized void route(HttpExchange ex, String route) throws IOException {
        Matcher m;
        if (route.equals("GET reportTemplates")) {
            CarshareBackend.send(ex, 200, templates());
        } else if ((m = CarshareBackend.match("GET trips/([^/]+)/reports", route)) != null) {
            JsonArray list = new JsonArray();
            for (JsonObject report : reports.values()) {
                if (m.group(1).equals(text(report, "tripId"))) list.add(report);
            }
            CarshareBackend.send(ex, 200, list);
        } else if (route.equals("POST reports")) {
            JsonObject report = CarshareBackend.json(ex);
            report.addProperty("id", "rep-" + (++counter));
            report.addProperty("userId", "u1");
            report.add("items", new JsonArray());
            reports.put(text(report, "id"), report);
            CarshareBackend.send(ex, 200, report);
        } else if ((m = CarshareBackend.match("GET reports/([^/]+)", route)) != null) {
            JsonObject report = reports.get(m.group(1));
            CarshareBackend.send(ex, report == null ? 404 : 200, report);
        } else if ((m = CarshareBackend.match("POST reports/([^/]+)/items", route)) != null) {
            JsonObject report = reports.get(m.group(1));
            if (report == null) {
                CarshareBackend.send(ex, 404, CarshareBackend.error("notFound", m.group(1)));
                return;
            }
            JsonObject item = CarshareBackend.json(ex);
            String id = "item-" + (++counter);
            item.addProperty("id", id);
            item.addProperty("creationDate", Instant.now().toString());
            item.addProperty("uploadUrl", backend.baseUrl() + "/uploads/" + id);
            item.addProperty("fileUrl", backend.baseUrl() + "/icons/items/" + id);
            report.getAsJsonArray("items").add(item);
            CarshareBackend.send(ex, 200, item);
        } else if ((m = CarshareBackend.match("DELETE reports/([^/]+)/items/([^/]+)", route)) != null) {
            JsonObject report = reports.get(m.group(1));
            if (report == null) {
                CarshareBackend.send(ex, 404, CarshareBackend.error("notFound", m.group(1)));
                return;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement item : report.getAsJsonArray("items")) {
                if (!m.group(2).equals(text(item.getAsJsonObject(), "id"))) kept.add(item);
            }
            report.add("items", kept);
            CarshareBackend.send(ex, 200, report);
        } else if ((m = CarshareBackend.match("GET vehicles/([^/]+)/reportItems", route)) != null) {
            JsonArray items = vehicleItems.get(m.group(1));
            CarshareBackend.send(ex, 200, items == null ? new JsonArray() : items);
        } else {
            CarshareBackend.send(ex, 404, CarshareBackend.error("notFound", route));
        }
    }

    JsonArray templates() {
        JsonObject template = new JsonObject();
        template.addProperty("id", "tpl-1");
        template.addProperty("name", "Zoe");
        template.addProperty("modelId", "1");
        template.addProperty("baseUrl", backend.baseUrl() + "/icons/report/car");
        JsonArray areas = new JsonArray();
        areas.add(area("front", "Front", 50, 10));
        areas.add(area("left", "Left side", 10, 50));
        areas.add(area("rear", "Rear", 50, 90));
        template.add("areas", areas);
        JsonArray list = new JsonArray();
        list.add(template);
        return list;
    }

    static JsonObject area(String id, String name, int x, int y) {
        JsonObject area = new JsonObject();
        area.addProperty("id", id);
        area.addProperty("name", name);
        area.addProperty("posX", x);
        area.addProperty("posY", y);
        return area;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
