package com.melrivio.carshare.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;

/**
 * Stands in for the Mapbox directions web service (v5), which can't be had here.
 * GET /directions/v5/{user}/{profile}/{lon},{lat};{lon},{lat} -> one straight route from the first
 * point to the second, in the DirectionsResponse form: its encoded polyline (precision 5), its
 * great-circle length in metres and the time to walk it at 1.4 m/s.
 */
public class DirectionsHandler implements HttpHandler {

    public static final double WALKING_METRES_PER_SECOND = 1.4;
    public static final double EARTH_RADIUS_METRES = 6371008.8;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] parts = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").split("/");
        String[] pairs = parts.length == 6 && parts[2].equals("v5") ? parts[5].split(";") : new String[0];
        if (pairs.length != 2) {
            CarshareBackend.send(exchange, 404, CarshareBackend.error("NotFound", "no such route"));
            return;
        }
        double[][] points = new double[2][];
        JsonArray waypoints = new JsonArray();
        for (int i = 0; i < 2; i++) {
            String[] lonLat = pairs[i].split(",");
            points[i] = new double[]{Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0])};
            JsonArray location = new JsonArray();
            location.add(points[i][1]);
            location.add(points[i][0]);
            JsonObject waypoint = new JsonObject();
            waypoint.addProperty("name", "");
            waypoint.add("location", location);
            waypoints.add(waypoint);
        }
        double distance = distance(points[0], points[1]);
        double duration = distance / WALKING_METRES_PER_SECOND;
        JsonObject leg = new JsonObject();
        leg.addProperty("distance", distance);
        leg.addProperty("duration", duration);
        leg.addProperty("summary", "");
        leg.add("steps", new JsonArray());
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.addProperty("geometry", polyline(points));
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

    /** Great-circle (haversine) distance in metres between two {lat, lon} points. */
    static double distance(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLon = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }

    /** Encoded polyline (precision 5) of {lat, lon} points: each a zig-zag delta in 5-bit chunks. */
    static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLon = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lon = Math.round(point[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lon - lastLon}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }
}
