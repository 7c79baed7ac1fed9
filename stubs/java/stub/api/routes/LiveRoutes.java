// Part of the API server stand-in (stub.api.ApiServer): the routes of the "live" area, on the
// state loaded from stubs/data/api/live.json: the live calendar, a user's own start token for a
// room (signed with the room's, see stub.live.LiveSdkServer.viewerToken) and its details, banned
// and silenced users, the online count, viewing reports (which also put the lesson in the user's
// watch history, course.json "videoHistory") and the chat history of a room.
package stub.api.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import stub.api.ApiServer;
import stub.live.LiveSdkServer;

public class LiveRoutes implements ApiServer.Routes {
    /** A viewer counts as online for this long after their last live viewing report. */
    static final long ONLINE_MS = 30_000;

    @Override
    public void register(ApiServer server) {
        // the user's lessons starting on the day, by start time
        server.post("/app/edu/live-stream/getLiveCalendar", req -> {
            String userId = req.requireUser().get("id").getAsString();
            String date = req.param("date", "");
            java.util.List<JsonObject> rooms = new java.util.ArrayList<>();
            for (JsonElement e : server.list("live", "liveRooms")) {
                JsonObject r = e.getAsJsonObject();
                if (enrolled(r, userId) && r.get("startTime").getAsString().startsWith(date + " ")) rooms.add(r);
            }
            rooms.sort((a, b) -> a.get("startTime").getAsString().compareTo(b.get("startTime").getAsString()));
            JsonArray out = new JsonArray();
            for (JsonObject r : rooms) {
                JsonObject item = r.deepCopy();
                for (String k : new String[]{"liveToken", "userIds", "bannedUserIds", "silencedUserIds"}) item.remove(k);
                out.add(item);
            }
            return out;
        });

        // the room's live SDK id and this user's own token for it (the room's start token signs it)
        server.post("/app/edu/live-stream/getLiveStreamToken", req -> {
            JsonObject user = req.requireUser();
            String userId = user.get("id").getAsString();
            JsonObject r = room(server, req.param("liveRoomId"));
            if (!enrolled(r, userId)) throw new ApiServer.ApiError(500, "您未报名该直播课");
            if (r.get("liveToken").getAsString().isEmpty()) throw new ApiServer.ApiError(500, "直播未开始");
            JsonObject info = user.getAsJsonObject("info");
            JsonObject out = roomBean(r);
            out.addProperty("liveToken", LiveSdkServer.viewerToken(r.get("liveToken").getAsString(), Long.parseLong(userId),
                    ApiServer.str(info, "nickName"), ApiServer.str(info, "avatar")));
            return out;
        });

        server.post("/app/edu/live-stream/getLiveStramDetail", req -> {
            req.requireUser();
            return roomBean(room(server, req.param("id")));
        });

        server.post("/app/edu/live-stream/isBannedUser", req -> status(server, req));
        server.post("/app/edu/live-stream/isSilenceUser", req -> status(server, req));

        // viewers whose last live viewing report is recent
        server.post("/app/edu/live-stream/getRealTimeOnlineNumber", req -> {
            req.requireUser();
            JsonObject r = room(server, req.param("liveRoomId"));
            String stream = r.get("liveStreamId").getAsString();
            long now = System.currentTimeMillis();
            Set<String> online = new HashSet<>();
            for (JsonElement e : server.list("live", "viewingProgress")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("liveId").getAsString().equals(stream) && p.get("type").getAsString().equals("2")
                        && now - p.get("lastTime").getAsLong() < ONLINE_MS) online.add(p.get("userId").getAsString());
            }
            JsonObject out = new JsonObject();
            out.addProperty("realPopularity", String.valueOf(online.size()));
            out.addProperty("fakePopularity", String.valueOf(online.size() + r.get("virtualPopularity").getAsInt()));
            return out;
        });

