package com.melrivio.carshare.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Mapbox directions web service (v5), which can't be had here.
 * GET /directions/v5/{user}/{profile}/{lon},{lat};{lon},{lat} -> one straight route from the first
 * point to the second, in the DirectionsResponse form: its encoded polyline (precision 5), its
 * great-circle length in metres (Turf) and the time to walk it at 1.4 m/s.
 */
public class DirectionsHandler implements HttpHandler {

    public static final double WALKING_METRES_PER_SECOND = 1.4;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] parts = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").split("/");
        String[] pairs = parts.length == 6 && parts[2].equals("v5") ? parts[5].split(";") : new String[0];
        if (pairs.length != 2) {
            CarshareBackend.send(exchange, 404, CarshareBackend.error("NotFound", "no such route"));
            return;
        }
        List<Point> points = new ArrayList<>();
        JsonArray waypoints = new JsonArray();
        for (String pair : pairs) {
            String[] lonLat = pair.split(",");
            Point point = Point.fromLngLat(Double.parseDouble(lonLat[0]), Double.parseDouble(lonLat[1]));
            points.add(point);
            JsonArray location = new JsonArray();
            location.add(point.longitude());
            location.add(point.latitude());
            JsonObject waypoint = new JsonObject();
            waypoint.addProperty("name", "");
            waypoint.add("location", location);
            waypoints.add(waypoint);
        }
        double distance = TurfMeasurement.distance(points.get(0), points.get(1), TurfConstants.UNIT_METERS);
        double duration = distance / WALKING_METRES_PER_SECOND;
        JsonObject leg = new JsonObject();
        leg.addProperty("distance", distance);
        leg.addProperty("duration", duration);
        leg.addProperty("summary", "");
        leg.add("steps", new JsonArray());
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.addProperty("geometry", PolylineUtils.encode(points, 5));
        route.addProperty("distance", distance);
        route.addProperty("duration", duration);
        route.addProperty("weight", duration);
        route.addProperty("weight_name", parts[4]);
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject response = new JsonObject();
        response.addProperty("code", "Ok");
        response.add("routes", routes);
        response.add("waypoints", waypoints);
        CarshareBackend.send(exchange, 200, response);
    }
}
