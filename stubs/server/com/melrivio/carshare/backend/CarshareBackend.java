package com.melrivio.carshare.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the car-sharing backend and its identity provider (the real ones can't be reached
 * here). A JDK HttpServer on 127.0.0.1, port chosen at start, state in memory: tokens it issued,
 * users, journeys, schedules, device subscriptions. Every answer is computed from the request and
 * that state.
 *
 * <pre>
 * POST /identity/                          OAuth2 token (client_credentials, password, refresh_token)
 * /api/guest/**, /api/customer/**          the REST API (X-API-Key + bearer token of that side)
 * GET  /app-configuration.json             remote app configuration (404 until a test sets it)
 * GET  /icons/**                           1x1 PNG;  GET /pages/NAME  small HTML page
 * report/upload, /geocoding/ and /directions/ routes: ReportHandler, GeocodingHandler, DirectionsHandler
 * </pre>
 */
public class CarshareBackend {

    public static final String GUEST_CLIENT = "guest-client", GUEST_SECRET = "guest-secret", GUEST_KEY = "guest-key";
    public static final String CUSTOMER_CLIENT = "customer-client", CUSTOMER_SECRET = "customer-secret", CUSTOMER_KEY = "customer-key";
    public static final String USER_LOGIN = "user@example.com", USER_PASSWORD = "secret";
    public static final int TOKEN_SECONDS = 3600;

    /** Extra routes of other areas, by path prefix (e.g. reports). */
    public final Map<String, HttpHandler> mounts = new LinkedHashMap<>();
    /** Body of GET /app-configuration.json; null answers 404. */
    public volatile String appConfiguration;
    /** Status of the known user's profile; a booking is refused (406) unless it is "Ok". */
    public volatile String userProfileStatus = "Ok";
    /** When set, every booking is refused with 406 and this error code. */
    public volatile String bookingRefusal;

    final HttpServer server;
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    final Map<String, Journey> journeys = new HashMap<>();
    final Map<String, JsonObject> schedules = new LinkedHashMap<>();
    final Map<String, String> deviceTokens = new HashMap<>();
    int counter;

    static class Token {
        String login;
        boolean customer;
        long expiresAt;
    }

    static class User {
        String id, login, password, firstName, lastName, lastPinCode;
        final Map<String, String> agreements = new LinkedHashMap<>();
    }

    static class Vehicle {
        String id, name, plate;
        double lat, lon;
        int energyLevel;
    }

    static class Journey {
        String id, vehicleId, status, bookingDate, maxTripStartDate;
        boolean locked;
    }

