// Stand-in for the ad SDKs' servers (ad, config, tracking and log servers can't be had here): an
// HTTP server on 127.0.0.1. The SDKs reach it through their server setting (Advista:
// -Dadvista.server=http://127.0.0.1:PORT). It keeps what it is sent in memory:
// - Advista's log uploads (POST .../track/, an LZ4 block of the records' JSON) as records;
// - every GET (the track URLs of a bid) as a hit.
// Advista's init, bid and reward-verify bodies are AES-GCM sealed with a key that only the SDK's
// native library holds; the stand-in has no such key, so it can't read them and answers 400.
package stub.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.jpountz.lz4.LZ4Factory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
    private final HttpServer http;
    /** The log records Advista uploaded, in order. */
    public final List<JSONObject> logRecords = new CopyOnWriteArrayList<>();
    /** The paths (with query) of the GETs received, in order. */
    public final List<String> hits = new CopyOnWriteArrayList<>();

    public AdServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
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
            if ("GET".equals(exchange.getRequestMethod())) {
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

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