        // type 1: watching the replay, 2: watching live; liveId is the lesson's liveStreamId
        server.post("/app/edu/live-viewing-progress/create", req -> {
            String userId = req.requireUser().get("id").getAsString();
            String liveId = req.param("liveId", "");
            String type = req.param("type", "");
            JsonObject r = server.find("live", "liveRooms", "liveStreamId", liveId);
            if (r == null || !(type.equals("1") || type.equals("2"))) throw new ApiServer.ApiError(500, "参数错误");
            JsonObject report = null;
            for (JsonElement e : server.list("live", "viewingProgress")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("userId").getAsString().equals(userId) && p.get("liveId").getAsString().equals(liveId)
                        && p.get("type").getAsString().equals(type)) report = p;
            }
            if (report == null) {
                report = new JsonObject();
                report.addProperty("userId", userId);
                report.addProperty("liveId", liveId);
                report.addProperty("type", type);
                report.addProperty("reports", 0);
                server.list("live", "viewingProgress").add(report);
            }
            report.addProperty("reports", report.get("reports").getAsInt() + 1);
            report.addProperty("lastTime", System.currentTimeMillis());
            addToHistory(server, userId, r);
            return null;
        });

        // a page of a room's chat (deleted messages included, flagged): chatId "0" the newest,
        // else those before that chat; oldest first
        server.post("/app/edu/live-stream/getAllLiveStreamChat", req -> {
            req.requireUser();
            String roomId = req.param("liveRoomId", "");
            long before = Long.parseLong(req.param("chatId", "0"));
            int count = Integer.parseInt(req.param("count", "20"));
            java.util.List<JsonObject> chats = new java.util.ArrayList<>();
            for (JsonElement e : server.list("live", "liveChats")) {
                JsonObject c = e.getAsJsonObject();
                long id = c.get("chatId").getAsLong();
                if (c.get("liveRoomId").getAsString().equals(roomId) && (before == 0 || id < before)) chats.add(c);
            }
            chats.sort((a, b) -> Long.compare(a.get("chatId").getAsLong(), b.get("chatId").getAsLong()));
            JsonArray page = new JsonArray();
            chats.subList(Math.max(0, chats.size() - count), chats.size()).forEach(page::add);
            JsonObject out = new JsonObject();
            out.addProperty("liveRoomId", roomId);
            out.add("liveStreamChatDataList", page);
            return out;
        });
    }

    private static boolean enrolled(JsonObject room, String userId) {
        return room.getAsJsonArray("userIds").toString().contains("\"" + userId + "\"");
    }

    private static JsonObject room(ApiServer server, String liveRoomId) {
        JsonObject r = liveRoomId == null ? null : server.find("live", "liveRooms", "liveRoomId", liveRoomId);
        if (r == null) throw new ApiServer.ApiError(500, "直播间不存在");
        return r;
    }

    /** The LiveRoomBean of a room, without its token. */
    private static JsonObject roomBean(JsonObject r) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"liveRoomId", "liveName", "startTime", "detail"}) out.add(k, r.get(k));
        out.addProperty("liveToken", "");
        JsonArray courses = new JsonArray();
        for (JsonElement c : r.getAsJsonArray("courseInfoVoList")) courses.add(c.getAsJsonObject().get("courseName"));
        out.add("courseName", courses);
        return out;
    }

    private static JsonObject status(ApiServer server, ApiServer.Request req) {
        String userId = req.requireUser().get("id").getAsString();
        JsonObject r = room(server, req.param("liveRoomId"));
        JsonObject out = new JsonObject();
        out.addProperty("isBannedUser", r.getAsJsonArray("bannedUserIds").toString().contains("\"" + userId + "\"") ? 1 : 0);
        out.addProperty("isSilenceUser", r.getAsJsonArray("silencedUserIds").toString().contains("\"" + userId + "\"") ? 1 : 0);
        return out;
    }

    /** The lesson goes to the front of the user's watch history (type 2: a live lesson). */
    private static void addToHistory(ApiServer server, String userId, JsonObject r) {
        JsonArray history = server.list("course", "videoHistory");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject h = history.get(i).getAsJsonObject();
            if (h.get("userId").getAsString().equals(userId) && h.has("liveSreamInfoVos")
                    && h.getAsJsonObject("liveSreamInfoVos").get("liveStreamId").equals(r.get("liveStreamId"))) history.remove(i);
        }
        JsonObject live = new JsonObject();
        for (String k : new String[]{"liveStreamId", "liveRoomId", "liveName", "liveCover"}) live.add(k, r.get(k));
        JsonArray courses = r.getAsJsonArray("courseInfoVoList");
        live.add("courseId", courses.isEmpty() ? null : courses.get(0).getAsJsonObject().get("courseId"));
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.addProperty("type", 2);
        entry.add("liveSreamInfoVos", live);
        JsonArray reordered = new JsonArray();
        reordered.add(entry);
        reordered.addAll(history);
        server.area("course").add("videoHistory", reordered);
    }
}
