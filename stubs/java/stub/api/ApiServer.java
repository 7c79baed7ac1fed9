// Stand-in for the app's API server (the one ApiInterface talks to), which can't be had here.
// A small HTTP server on 127.0.0.1 holding its state in memory, loaded from the seed files in
// stubs/data/api/ (one JSON file per area; "${base}" in them becomes this server's URL, "${today}"
// today's date). Every
// answer is the app's envelope {"code":200,"msg":"","data":...}; an error is {"code":N,"msg":...}
// (401 for a login-required route without a known token). Routes live in stub.api.routes, one
// class per area, each registering its handlers here; files are served under /files/ from
// stubs/data/files/ and from uploads.
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stub.api.routes.AccountRoutes;
import stub.api.routes.CourseRoutes;
import stub.api.routes.LiveRoutes;
import stub.api.routes.OrderRoutes;
import stub.api.routes.PracticeRoutes;
import stub.api.routes.StartRoutes;

public class ApiServer {
    /** Handles one request; returns the envelope's data (any Gson-serialisable value, or null). */
    public interface Handler { Object handle(Request request) throws Exception; }

    /** One class per area registers its routes. */
    public interface Routes { void register(ApiServer server); }

    /** Thrown by a handler: answered as {"code":code,"msg":msg,"data":null}. */
    public static class ApiError extends RuntimeException {
        public final int code;
        public ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final File dataDir;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> areas = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();      // token -> user id
    private final Map<String, byte[]> uploads = new HashMap<>();       // file name -> bytes

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed files under dataDir/api. */
    public ApiServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        for (Routes r : new Routes[]{new StartRoutes(), new AccountRoutes(), new CourseRoutes(),
                new PracticeRoutes(), new OrderRoutes(), new LiveRoutes()}) {
            r.register(this);
        }
        reset();
        http.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** Back to the seed: reloads every stubs/data/api/*.json, drops sessions and uploads. */
    public synchronized void reset() throws IOException {
        areas.clear();
        sessions.clear();
        uploads.clear();
        File[] files = new File(dataDir, "api").listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no seed folder " + new File(dataDir, "api"));
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                    .replace("${base}", baseUrl()).replace("${today}", java.time.LocalDate.now().toString());
            areas.put(f.getName().replace(".json", ""), JsonParser.parseString(text).getAsJsonObject());
        }
    }

    // ---- for the route classes ----

    public void get(String path, Handler h) { routes.put("GET " + path, h); }
    public void post(String path, Handler h) { routes.put("POST " + path, h); }
    public void put(String path, Handler h) { routes.put("PUT " + path, h); }
    public void delete(String path, Handler h) { routes.put("DELETE " + path, h); }

    /** The state of one area (its seed file's object), changed in place by POSTs. */
    public JsonObject area(String name) { return areas.get(name); }

    /** The array `key` of an area, created empty when the seed has none. */
    public JsonArray list(String area, String key) {
        JsonObject a = area(area);
        if (!a.has(key)) a.add(key, new JsonArray());
        return a.getAsJsonArray(key);
    }

    /** An object's field as a string: "" where the object, the field or its value is missing. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first object of area/key whose `field` equals value, or null. */
    public JsonObject find(String area, String key, String field, String value) {
        for (JsonElement e : list(area, key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** Starts a session for a user: the token that the app sends back in Authorization. */
    public synchronized String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public synchronized void closeSession(String token) { sessions.remove(token); }

    /** Keeps an uploaded file and answers the URL it is served at. */
    public synchronized String saveUpload(String fileName, byte[] bytes) {
        String name = UUID.randomUUID().toString().substring(0, 8) + "-" + fileName;
        uploads.put(name, bytes);
        return baseUrl() + "files/upload/" + name;
    }

    /** A new id for a record, unique within the server's life. */
    public static String newId() { return String.valueOf(System.nanoTime()); }

    // ---- HTTP ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Handler h = routes.get(ex.getRequestMethod() + " " + path);
            if (h == null) {
                send(ex, 404, envelope(404, "no route " + ex.getRequestMethod() + " " + path, null));
                return;
            }
            Request req = new Request(ex);
            Object data;
            try {
                data = h.handle(req);
            } catch (ApiError e) {
                send(ex, 200, envelope(e.code, e.getMessage(), null));
                return;
            }
            send(ex, 200, envelope(200, "", data));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private static String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b = name.startsWith("upload/") ? uploads.get(name.substring(7)) : null;
        File f = new File(dataDir, "files/" + name);
        if (b == null && !name.contains("..") && f.isFile()) b = Files.readAllBytes(f.toPath());
        if (b == null) {
            send(ex, 404, envelope(404, "no file " + name, null));
            return;
        }
        String type = Files.probeContentType(new File(name).toPath());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** One request: its query parameters, JSON body, multipart parts and session. */
    public class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        /** The JSON body (JsonNull when there is none or it is not JSON). */
        public final JsonElement body;
        /** Multipart parts by field name. */
        public final Map<String, Part> parts = new HashMap<>();
        private final String token;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    query.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            }
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonElement json = JsonNull.INSTANCE;
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9));
            } else if (bytes.length > 0) {
                try { json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)); }
                catch (RuntimeException notJson) { json = JsonNull.INSTANCE; }
            }
            body = json;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? null : auth.replaceFirst("^Bearer\\s+", "").trim();
        }

        /** A parameter from the query, else from a JSON object body; null when absent. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (body.isJsonObject() && body.getAsJsonObject().has(name) && !body.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement e = body.getAsJsonObject().get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null ? def : v;
        }

        /** The logged-in user's id, or null when the request carries no known token. */
        public String userId() {
            synchronized (ApiServer.this) { return token == null ? null : sessions.get(token); }
        }

        public String token() { return token; }

        /** The logged-in user's record (account.json "users"); 401 when not logged in. */
        public JsonObject requireUser() {
            String id = userId();
            JsonObject user = id == null ? null : find("account", "users", "id", id);
            if (user == null) throw new ApiError(401, "认证失败，无法访问系统资源");
            return user;
        }

        private void parseMultipart(byte[] b, String boundary) {
            byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;                       // skip CRLF
                int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(b, delim, start);
                if (headerEnd < 0 || next < 0) break;
                String headers = new String(b, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = attr(headers, "name");
                if (name != null) {
                    ByteArrayOutputStream content = new ByteArrayOutputStream();
                    content.write(b, headerEnd + 4, next - 2 - (headerEnd + 4));   // less the CRLF before the delimiter
                    parts.put(name, new Part(attr(headers, "filename"), content.toByteArray()));
                }
                pos = next;
            }
        }
    }

    /** One multipart part. */
    public static class Part {
        public final String fileName;
        public final byte[] bytes;
        Part(String fileName, byte[] bytes) { this.fileName = fileName; this.bytes = bytes; }
    }

    private static String attr(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Runs the server alone: java stub.api.ApiServer [port] [data dir]. */
    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(new File(args.length > 1 ? args[1] : "stubs/data"),
                args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("galravik.api.baseUrl=" + s.baseUrl());
    }
}
