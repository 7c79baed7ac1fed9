// Stand-in for the ad SDKs' servers (ad, config, tracking and log servers can't be had here): an
// HTTP server on 127.0.0.1. The SDKs reach it through their server setting (Advista:
// -Dadvista.server=http://127.0.0.1:PORT). It keeps what it is sent in memory:
// - Advista's log uploads (POST .../track/, an LZ4 block of the records' JSON) as records;
// - every GET (the track URLs of a bid) as a hit;
// - the FL ad network's ads: GET /fl/ad?type=&pos= answers the ad held for that placement id
//   (loaded from stubs/data/ads/fl_ads.json, "${base}" becoming this server's URL) or a no-fill
//   error; their impression and click tracks (/fl/track/...) are hits like any GET;
// - the FL mediation SDK's event reports (POST .../v1/batch, JSON) as events, answered "ok".
// Advista's init, bid and reward-verify bodies are AES-GCM sealed with a key that only the SDK's
// native library holds; the stand-in has no such key, so it can't read them and answers 400.
package stub.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.jpountz.lz4.LZ4Factory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
    private final HttpServer http;
    /** The log records Advista uploaded, in order. */
    public final List<JSONObject> logRecords = new CopyOnWriteArrayList<>();
    /** The paths (with query) of the GETs received, in order. */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    /** The FL mediation SDK's reported events, in order. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private final JSONObject flAds;

    public AdServer() throws IOException, org.json.JSONException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        File seed = new File(System.getProperty("user.dir"), "stubs/data/ads/fl_ads.json");
        flAds = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8).replace("${base}", url()));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals("/fl/ad")) {
                String pos = query(exchange, "pos");
                JSONObject ad = flAds.optJSONObject(pos == null ? "" : pos);
                reply(exchange, 200, ad != null ? new JSONObject(ad.toString()).put("code", 0).toString()
                        : "{\"code\":40004,\"msg\":\"no fill\"}");
            } else if (path.endsWith("/v1/batch")) {
                JSONArray batch = new JSONObject(new String(body, StandardCharsets.UTF_8)).optJSONArray("batch");
                for (int i = 0; batch != null && i < batch.length(); i++) {
                    events.add(batch.getJSONObject(i));
                }
                reply(exchange, 200, "ok");
            } else if ("GET".equals(exchange.getRequestMethod())) {
                hits.add(exchange.getRequestURI().toString());
                reply(exchange, 200, "{}");
            } else if (path.endsWith("/track/")) {
                int rawSize = Integer.parseInt(exchange.getRequestHeaders().getFirst("x-log-bodyrawsize"));
                byte[] raw = LZ4Factory.safeInstance().fastDecompressor().decompress(body, rawSize);
                JSONArray logs = new JSONObject(new String(raw, StandardCharsets.UTF_8)).getJSONArray("__logs__");
                for (int i = 0; i < logs.length(); i++) {
                    logRecords.add(logs.getJSONObject(i));
                }
                reply(exchange, 200, "{}");
            } else {
                reply(exchange, 400, "{\"error\":\"sealed body: no key to read it\"}");
            }
        } catch (Throwable e) {
            reply(exchange, 400, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
