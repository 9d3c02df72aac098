package com.melrivio.carshare.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the Mapbox geocoding web service (v5 "mapbox.places"), which can't be had here.
 * It answers from its own small address table:
 * GET /geocoding/v5/mapbox.places/{lon},{lat}.json -> the nearest entry (reverse);
 * GET /geocoding/v5/mapbox.places/{text}.json -> entries whose name contains the text (forward),
 * at most `limit` (default 5).
 */
public class GeocodingHandler implements HttpHandler {

    /** One address: street name, house number, city, position. */
    public static final class Entry {
        public final String street;
        public final String number;
        public final String city;
        public final double lon;
        public final double lat;

        public Entry(String street, String number, String city, double lon, double lat) {
            this.street = street;
            this.number = number;
            this.city = city;
            this.lon = lon;
            this.lat = lat;
        }

        String placeName() {
            return number + " " + street + ", " + city;
        }
    }

    public final List<Entry> addresses = new ArrayList<>();
    /** Queries received, for tests. */
    public final List<String> queries = new ArrayList<>();

    public GeocodingHandler() {
        addresses.add(new Entry("Granville Street", "800", "Vancouver", -123.1207, 49.2827));
        addresses.add(new Entry("Robson Street", "1055", "Vancouver", -123.1250, 49.2850));
        addresses.add(new Entry("Main Street", "300", "Vancouver", -123.1000, 49.2800));
        addresses.add(new Entry("Commercial Drive", "1500", "Vancouver", -123.0695, 49.2700));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String prefix = "/geocoding/v5/mapbox.places/";
        if (!path.startsWith(prefix) || !path.endsWith(".json")) {
            send(exchange, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        String query = URLDecoder.decode(path.substring(prefix.length(), path.length() - 5), "UTF-8");
        int limit = 5;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String param : rawQuery.split("&")) {
                if (param.startsWith("limit=")) {
                    limit = Integer.parseInt(param.substring(6));
                }
            }
        }
        synchronized (queries) {
            queries.add(query);
        }
        List<Entry> found = new ArrayList<>();
        String[] parts = query.split(",");
        boolean reverse = parts.length == 2 && isNumber(parts[0]) && isNumber(parts[1]);
        if (reverse) {
            double lon = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            Entry nearest = null;
            double best = Double.MAX_VALUE;
            for (Entry e : addresses) {
                double d = (e.lon - lon) * (e.lon - lon) + (e.lat - lat) * (e.lat - lat);
                if (d < best) {
                    best = d;
                    nearest = e;
                }
            }
            if (nearest != null) {
                found.add(nearest);
            }
        } else {
            String needle = query.toLowerCase(Locale.ROOT);
            for (Entry e : addresses) {
                if (found.size() < limit && e.placeName().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(e);
                }
            }
        }
        StringBuilder features = new StringBuilder();
        for (int i = 0; i < found.size(); i++) {
            Entry e = found.get(i);
            if (i > 0) {
                features.append(',');
            }
            String center = "[" + e.lon + "," + e.lat + "]";
            features.append("{\"id\":\"address.").append(i).append("\",\"type\":\"Feature\",")
                    .append("\"place_type\":[\"address\"],\"relevance\":1,\"properties\":{},")
                    .append("\"text\":\"").append(e.street).append("\",")
                    .append("\"address\":\"").append(e.number).append("\",")
                    .append("\"place_name\":\"").append(e.placeName()).append("\",")
                    .append("\"center\":").append(center).append(",")
                    .append("\"geometry\":{\"type\":\"Point\",\"coordinates\":").append(center).append("}}");
        }
        String body = "{\"type\":\"FeatureCollection\",\"query\":[\"" + query.replace("\"", "") + "\"],"
                + "\"features\":[" + features + "],\"attribution\":\"stand-in\"}";
        send(exchange, 200, body);
    }

    static boolean isNumber(String s) {
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
