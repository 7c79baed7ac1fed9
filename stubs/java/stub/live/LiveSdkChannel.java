// Part of the live SDK server stand-in (see LiveSdkServer): the rooms' real-time channel, a
// WebSocket endpoint on 127.0.0.1 (RFC 6455 text frames over a plain socket; the JDK HttpServer
// can't upgrade). A viewer connects to /ws?ActivityId=..&DeviceId=..; the first frame it gets is
// {"method":0,"payloadType":"did","payload":"<device id>"}, then every message pushed to its room
// as {"method":N,"payloadType":"json","payload":"<json>"}.
package stub.live;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class LiveSdkChannel {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One connected viewer. */
    private static final class Client {
        final long activityId;
        final String deviceId;
        final Socket socket;
        final OutputStream out;

        Client(long activityId, String deviceId, Socket socket) throws IOException {
            this.activityId = activityId;
            this.deviceId = deviceId;
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int i = 7; i >= 0; i--) frame.write((int) ((long) payload.length >> (8 * i)) & 0xff);
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private final ServerSocket serverSocket;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    LiveSdkChannel() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "live-sdk-channel");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void stop() {
        stopped = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) close(c);
    }

    void broadcast(long activityId, int method, String jsonPayload) {
        send(activityId, null, method, jsonPayload);
    }

    /** Pushes a message to the room's viewers on one device (all of the room's viewers when deviceId is null). */
    void send(long activityId, String deviceId, int method, String jsonPayload) {
        byte[] frame = message(method, "json", jsonPayload);
        for (Client c : clients) {
            if (c.activityId != activityId || (deviceId != null && !deviceId.equals(c.deviceId))) continue;
            try {
                c.send(0x1, frame);
            } catch (IOException e) {
                close(c);
            }
        }
    }

    private static byte[] message(int method, String payloadType, String payload) {
        JsonObject json = new JsonObject();
        json.addProperty("method", method);
        json.addProperty("payloadType", payloadType);
        json.addProperty("payload", payload);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "live-sdk-channel-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Client client = null;
        try {
            InputStream in = socket.getInputStream();
            String head = readHead(in);
            String[] lines = head.split("\r\n");
            String target = lines[0].split(" ")[1];
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
            }
            Map<String, String> query = query(target);
            String key = headers.get("sec-websocket-key");
            if (!target.startsWith("/ws") || key == null || !query.containsKey("ActivityId")) {
                socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            String deviceId = query.getOrDefault("DeviceId", "");
            if (deviceId.isEmpty()) deviceId = String.valueOf(System.nanoTime());
            client = new Client(Long.parseLong(query.get("ActivityId")), deviceId, socket);
            client.send(0x1, message(0, "did", deviceId));
            clients.add(client);
            readFrames(in, client);
        } catch (IOException | RuntimeException | NoSuchAlgorithmException e) {
            // the viewer went away or spoke no WebSocket
        } finally {
            if (client != null) close(client);
        }
    }

    /** Reads the viewer's frames: answers pings, ends on close; text from viewers is not used. */
    private void readFrames(InputStream in, Client client) throws IOException {
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) return;
            int opcode = b0 & 0x0f;
            long len = b1 & 0x7f;
            if (len == 126) len = (in.read() << 8) | in.read();
            else if (len == 127) {
                len = 0;
                for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) readFully(in, mask);
            byte[] payload = new byte[(int) len];
            readFully(in, payload);
            if ((b1 & 0x80) != 0) {
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            }
            if (opcode == 0x8) {
                client.send(0x8, payload);
                return;
            }
            if (opcode == 0x9) client.send(0xA, payload);
        }
    }

    private void close(Client c) {
        clients.remove(c);
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int state = 0;
        while (state < 4) {
            int b = in.read();
            if (b < 0) throw new IOException("closed");
            out.write(b);
            state = (b == '\r' && (state == 0 || state == 2)) || (b == '\n' && (state == 1 || state == 3)) ? state + 1 : (b == '\r' ? 1 : 0);
        }
        return new String(out.toByteArray(), StandardCharsets.US_ASCII);
    }

    private static void readFully(InputStream in, byte[] buf) throws IOException {
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) throw new IOException("closed");
            off += n;
        }
    }

    private static Map<String, String> query(String target) {
        Map<String, String> map = new HashMap<>();
        int q = target.indexOf('?');
        if (q < 0) return map;
        for (String pair : target.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