    public CarshareBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, error("unexpectedError", String.valueOf(e)));
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        User user = new User();
        user.id = "u1";
        user.login = USER_LOGIN;
        user.password = USER_PASSWORD;
        user.firstName = "Ada";
        user.lastName = "Test";
        user.agreements.put("van", "2020-01-01T00:00:00.000Z");
        users.put(user.login, user);
        addVehicle("veh-1", "Zoe 1", "AB123", 49.2830, -123.1200, 80);
        addVehicle("veh-2", "Zoe 2", "AB124", 49.2790, -123.1150, 55);
        addVehicle("veh-3", "Zoe 3", "AB125", 49.2870, -123.1300, 30);
    }

    /** Starts on a free port. */
    public static CarshareBackend start() throws IOException {
        return start(0);
    }

    /** Starts on the port with the report/upload, geocoding and directions routes mounted. */
    static CarshareBackend start(int port) throws IOException {
        CarshareBackend backend = new CarshareBackend(port);
        ReportHandler.mountOn(backend);
        backend.mounts.put("/geocoding/", new GeocodingHandler());
        backend.mounts.put("/directions/", new DirectionsHandler());
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        CarshareBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Backend stand-in on " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Copies of the stored trip schedules, as sent and as they stand now. */
    public synchronized java.util.List<JsonObject> tripSchedules() {
        java.util.List<JsonObject> copies = new java.util.ArrayList<>();
        for (JsonObject s : schedules.values()) {
            copies.add(publicSchedule(s));
        }
        return copies;
    }

    /** The PIN code last sent by a user, or null. */
    public synchronized String lastPinCode(String login) {
        return users.get(login).lastPinCode;
    }

    void addVehicle(String id, String name, String plate, double lat, double lon, int energy) {
        Vehicle v = new Vehicle();
        v.id = id;
        v.name = name;
        v.plate = plate;
        v.lat = lat;
        v.lon = lon;
        v.energyLevel = energy;
        vehicles.put(id, v);
    }

    // ------------------------------------------------------------------------------- routing

    void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        for (Map.Entry<String, HttpHandler> mount : mounts.entrySet()) {
            if (path.startsWith(mount.getKey())) {
                mount.getValue().handle(ex);
                return;
            }
        }
        if (path.equals("/identity/") || path.equals("/identity")) {
            if (!method.equals("POST")) {
                send(ex, 405, null);
                return;
            }
            token(ex, form(body(ex)));
        } else if (path.equals("/app-configuration.json")) {
            String config = appConfiguration;
            if (config == null) {
                send(ex, 404, null);
            } else {
                sendText(ex, 200, "application/json", config);
            }
        } else if (path.startsWith("/icons/")) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            byte[] png = java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
        } else if (path.startsWith("/pages/")) {
            String name = path.substring("/pages/".length());
            sendText(ex, 200, "text/html", "<html><body><h1>" + name + "</h1></body></html>");
        } else if (path.startsWith("/api/guest/") || path.startsWith("/api/customer/")) {
            boolean customerSide = path.startsWith("/api/customer/");
            String rest = path.substring(customerSide ? "/api/customer/".length() : "/api/guest/".length());
            api(ex, customerSide, method, rest);
        } else {
            send(ex, 404, error("notFound", path));
        }
    }

    synchronized void token(HttpExchange ex, Map<String, String> form) throws IOException {
        String grant = String.valueOf(form.get("grant_type"));
        String client = form.get("client_id");
        String secret = form.get("client_secret");
        boolean guestClient = GUEST_CLIENT.equals(client) && GUEST_SECRET.equals(secret);
        boolean customerClient = CUSTOMER_CLIENT.equals(client) && CUSTOMER_SECRET.equals(secret);
        String login;
        boolean customer;
        switch (grant) {
            case "client_credentials":
                if (!guestClient) {
                    send(ex, 401, oauthError("invalid_client"));
                    return;
                }
                login = null;
                customer = false;
                break;
            case "password":
                User user = users.get(form.get("username"));
                if (!customerClient || user == null || !user.password.equals(form.get("password"))) {
                    send(ex, 401, oauthError("invalid_grant"));
                    return;
                }
                login = user.login;
                customer = true;
                break;
            case "refresh_token":
                login = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                if (!customerClient || login == null) {
                    send(ex, 400, oauthError("invalid_grant"));
                    return;
                }
                customer = true;
                break;
            default:
                send(ex, 400, oauthError("unsupported_grant_type"));
                return;
        }
        Token token = new Token();
        token.login = login;
        token.customer = customer;
        token.expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        String access = "at-" + (++counter);
        tokens.put(access, token);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        out.addProperty("token_type", "bearer");
        out.addProperty("expires_in", TOKEN_SECONDS);
        if (customer) {
            String refresh = "rt-" + counter;
            refreshTokens.put(refresh, login);
            out.addProperty("refresh_token", refresh);
            out.addProperty("refresh_expires_in", 2 * TOKEN_SECONDS);
        }
        out.addProperty("not-before-policy", 0);
        out.addProperty("session_state", "s-" + counter);
        send(ex, 200, out);
    }

    synchronized void api(HttpExchange ex, boolean customerSide, String method, String path) throws IOException {
        String key = ex.getRequestHeaders().getFirst("X-API-Key");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Token token = null;
        if (auth != null && auth.toLowerCase().startsWith("bearer ")) {
            token = tokens.get(auth.substring(7).trim());
        }
        if (token != null && token.expiresAt < System.currentTimeMillis()) {
            token = null;
        }
        if (token == null || token.customer != customerSide || !(customerSide ? CUSTOMER_KEY : GUEST_KEY).equals(key)) {
            send(ex, 401, error("notAuthorized", "missing or unknown token or API key"));
            return;
        }
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        User user = token.login == null ? null : users.get(token.login);
        String route = method + " " + path;
        Matcher m;

        // catalogue: any token
        if (route.equals("GET cities")) {
            send(ex, 200, cities());
            return;
        } else if (route.equals("GET mapping/layers")) {
            send(ex, 200, layers());
            return;
        } else if (route.equals("GET mapping/homezones")) {
            send(ex, 200, homeZones());
            return;
        } else if (route.equals("GET models")) {
            send(ex, 200, models());
            return;
        } else if (route.equals("GET options")) {
            send(ex, 200, options());
            return;
        } else if ((m = match("GET zonesDetails/([^/]+)", route)) != null) {
            send(ex, 200, zonesDetails(m.group(1)));
            return;
        } else if ((m = match("GET availableVehicles/([^/]+)", route)) != null) {
            JsonArray list = new JsonArray();
            for (Vehicle v : vehicles.values()) {
                if (m.group(1).equals("van") && bookedBy(v.id) == null) {
                    list.add(locatedVehicle(v));
                }
            }
            send(ex, list.size() == 0 ? 204 : 200, list.size() == 0 ? null : list);
            return;
        } else if ((m = match("GET pricing/([^/]+)", route)) != null) {
            if (!m.group(1).equals("pr-1")) {
                send(ex, 404, error("notFound", m.group(1)));
            } else {
                send(ex, 200, pricing());
            }
            return;
        }

        // the rest needs a signed-in customer
        if (user == null) {
            send(ex, 401, error("notAuthorized", "customer token needed"));
            return;
        }
        Journey journey = journeys.get(user.login);
        if (route.equals("GET user")) {
            send(ex, 200, user(user));
        } else if (route.equals("POST termsOfUse")) {
            String city = json(ex).get("cityId").getAsString();
            user.agreements.put(city, now().toString());
            send(ex, 200, null);
        } else if (route.equals("POST user/pinCode")) {
            JsonElement pin = json(ex).get("pinCode");
            if (pin == null || pin.isJsonNull() || !pin.getAsString().matches("\\d{4,8}")) {
                send(ex, 400, error("missingParameter", "pinCode"));
                return;
            }
            user.lastPinCode = pin.getAsString();
            System.out.println("PIN code sent to " + user.login + ": " + user.lastPinCode);
            send(ex, 200, null);
        } else if (route.equals("GET user/referralDetails")) {
            JsonObject out = new JsonObject();
            out.addProperty("referralCode", (user.firstName + user.id).toUpperCase());
            out.addProperty("refererTripAmount", 5.0);
            out.addProperty("inviteeTripAmount", 5.0);
            send(ex, 200, out);
        } else if (route.equals("GET user/currentJourney")) {
            send(ex, journey == null ? 204 : 200, journey == null ? null : extendedJourney(journey, query));
        } else if (route.equals("GET user/currentJourney/vehicle")) {
            send(ex, journey == null ? 204 : 200, journey == null ? null : locatedVehicle(vehicles.get(journey.vehicleId)));
        } else if ((m = match("POST vehicles/([^/]+)/journey", route)) != null) {
            book(ex, user, m.group(1));
        } else if ((m = match("(POST|DELETE) journeys/([^/]+)/(booking|trip|pause|lock)", route)) != null) {
            journeyStep(ex, user, journey, m.group(1), m.group(2), m.group(3), query);
        } else if (route.equals("POST tripSchedules")) {
            JsonObject params = json(ex);
            JsonObject s = new JsonObject();
            s.addProperty("id", "ts-" + (++counter));
            s.add("startDate", params.get("startDate"));
            s.addProperty("creationDate", now().toString());
            s.add("latitude", params.get("latitude"));
            s.add("longitude", params.get("longitude"));
            s.add("radius", params.get("radius"));
            s.addProperty("status", "PENDING");
            s.addProperty("owner", user.login);
            schedules.put(s.get("id").getAsString(), s);
            send(ex, 200, publicSchedule(s));
        } else if (route.equals("GET tripSchedules")) {
            JsonArray list = new JsonArray();
            for (JsonObject s : schedules.values()) {
                if (s.get("owner").getAsString().equals(user.login)) {
                    list.add(publicSchedule(s));
                }
            }
            // Always a list: the booking lookup in the trip sheet reads the body without a check.
            send(ex, 200, list);
        } else if ((m = match("DELETE tripSchedules/([^/]+)", route)) != null) {
            JsonObject s = schedules.get(m.group(1));
            if (s == null || !s.get("owner").getAsString().equals(user.login)) {
                send(ex, 404, error("notFound", m.group(1)));
            } else {
                s.addProperty("status", "CANCELLED");
                send(ex, 200, publicSchedule(s));
            }
        } else if (route.equals("POST device/notification")) {
            JsonObject sub = json(ex);
            deviceTokens.put(sub.get("deviceToken").getAsString(), user.login);
            send(ex, 200, null);
        } else if ((m = match("DELETE device/notification/([^/]+)/([^/]+)", route)) != null) {
            send(ex, deviceTokens.remove(m.group(2)) == null ? 404 : 200, null);
        } else {
            send(ex, 404, error("notFound", route));
        }
    }

    // ------------------------------------------------------------------------------- journeys

    String bookedBy(String vehicleId) {
        for (Map.Entry<String, Journey> e : journeys.entrySet()) {
            if (e.getValue().vehicleId.equals(vehicleId)) {
                return e.getKey();
            }
        }
        return null;
    }

    void book(HttpExchange ex, User user, String vehicleId) throws IOException {
        JsonObject params = json(ex);
        if (bookingRefusal != null) {
            send(ex, 406, error(bookingRefusal, "booking refused"));
            return;
        }
        if (!"Ok".equals(userProfileStatus)) {
            send(ex, 406, error("invalidUserStateComposite", "profile status " + userProfileStatus));
            return;
        }
        if (journeys.containsKey(user.login)) {
            send(ex, 422, error("vehicleAlreadyBookForThisCustomer", "a journey is open"));
            return;
        }
        if (!vehicles.containsKey(vehicleId) || bookedBy(vehicleId) != null) {
            send(ex, 422, error("notReachableVehicle", vehicleId));
            return;
        }
        if (params.get("serviceId") == null || params.get("serviceId").isJsonNull()) {
            send(ex, 400, error("missingParameter", "serviceId"));
            return;
        }
        Journey journey = new Journey();
        journey.id = "j-" + (++counter);
        journey.vehicleId = vehicleId;
        journey.status = "BOOKED";
        Instant now = now();
        journey.bookingDate = now.toString();
        journey.maxTripStartDate = now.plusSeconds(15 * 60).toString();
        journeys.put(user.login, journey);
        send(ex, 200, journey(journey));
    }

    void journeyStep(HttpExchange ex, User user, Journey journey, String method, String id, String step,
                     Map<String, String> query) throws IOException {
        if (journey == null || !journey.id.equals(id)) {
            send(ex, 404, error("journeyNotFound", id));
            return;
        }
        if (query.containsKey("lat") && query.containsKey("lon") && !query.get("lat").isEmpty() && !step.equals("booking")
                && !inHomeZone(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")))) {
            send(ex, 403, error("proximityControlNotInRange", "position outside the home zone"));
            return;
        }
        String s = journey.status;
        String wrong = null;
        Object out = null;
        switch (method + " " + step) {
            case "DELETE booking":
                if (!s.equals("BOOKED")) {
                    wrong = "tripAlreadyStarted";
                } else {
                    journeys.remove(user.login);
                }
                break;
            case "POST trip":
                if (!s.equals("BOOKED")) {
                    wrong = "tripAlreadyStarted";
                } else {
                    journey.status = "IN_TRIP";
                    out = journey(journey);
                }
                break;
            case "POST pause":
                if (!s.equals("IN_TRIP")) {
                    wrong = s.equals("PAUSED") ? "tripAlreadyPaused" : "tripNotStarted";
                } else {
                    journey.status = "PAUSED";
                    out = extendedJourney(journey, query);
                }
                break;
            case "DELETE pause":
                if (!s.equals("PAUSED")) {
                    wrong = "tripNotPaused";
                } else {
                    journey.status = "IN_TRIP";
                }
                break;
            case "DELETE trip":
                if (s.equals("BOOKED")) {
                    wrong = "tripNotStarted";
                } else {
                    journeys.remove(user.login);
                }
                break;
            case "POST lock":
            case "DELETE lock":
                if (s.equals("BOOKED")) {
                    wrong = "tripNotStarted";
                } else {
                    journey.locked = method.equals("POST");
                    out = journey(journey);
                }
                break;
            default:
                send(ex, 405, null);
                return;
        }
        if (wrong != null) {
            send(ex, 403, error(wrong, "journey is " + s));
        } else {
            send(ex, 200, out);
        }
    }

    static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS);
    }

    static boolean inHomeZone(double lat, double lon) {
        return lat >= 49.2 && lat <= 49.35 && lon >= -123.2 && lon <= -123.0;
    }

    JsonObject journey(Journey j) {
        JsonObject o = new JsonObject();
        o.addProperty("id", j.id);
        o.addProperty("vehicleId", j.vehicleId);
        o.addProperty("status", j.status);
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingDate", j.bookingDate);
        booking.addProperty("maxTripStartDate", j.maxTripStartDate);
        booking.addProperty("serverDate", now().toString());
        booking.addProperty("isVehicleInRange", true);
        o.add("booking", booking);
        JsonObject key = new JsonObject();
        key.addProperty("token", "key-" + j.id);
        key.addProperty("sessionKey", "session-" + j.id);
        key.addProperty("deviceName", "VBX-" + j.vehicleId);
        o.add("vehicleKey", key);
        return o;
    }

    JsonObject extendedJourney(Journey j, Map<String, String> query) {
        JsonObject o = journey(j);
        Vehicle v = vehicles.get(j.vehicleId);
        o.addProperty("latitude", v.lat);
        o.addProperty("longitude", v.lon);
        o.addProperty("isInZone", inHomeZone(v.lat, v.lon));
        o.addProperty("engineOn", false);
        o.addProperty("canStartTrip", j.status.equals("BOOKED"));
        o.addProperty("canCancelBooking", j.status.equals("BOOKED"));
        o.addProperty("canPauseTrip", j.status.equals("IN_TRIP"));
        o.addProperty("canResumeTrip", j.status.equals("PAUSED"));
        o.addProperty("canEndTrip", !j.status.equals("BOOKED"));
        return o;
    }

    static JsonObject publicSchedule(JsonObject s) {
        JsonObject copy = s.deepCopy();
        copy.remove("owner");
        return copy;
    }

    // ------------------------------------------------------------------------------- catalogue

    JsonArray cities() {
        JsonObject c = new JsonObject();
        c.addProperty("id", "van");
        c.addProperty("name", "Vancouver");
        c.addProperty("locale", "en_CA");
        c.addProperty("imagesUrl", baseUrl() + "/icons/city/%1$s");
        c.addProperty("zoomLevel", 13);
        c.addProperty("radius", 15000);
        c.addProperty("termsOfUseUpdateDatetime", "2019-01-01T00:00:00.000Z");
        c.addProperty("contactPhoneNumber", "+16045550100");
        c.addProperty("timeZone", "America/Vancouver");
        c.addProperty("distanceUnit", "km");
        c.add("position", position(49.2827, -123.1207));
        JsonArray services = new JsonArray();
        JsonObject service = new JsonObject();
        service.addProperty("id", "svc-ff");
        service.addProperty("name", "Free floating");
        services.add(service);
        c.add("services", services);
        c.add("homezoneIds", strings("hz-1"));
        c.addProperty("currency_code", "CAD");
        c.add("layerIds", strings("layer-1"));
        JsonArray list = new JsonArray();
        list.add(c);
        return list;
    }

    JsonArray layers() {
        JsonObject props = new JsonObject();
        props.addProperty("poiId", "poi-1");
        props.addProperty("type", "parking");
        props.addProperty("name", "Lot A");
        props.addProperty("description", "Corner of Main St");
        props.addProperty("capacity", 4);
        props.addProperty("url", baseUrl() + "/pages/poi-1");
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(-123.12);
        coordinates.add(49.28);
        geometry.add("coordinates", coordinates);
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", props);
        JsonArray features = new JsonArray();
        features.add(feature);
        JsonObject content = new JsonObject();
        content.addProperty("type", "FeatureCollection");
        content.add("features", features);
        JsonObject layer = new JsonObject();
        layer.addProperty("id", "layer-1");
        layer.addProperty("serviceId", "svc-ff");
        layer.addProperty("serviceType", "PARKING");
        layer.add("content", content);
        JsonArray list = new JsonArray();
        list.add(layer);
        return list;
    }

    JsonArray homeZones() {
        JsonObject zone = new JsonObject();
        zone.addProperty("id", "hz-1");
        zone.addProperty("serviceId", "svc-ff");
        zone.addProperty("coordinates", "{\"type\":\"Polygon\",\"coordinates\":[[[-123.2,49.2],[-123.0,49.2],"
                + "[-123.0,49.35],[-123.2,49.35],[-123.2,49.2]]]}");
        JsonArray list = new JsonArray();
        list.add(zone);
        return list;
    }

    /** The parking holds the vehicle nearest to it that nobody has booked. */
    JsonArray zonesDetails(String city) {
        JsonArray list = new JsonArray();
        if (!city.equals("van")) {
            return list;
        }
        JsonObject poi = new JsonObject();
        poi.addProperty("id", "poi-1");
        JsonArray ids = new JsonArray();
        for (Vehicle v : vehicles.values()) {
            if (bookedBy(v.id) == null && Math.abs(v.lat - 49.28) < 0.005 && Math.abs(v.lon + 123.12) < 0.005) {
                ids.add(v.id);
            }
        }
        poi.addProperty("occupiedSpots", ids.size());
        poi.add("vehiclesIds", ids);
        list.add(poi);
        return list;
    }

    JsonArray models() {
        JsonObject model = new JsonObject();
        model.addProperty("id", 1);
        model.addProperty("name", "Zoe");
        model.addProperty("energyType", "Electric");
        model.addProperty("autonomy", 300);
        model.addProperty("seats", 5);
        model.addProperty("iconsUrl", baseUrl() + "/icons/model/1");
        model.addProperty("tokenIconsUrl", "t=1");
        model.add("pricingInfo", pricingInfo());
        JsonArray list = new JsonArray();
        list.add(model);
        return list;
    }

    JsonArray options() {
        JsonObject option = new JsonObject();
        option.addProperty("id", 1);
        option.addProperty("name", "Child seat");
        option.addProperty("iconsUrl", baseUrl() + "/icons/option/1");
        option.addProperty("tokenIconsUrl", "t=1");
        JsonArray list = new JsonArray();
        list.add(option);
        return list;
    }

    JsonObject pricingInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("pricingId", "pr-1");
        info.addProperty("type", "minute");
        return info;
    }

    JsonObject locatedVehicle(Vehicle v) {
        JsonObject d = new JsonObject();
        d.addProperty("id", v.id);
        d.addProperty("model", "Zoe");
        d.addProperty("plate", v.plate);
        d.addProperty("cityId", "van");
        d.addProperty("name", v.name);
        d.addProperty("modelId", 1);
        JsonArray optionIds = new JsonArray();
        optionIds.add(1);
        d.add("optionIds", optionIds);
        d.addProperty("iconsUrl", baseUrl() + "/icons/model/1");
        d.addProperty("serviceId", "svc-ff");
        d.add("pricingInfo", pricingInfo());
        d.addProperty("tokenIconsUrl", "t=1");
        JsonObject status = new JsonObject();
        status.addProperty("energyLevel", v.energyLevel);
        JsonObject address = new JsonObject();
        address.addProperty("streetAddress", (int) (Math.abs(v.lat * 1000) % 900) + " Main St");
        address.addProperty("city", "Vancouver");
        JsonObject location = new JsonObject();
        location.add("address", address);
        location.add("position", position(v.lat, v.lon));
        JsonObject o = new JsonObject();
        o.add("description", d);
        o.add("status", status);
        o.add("location", location);
        return o;
    }

    JsonObject pricing() {
        JsonObject p = new JsonObject();
        p.addProperty("pricingId", "pr-1");
        p.addProperty("taxIncluded", true);
        JsonObject over = new JsonObject();
        over.addProperty("pricePerUnit", 0.3);
        over.addProperty("distanceIncluded", 100);
        p.add("overMileage", over);
        JsonObject params = new JsonObject();
        params.addProperty("modelId", "1");
        params.add("vehicleId", JsonNull.INSTANCE);
        params.addProperty("serviceId", "svc-ff");
        p.add("pricingParameters", params);
        JsonObject unlock = new JsonObject();
        unlock.addProperty("price", 1.0);
        unlock.addProperty("payableBySystemCredits", false);
        p.add("unlockFee", unlock);
        p.add("drivingPrice", unitPrices("minute", 0.35));
        p.add("bookingPrice", new JsonArray());
        p.add("stopOverPrice", unitPrices("minute", 0.15));
        JsonArray taxes = new JsonArray();
        JsonObject tax = new JsonObject();
        tax.addProperty("price", 0.05);
        tax.addProperty("taxName", "GST");
        taxes.add(tax);
        p.add("taxRates", taxes);
        return p;
    }

    JsonObject user(User user) {
        JsonObject u = new JsonObject();
        u.addProperty("id", user.id);
        u.addProperty("firstName", user.firstName);
        u.addProperty("lastName", user.lastName);
        u.addProperty("locale", "en");
        JsonArray agreements = new JsonArray();
        for (Map.Entry<String, String> a : user.agreements.entrySet()) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("cityId", a.getKey());
            agreement.addProperty("date", a.getValue());
            agreements.add(agreement);
        }
        u.add("agreements", agreements);
        JsonObject service = new JsonObject();
        service.addProperty("id", "svc-ff");
        service.addProperty("name", "Free floating");
        service.addProperty("status", "Ok");
        service.addProperty("cityId", "van");
        JsonArray services = new JsonArray();
        services.add(service);
        JsonObject profile = new JsonObject();
        profile.addProperty("id", "p1");
        profile.addProperty("email", user.login);
        profile.addProperty("type", "Single");
        profile.addProperty("status", userProfileStatus);
        profile.addProperty("phoneNumber", "+16045550101");
        profile.add("services", services);
        JsonArray profiles = new JsonArray();
        profiles.add(profile);
        u.add("profiles", profiles);
        return u;
    }

    // ------------------------------------------------------------------------------- helpers

    static JsonArray unitPrices(String unit, double price) {
        JsonObject p = new JsonObject();
        p.addProperty("unit", unit);
        p.addProperty("price", price);
        JsonArray list = new JsonArray();
        list.add(p);
        return list;
    }

    static JsonObject position(double lat, double lon) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        return p;
    }

    static JsonArray strings(String... values) {
        JsonArray list = new JsonArray();
        for (String v : values) {
            list.add(v);
        }
        return list;
    }

    static JsonObject error(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return e;
    }

    static JsonObject oauthError(String code) {
        JsonObject e = new JsonObject();
        e.addProperty("error", code);
        return e;
    }

    static Matcher match(String regex, String route) {
        Matcher m = Pattern.compile(regex).matcher(route);
        return m.matches() ? m : null;
    }

    static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JsonObject json(HttpExchange ex) throws IOException {
        String body = body(ex);
        if (body.isEmpty()) {
            return new JsonObject();
        }
        return new JsonParser().parse(body).getAsJsonObject();
    }

    static Map<String, String> form(String text) {
        if (text == null || text.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> values = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static void send(HttpExchange ex, int status, Object json) throws IOException {
        if (json == null || status == 204) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        sendText(ex, status, "application/json", json.toString());
    }

    static void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
