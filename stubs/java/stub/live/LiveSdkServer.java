// Stand-in for the live SDK's server (the one com.bytedance.live.sdk.player.ServiceApi talks to),
// which can't be had here. An HTTP server on 127.0.0.1 (JDK HttpServer) holding its state in
// memory, loaded from the seed file stubs/data/live-sdk/rooms.json: live rooms (their room data as
// ServiceApi reads it), the start tokens that let viewers in, and each room's comments. The token
// check hands out a JWT, and the other calls need it; a viewer's own token (viewerToken: the
// viewer signed with a room's start token) lets that viewer in under their name. A sent comment
// shows in later comment polls (older ones come back through the search), likes add up in the
// room data, reported comments are kept with the room. Beside it, the room's real-time channel:
// a WebSocket endpoint (LiveSdkChannel) that the host side (broadcast) can push messages through.
// The room's interaction tools (check-ins, votes, quizzes, lotteries, task awards,
// questionnaires) are InteractionRoutes.
// start().useAsSdkHost() points the SDK at both (system properties galravik.livesdk.baseUrl and
// galravik.livesdk.wsUrl). The routes of the portrait room's service panels are in ServiceRoutes.
// A call it doesn't know is answered with a ResponseMetadata.Error.
package stub.live;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class LiveSdkServer {

    public static final String BASE_URL_PROPERTY = "galravik.livesdk.baseUrl";
    public static final String WS_URL_PROPERTY = "galravik.livesdk.wsUrl";
    public static final File DEFAULT_SEED = new File("stubs/data/live-sdk/rooms.json");

    private static final Gson GSON = new Gson();

    /** One viewer signed in to one room by a token check. */
    static final class Session {
        final long activityId;
        final JsonObject user;

        Session(long activityId, JsonObject user) {
            this.activityId = activityId;
            this.user = user;
        }
    }

    private final HttpServer http;
    private final LiveSdkChannel channel;
    final Map<Long, JsonObject> rooms = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Long, Long> deviceUsers = new HashMap<>();
    private final AtomicLong nextMsgId = new AtomicLong(1);
    private int eventReports;
    private final InteractionRoutes interactions;
    private final ServiceRoutes services = new ServiceRoutes(this);

    private LiveSdkServer(JsonObject seed) throws IOException {
        for (JsonElement e : seed.getAsJsonArray("Rooms")) {
            JsonObject room = e.getAsJsonObject();
            rooms.put(room.get("ActivityId").getAsLong(), room);
            if (!room.has("Comments")) room.add("Comments", new JsonArray());
            for (JsonElement c : room.getAsJsonArray("Comments")) {
                long id = c.getAsJsonObject().getAsJsonObject("Common").get("MsgId").getAsLong();
                nextMsgId.set(Math.max(nextMsgId.get(), id + 1));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::dispatch);
        http.start();
        channel = new LiveSdkChannel();
        interactions = new InteractionRoutes(rooms, channel);
    }

    public static LiveSdkServer start() throws IOException {
        return start(DEFAULT_SEED);
    }

    public static LiveSdkServer start(File seedFile) throws IOException {
        String seed = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        return new LiveSdkServer(JsonParser.parseString(seed).getAsJsonObject());
    }

    public static void main(String[] args) throws Exception {
        LiveSdkServer server = start(args.length > 0 ? new File(args[0]) : DEFAULT_SEED);
        System.out.println(server.baseUrl() + " " + server.wsUrl());
    }

    /** Points the live SDK (ServiceApi and WSConnector) at this server. */
    public LiveSdkServer useAsSdkHost() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        System.setProperty(WS_URL_PROPERTY, wsUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + channel.port() + "/ws";
    }

    public void stop() {
        http.stop(0);
        channel.stop();
    }

    /** Host side: pushes a message to every viewer connected to the room's channel. */
    public void broadcast(long activityId, int method, String jsonPayload) {
        channel.broadcast(activityId, method, jsonPayload);
    }

    /** Pushes a message to the room's viewers on one device. */
    void sendToDevice(long activityId, String deviceId, int method, String jsonPayload) {
        if (deviceId != null) channel.send(activityId, deviceId, method, jsonPayload);
    }

    /** Host side: answers a viewer's private chat (the viewer's channel hears it at once). */
    public synchronized void replyPrivately(long activityId, long userId, String text) {
        services.replyPrivately(activityId, userId, text);
    }

    /** How many viewers opened a product of the room to buy it. */
    public synchronized int productBuyers(long activityId, long productId) {
        return services.productBuyers(activityId, productId);
    }

    /** A viewer's private chat with the host, oldest first. */
    public synchronized JsonArray privateChat(long activityId, long userId) {
        return services.privateChat(activityId, userId);
    }

    /** Host side: clears the room's comments and tells the viewers (channel method 21). */
    public synchronized void clearComments(long activityId) {
        JsonObject room = rooms.get(activityId);
        if (room == null) return;
        room.add("Comments", new JsonArray());
        channel.broadcast(activityId, 21, "{}");
    }

    /** Host side: puts one of the room's seed interactions (by ImageTextId) on air. */
    public synchronized void publish(long activityId, long imageTextId) {
        interactions.publish(activityId, imageTextId);
    }

    /** Host side: ends an interaction on air (publishes a quiz's answer, draws a lottery, closes a check-in or vote). */
    public synchronized void end(long activityId, long imageTextId) {
        interactions.end(activityId, imageTextId);
    }

    /** An interaction with what viewers did in it ("By", keyed by user id). */
    public synchronized JsonObject interaction(long activityId, long imageTextId) {
        return interactions.card(activityId, imageTextId);
    }

    public synchronized JsonArray comments(long activityId) {
        JsonObject room = rooms.get(activityId);
        return room == null ? new JsonArray() : room.getAsJsonArray("Comments").deepCopy();
    }

    public synchronized int thumbCount(long activityId) {
        JsonObject room = rooms.get(activityId);
        return room == null ? 0 : thumbConfig(room).get("ShowThumbUpNumber").getAsInt();
    }

    public synchronized int eventReports() {
        return eventReports;
    }

    public synchronized Long userOfDevice(long deviceId) {
        return deviceUsers.get(deviceId);
    }

    // ---- HTTP ----

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String jwt = exchange.getRequestHeaders().getFirst("jwtToken");
            JsonObject answer;
            synchronized (this) {
                answer = route(path, query, json, jwt);
            }
            send(exchange, 200, answer);
        } catch (ApiError e) {
            send(exchange, 200, error(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, 400, error("InvalidParameter", String.valueOf(e.getMessage())));
        }
    }

    private JsonObject route(String path, Map<String, String> query, JsonObject body, String jwt) {
        if (path.equals("/live/platform/v1/sdk/token/check")) return tokenCheck(body);
        if (path.matches("/live/platform/v[34]/play/h5/get")) return roomData(session(jwt, query.get("ActivityId")));
        if (path.equals("/live/platform/v3/activity/message/send")) return sendComment(session(jwt, str(body, "ActivityId")), body);
        if (path.matches("/live/platform/v[23]/activity/message/polling")) return pollComments(session(jwt, query.get("ActivityId")), query);
        if (path.equals("/live/platform/v1/activity/message/search")) return olderComments(session(jwt, query.get("ActivityId")), query);
        if (path.equals("/live/platform/v1/tip/off/comment")) return reportComment(session(jwt, str(body, "ActivityID")), body);
        if (path.equals("/live/platform/v2/thumb/click")) return thumbClick(session(jwt, str(body, "ActivityId")), body);
        if (path.equals("/live/platform/v2/activity/message/user/like")) return likeComment(session(jwt, str(body, "ActivityId")), body);
        if (path.equals("/live/platform/v1/user/ws/did/update")) return didUpdate(session(jwt, null), body);
        if (interactions.serves(path)) return interactions.route(path, query, body, session(jwt, null));
        if (path.equals("/live/platform/v1/activity/data/report")) {
            eventReports++;
            interactions.reportWatchTime(jwt == null ? null : sessions.get(jwt), query);
            return ok(new JsonObject());
        }
        JsonObject served = services.route(path, query, body, jwt);
        if (served != null) return served;
        throw new ApiError("NotFound", "not served by the stand-in: " + path);
    }

    /** A start token of the room, or a viewer's own token signed with one, lets that viewer in. */
    private JsonObject tokenCheck(JsonObject body) {
        JsonObject room = room(str(body, "ActivityId"));
        JsonObject user = viewerOf(room.getAsJsonObject("Tokens"), str(body, "Token"));
        if (user == null) throw new ApiError("InvalidToken", "token is invalid");
        String jwt = UUID.randomUUID().toString();
        sessions.put(jwt, new Session(room.get("ActivityId").getAsLong(), user));
        JsonObject result = user.deepCopy();
        result.addProperty("Status", true);
        result.addProperty("JwtToken", jwt);
        return ok(result);
    }

    private JsonObject roomData(Session session) {
        JsonObject room = rooms.get(session.activityId);
        JsonObject result = room.getAsJsonObject("Room").deepCopy();
        result.addProperty("ActivityId", session.activityId);
        JsonObject answer = ok(result);
        answer.getAsJsonObject("ResponseMetadata").addProperty("SystemTime", System.currentTimeMillis() / 1000);
        return answer;
    }

    private JsonObject sendComment(Session session, JsonObject body) {
        JsonObject comment = body.getAsJsonObject("Comment");
        String text = comment == null ? null : str(comment, "TextContent");
        if (text == null || text.trim().isEmpty()) throw new ApiError("InvalidParameter", "empty comment");
        long msgId = nextMsgId.getAndIncrement();
        JsonObject common = messageCommon(msgId);
        JsonObject user = new JsonObject();
        user.addProperty("Nickname", str(session.user, "Nickname"));
        user.addProperty("ExternalId", str(session.user, "ExternalUserId"));
        user.addProperty("AvatarUrl", str(session.user, "AvatarUrl"));
        JsonObject extra = new JsonObject();
        extra.addProperty("TextContent", text);
        extra.addProperty("ContentType", comment.has("ContentType") ? comment.get("ContentType").getAsInt() : 0);
        extra.addProperty("LocalId", str(comment, "LocalId"));
        extra.addProperty("MD5", str(comment, "MD5"));
        extra.add("User", user);
        JsonObject data = new JsonObject();
        data.add("Common", common);
        data.add("Extra", extra);
        rooms.get(session.activityId).getAsJsonArray("Comments").add(data);
        JsonObject result = new JsonObject();
        result.addProperty("H5MsgId", String.valueOf(msgId));
        result.addProperty("Nickname", str(session.user, "Nickname"));
        result.addProperty("Status", 1);
        return ok(result);
    }

    /** Comments after message Id (all when Id is 0), oldest first, at most Count of the newest. */
    private JsonObject pollComments(Session session, Map<String, String> query) {
        long afterId = Long.parseLong(query.getOrDefault("Id", "0"));
        int count = Integer.parseInt(query.getOrDefault("Count", "20"));
        JsonArray all = rooms.get(session.activityId).getAsJsonArray("Comments");
        JsonArray newer = new JsonArray();
        for (JsonElement c : all) {
            if (c.getAsJsonObject().getAsJsonObject("Common").get("MsgId").getAsLong() > afterId) newer.add(c);
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, newer.size() - count); i < newer.size(); i++) data.add(newer.get(i));
        JsonObject result = new JsonObject();
        result.add("Data", data);
        result.add("HotData", new JsonArray());
        result.add("TopData", ServiceRoutes.topData(rooms.get(session.activityId)));
        result.add("DeleteData", new JsonArray());
        result.add("ImageTexts", interactions.imageTexts(session.activityId, Long.parseLong(query.getOrDefault("ImageTextId", "0"))));
        result.add("GiftRewardData", services.giftsAfter(session, query));
        return ok(result);
    }

    private JsonObject thumbClick(Session session, JsonObject body) {
        JsonObject config = thumbConfig(rooms.get(session.activityId));
        int total = config.get("ShowThumbUpNumber").getAsInt() + Math.max(0, body.get("IncrThumbNumber").getAsInt());
        config.addProperty("ShowThumbUpNumber", total);
        JsonObject result = new JsonObject();
        result.addProperty("ThumbNumber", total);
        return ok(result);
    }

    private JsonObject likeComment(Session session, JsonObject body) {
        long commentId = Long.parseLong(str(body, "CommentId"));
        boolean like = body.get("LikeStatus").getAsInt() == 1;
        for (JsonElement c : rooms.get(session.activityId).getAsJsonArray("Comments")) {
            JsonObject data = c.getAsJsonObject();
            if (data.getAsJsonObject("Common").get("MsgId").getAsLong() == commentId) {
                JsonObject extra = data.getAsJsonObject("Extra");
                int likes = extra.has("LikeCount") ? extra.get("LikeCount").getAsInt() : 0;
                extra.addProperty("LikeCount", Math.max(0, likes + (like ? 1 : -1)));
                return ok(new JsonObject());
            }
        }
        throw new ApiError("NotFound", "no comment " + commentId);
    }

    private JsonObject didUpdate(Session session, JsonObject body) {
        deviceUsers.put(body.get("DeviceId").getAsLong(), session.user.get("UserId").getAsLong());
        return ok(new JsonObject());
    }

    // ---- older comments, comment reports, viewers' own start tokens ----

    /** Host side: a comment posted in the room under this name (viewers see it from their next poll). */
    public synchronized void postComment(long activityId, String nickname, String text) {
        JsonObject viewer = new JsonObject();
        viewer.addProperty("Nickname", nickname);
        JsonObject comment = new JsonObject();
        comment.addProperty("TextContent", text);
        JsonObject body = new JsonObject();
        body.add("Comment", comment);
        sendComment(new Session(activityId, viewer), body);
    }

    /** The reports of the room's comments (TipOffMsgID, TipOffType, TipOffReason, UserId). */
    public synchronized JsonArray reports(long activityId) {
        JsonObject room = rooms.get(activityId);
        return room == null || !room.has("Reports") ? new JsonArray() : room.getAsJsonArray("Reports").deepCopy();
    }

    /** Comments before message Id, newest first, at most Count (pulling the list down). */
    private JsonObject olderComments(Session session, Map<String, String> query) {
        long beforeId = Long.parseLong(query.getOrDefault("Id", "0"));
        int count = Integer.parseInt(query.getOrDefault("Count", "20"));
        JsonArray all = rooms.get(session.activityId).getAsJsonArray("Comments");
        JsonArray data = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && data.size() < count; i--) {
            if (all.get(i).getAsJsonObject().getAsJsonObject("Common").get("MsgId").getAsLong() < beforeId) data.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("Data", data);
        return ok(result);
    }

    private JsonObject reportComment(Session session, JsonObject body) {
        JsonObject room = rooms.get(session.activityId);
        long msgId = body.get("TipOffMsgID").getAsLong();
        boolean found = false;
        for (JsonElement c : room.getAsJsonArray("Comments")) {
            found |= c.getAsJsonObject().getAsJsonObject("Common").get("MsgId").getAsLong() == msgId;
        }
        if (!found) throw new ApiError("NotFound", "no comment " + msgId);
        if (!room.has("Reports")) room.add("Reports", new JsonArray());
        JsonObject report = new JsonObject();
        for (String k : new String[]{"TipOffMsgID", "TipOffType", "TipOffReason"}) report.add(k, body.get(k));
        report.add("UserId", session.user.get("UserId"));
        room.getAsJsonArray("Reports").add(report);
        return ok(new JsonObject());
    }

    /**
     * A viewer's own start token for a room, as the app's server hands it out: the viewer (user id,
     * nickname, avatar) signed with the room's start token, which both servers know.
     */
    public static String viewerToken(String startToken, long userId, String nickname, String avatarUrl) {
        JsonObject viewer = new JsonObject();
        viewer.addProperty("UserId", userId);
        viewer.addProperty("ExternalUserId", String.valueOf(userId));
        viewer.addProperty("Nickname", nickname);
        viewer.addProperty("AvatarUrl", avatarUrl == null ? "" : avatarUrl);
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(viewer.toString().getBytes(StandardCharsets.UTF_8));
        return payload + "." + sign(startToken, payload);
    }

    /** The viewer a token lets in: a start token's own, or the one a viewer token signed with it names. */
    private static JsonObject viewerOf(JsonObject tokens, String token) {
        if (token == null || tokens == null) return null;
        if (tokens.has(token)) return tokens.getAsJsonObject(token).deepCopy();
        int dot = token.lastIndexOf('.');
        for (String startToken : tokens.keySet()) {
            if (dot > 0 && sign(startToken, token.substring(0, dot)).equals(token.substring(dot + 1))) {
                return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        return null;
    }

    private static String sign(String key, String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    /** A room message's Common part: its id (also as the H5 id) and its time. */
    static JsonObject messageCommon(long msgId) {
        JsonObject common = new JsonObject();
        common.addProperty("MsgId", msgId);
        common.addProperty("CreateTime", System.currentTimeMillis() / 1000);
        common.addProperty("H5MsgId", String.valueOf(msgId));
        return common;
    }

    Session session(String jwt, String activityId) {
        Session session = jwt == null ? null : sessions.get(jwt);
        if (session == null) throw new ApiError("Unauthorized", "jwtToken is missing or unknown");
        if (activityId != null && session.activityId != Long.parseLong(activityId)) {
            throw new ApiError("Forbidden", "token is for another room");
        }
        return session;
    }

    JsonObject room(String activityId) {
        JsonObject room = activityId == null ? null : rooms.get(Long.parseLong(activityId));
        if (room == null) throw new ApiError("NotFound", "no room " + activityId);
        return room;
    }

    private static JsonObject thumbConfig(JsonObject room) {
        JsonObject data = room.getAsJsonObject("Room");
        if (!data.has("ThumbUpConfig")) data.add("ThumbUpConfig", new JsonObject());
        JsonObject config = data.getAsJsonObject("ThumbUpConfig");
        if (!config.has("ShowThumbUpNumber")) config.addProperty("ShowThumbUpNumber", 0);
        return config;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static JsonObject ok(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.add("ResponseMetadata", new JsonObject());
        answer.add("Result", result);
        return answer;
    }

    private static JsonObject error(String code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("Code", code);
        err.addProperty("Message", message);
        JsonObject meta = new JsonObject();
        meta.add("Error", err);
        JsonObject answer = new JsonObject();
        answer.add("ResponseMetadata", meta);
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
