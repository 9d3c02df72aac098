package com.lanviza.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the session-recording service the com.lanviza package sends to, on 127.0.0.1.
 * Every request is "services/?method=M" (the ack puts method into its form). A start ("start")
 * is answered with a session only when its appToken equals the key the stand-in was made with,
 * else {"status":"fail","code":100}; updateCode, when set, answers starts that don't carry the
 * ignore-auto-update option with that fail code instead. "data" bodies are gunzipped, forms and
 * multipart fields are parsed, and every request is kept in a log tests read.
 */
public class LanvizaStandInServer implements HttpHandler {

    /** One request as received. */
    public static final class Request {
        public final String method;
        public final Map<String, String> params;
        public final String body;

        Request(String method, Map<String, String> params, String body) {
            this.method = method;
            this.params = params;
            this.body = body;
        }
    }

    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"[^\"]*\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL);

    public final String key;
    public final List<Request> requests = new ArrayList<Request>();
    public String options = "logcat,video,shake,battery,user-interactions";
    public int updateCode = 0;
    private HttpServer server;
    private int sessions = 0;

    public LanvizaStandInServer(String key) {
        this.key = key;
    }

    public LanvizaStandInServer start() throws IOException {
        return start(0);
    }

    /** Port 0 takes a free port; a given port lets a test bring the stand-in back where it was. */
    public LanvizaStandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/services/", this);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/services/";
    }

    public synchronized List<Request> requests(String method) {
        List<Request> found = new ArrayList<Request>();
        for (Request r : requests) {
            if (method.equals(r.method)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The first request of the method whose body or parameters contain text, waiting up to millis. */
    public Request await(String method, String text, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            for (Request r : requests(method)) {
                if (text == null || r.body.contains(text) || r.params.toString().contains(text)) {
                    return r;
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body;
        if ("data".equals(params.get("method"))) {
            body = new String(readAll(new GZIPInputStream(new ByteArrayInputStream(raw))), StandardCharsets.UTF_8);
        } else {
            body = new String(raw, StandardCharsets.ISO_8859_1);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                Matcher m = PART.matcher(body);
                while (m.find()) {
                    params.put(m.group(1), m.group(2));
                }
            }
        }
        String method = params.get("method");
        synchronized (this) {
            requests.add(new Request(method, params, body));
        }
        reply(ex, answer(method, params));
    }

    private synchronized String answer(String method, Map<String, String> params) {
        if ("start".equals(method)) {
            if (!key.equals(params.get("appToken"))) {
                return "{\"status\":\"fail\",\"code\":100}";
            }
            String requested = params.get("options");
            if (updateCode != 0 && (requested == null || !requested.contains("ignore-auto-update"))) {
                return "{\"status\":\"fail\",\"code\":" + updateCode + ",\"version\":\"2.0\",\"url\":\"" + getBaseUrl() + "build.apk\"}";
            }
            sessions++;
            return "{\"status\":\"ok\",\"sessionToken\":\"s" + sessions + "\",\"endpointAddress\":\"" + getBaseUrl()
                    + "\",\"serverEndpoint\":\"" + getBaseUrl() + "\",\"project\":1,\"build\":1,\"options\":\"" + options + "\"}";
        }
        if ("file".equals(method)) {
            return "{\"status\":\"ok\",\"url\":\"" + getBaseUrl() + "files/" + params.get("name") + "\"}";
        }
        return "{\"status\":\"ok\"}";
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
