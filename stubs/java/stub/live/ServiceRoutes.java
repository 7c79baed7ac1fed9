// Part of the live SDK server stand-in (see LiveSdkServer): the routes of the portrait room's
// service panels, served from the seed rooms (stubs/data/live-sdk/rooms.json: "Gifts", "TopData",
// "H5Address", "Videos", the room data's Basic and Menus) and the state kept here: each viewer's
// gift points and the gifts sent (other viewers get them in the comment polling), product
// messages (pushed to the room's channel), share links and invitation tokens, the public nickname
// registration, host follows, reservations, private chats (each viewer's own, pushed to its
// device), replay URLs of an ended room's replays, and image comments' upload check and STS keys.
package stub.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class ServiceRoutes {

    private final LiveSdkServer server;
    /** "activityId/userId" to the viewer's gift points. */
    private final Map<String, Integer> points = new HashMap<>();
    /** activityId to the gift messages sent in the room, oldest first. */
    private final Map<Long, JsonArray> gifts = new HashMap<>();
    /** activityId/productId to the viewers who opened a product to buy it. */
    private final Map<String, Set<String>> buyers = new HashMap<>();
    private final Map<String, String> inviteTokens = new HashMap<>();
    /** host account id to the user ids following it. */
    private final Map<Long, Set<String>> followers = new HashMap<>();
    private final Set<String> reservations = new HashSet<>();
    /** "activityId/userId" to the viewer's private chat with the host, oldest first. */
    private final Map<String, JsonArray> chats = new HashMap<>();
    /** "activityId/userId" to the channel device the viewer started its private chat on. */
    private final Map<String, String> chatDevices = new HashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final AtomicLong nextUserId = new AtomicLong(10001);

    ServiceRoutes(LiveSdkServer server) {
        this.server = server;
    }

    /** The answer of a route of these panels, or null when the path is not one of them. */
    JsonObject route(String path, Map<String, String> query, JsonObject body, String jwt) {
        switch (path.replaceFirst("^/live/platform", "")) {
            case "/v1/activity/gift/reward/get": return giftConfig(server.session(jwt, query.get("ActivityId")));
            case "/v1/user/gift/reward/point/get": return point(server.session(jwt, query.get("ActivityId")));
            case "/v1/activity/user/gift/reward": return sendGift(server.session(jwt, LiveSdkServer.str(body, "ActivityId")), body);
            case "/v1/product/message/send": return productMessage(server.session(jwt, LiveSdkServer.str(body, "ActivityId")), body);
            case "/v1/h5/address/get": return shareAddress(server.room(query.get("ActivityId")));
            case "/apiservice/query-poster-info": return posterInfo(server.session(jwt, query.get("ActivityId")));
            case "/v1/poster/invite/token/get": return inviteToken(server.session(jwt, query.get("ActivityId")));
            case "/apiservice/register": return register(server.session(jwt, LiveSdkServer.str(body, "ActivityId")), body, jwt);
            case "/v1/activity/host/follow/get": return follow(server.session(jwt, query.get("ActivityId")), query.get("HostAccountId"), null);
            case "/v1/activity/host/follow/update": return follow(server.session(jwt, LiveSdkServer.str(body, "ActivityId")),
                    LiveSdkServer.str(body, "HostAccountId"), body.get("Status").getAsInt());
            case "/v1/reservation/status/get": return reservation(server.session(jwt, query.get("ActivityId")), false);
            case "/v1/activity/tel/verifycode/check": return reservation(server.session(jwt, query.get("ActivityId")), true);
            case "/v1/private/chat/start": return startChat(server.session(jwt, LiveSdkServer.str(body, "ActivityId")), body);
            case "/v1/private/message/send": return sendPrivate(server.session(jwt, LiveSdkServer.str(body, "ActivityId")), body);
            case "/v1/private/message/get": return privateMessages(server.session(jwt, query.get("ActivityId")), query, false);
            case "/v1/private/message/search": return privateMessages(server.session(jwt, query.get("ActivityId")), query, true);
            case "/v1/vod/url": return vodUrl(server.session(jwt, LiveSdkServer.str(body, "ActivityId")), LiveSdkServer.str(body, "Vid"));
            case "/v1/image/upload/check": return imageUploaded(server.session(jwt, query.get("ActivityId")), query.get("Md5"));
            case "/v1/image/sts/get": return stsToken(server.session(jwt, query.get("ActivityId")), query.get("Expire"));
            default: return null;
        }
    }

    // ---- gifts ----

    private JsonObject giftSeed(long activityId) {
        JsonObject room = server.rooms.get(activityId);
        if (!room.has("Gifts")) throw new LiveSdkServer.ApiError("NotFound", "no gifts in room " + activityId);
        return room.getAsJsonObject("Gifts");
    }

    private int points(LiveSdkServer.Session session) {
        return points.computeIfAbsent(key(session), k -> giftSeed(session.activityId).get("StartPoint").getAsInt());
    }

    private JsonObject giftConfig(LiveSdkServer.Session session) {
        JsonObject seed = giftSeed(session.activityId);
        JsonObject result = new JsonObject();
        result.add("UserConsumeInfo", seed.get("UserConsumeInfo").deepCopy());
        result.add("Gifts", seed.get("Gifts").deepCopy());
        result.addProperty("ActivityId", session.activityId);
        result.addProperty("IsGiftRewardEnable", 1);
        result.addProperty("RewardPoint", String.valueOf(points(session)));
        return LiveSdkServer.ok(result);
    }

    private JsonObject point(LiveSdkServer.Session session) {
        JsonObject result = new JsonObject();
        result.addProperty("RewardPoint", String.valueOf(points(session)));
        return LiveSdkServer.ok(result);
    }

    /** Takes the gifts' price from the viewer's points and puts the gift in the room's gift messages. */
    private JsonObject sendGift(LiveSdkServer.Session session, JsonObject body) {
        JsonObject reward = body.getAsJsonObject("GiftReward");
        long giftId = reward.get("GiftId").getAsLong();
        int count = Math.max(1, reward.get("GiftCount").getAsInt());
        JsonObject seed = giftSeed(session.activityId);
        JsonObject gift = null;
        for (JsonElement g : seed.getAsJsonArray("Gifts")) {
            if (g.getAsJsonObject().get("GiftId").getAsLong() == giftId) gift = g.getAsJsonObject();
        }
        if (gift == null) throw new LiveSdkServer.ApiError("NotFound", "no gift " + giftId);
        String priceText = LiveSdkServer.str(gift, "GiftPrice");
        int price = priceText == null || !priceText.matches("\\d+") ? 0 : Integer.parseInt(priceText);
        int left = points(session) - price * count;
        if (left < 0) {
            throw new LiveSdkServer.ApiError("PointNotEnough", LiveSdkServer.str(seed.getAsJsonObject("UserConsumeInfo"), "PointNotEnoughPrompt"));
        }
        points.put(key(session), left);

        long msgId = nextId.getAndIncrement();
        JsonObject common = LiveSdkServer.messageCommon(msgId);
        JsonObject user = new JsonObject();
        user.addProperty("Nickname", LiveSdkServer.str(session.user, "Nickname"));
        user.addProperty("UserId", session.user.get("UserId").getAsLong());
        user.addProperty("ExternalId", LiveSdkServer.str(session.user, "ExternalUserId"));
        JsonObject info = new JsonObject();
        info.addProperty("GiftName", LiveSdkServer.str(gift, "GiftName"));
        info.addProperty("GiftImage", LiveSdkServer.str(gift, "GiftImage"));
        info.addProperty("GiftCount", count);
        info.addProperty("GiftShowMode", LiveSdkServer.str(gift, "GiftShowMode"));
        JsonObject extra = new JsonObject();
        extra.add("User", user);
        extra.add("GiftRewardInfo", info);
        JsonObject message = new JsonObject();
        message.add("Common", common);
        message.add("Extra", extra);
        gifts.computeIfAbsent(session.activityId, k -> new JsonArray()).add(message);

        JsonObject result = new JsonObject();
        result.addProperty("RewardPoint", String.valueOf(left));
        result.addProperty("GiftRewardId", msgId);
        result.addProperty("ActivityId", session.activityId);
        return LiveSdkServer.ok(result);
    }

    /** The comment polling's gift messages: the last count of those after afterId that other viewers sent. */
    JsonArray giftsAfter(LiveSdkServer.Session session, Map<String, String> query) {
        JsonArray data = new JsonArray();
        if (!"true".equals(query.get("NeedGiftReward"))) return data;
        long afterId = Long.parseLong(query.getOrDefault("GiftRewardId", "0"));
        JsonArray newer = new JsonArray();
        for (JsonElement g : gifts.getOrDefault(session.activityId, new JsonArray())) {
            JsonObject message = g.getAsJsonObject();
            String sender = LiveSdkServer.str(message.getAsJsonObject("Extra").getAsJsonObject("User"), "UserId");
            if (message.getAsJsonObject("Common").get("MsgId").getAsLong() > afterId
                    && !sender.equals(LiveSdkServer.str(session.user, "UserId"))) {
                newer.add(message);
            }
        }
        int count = Integer.parseInt(query.getOrDefault("GiftRewardCount", "20"));
        for (int i = Math.max(0, newer.size() - count); i < newer.size(); i++) data.add(newer.get(i));
        return data;
    }

    /** The room's pinned comments (seed "TopData"). */
    static JsonArray topData(JsonObject room) {
        return room.has("TopData") ? room.getAsJsonArray("TopData").deepCopy() : new JsonArray();
    }

    // ---- products, share ----

    /** A viewer opened a product to buy it: the room's channel hears who and how many viewers are buying it. */
    private JsonObject productMessage(LiveSdkServer.Session session, JsonObject body) {
        long productId = body.get("ProductId").getAsLong();
        Set<String> productBuyers = buyers.computeIfAbsent(session.activityId + "/" + productId, k -> new HashSet<>());
        productBuyers.add(LiveSdkServer.str(session.user, "UserId"));
        JsonObject message = new JsonObject();
        message.addProperty("MsgType", 1);
        message.addProperty("ProductId", productId);
        message.addProperty("SendTime", System.currentTimeMillis() / 1000);
        message.addProperty("UserName", LiveSdkServer.str(session.user, "Nickname"));
        message.addProperty("Count", productBuyers.size());
        JsonObject info = new JsonObject();
        info.add("Message", message);
        info.addProperty("ActivityId", String.valueOf(session.activityId));
        server.broadcast(session.activityId, 121, info.toString());
        return LiveSdkServer.ok(new JsonObject());
    }

    int productBuyers(long activityId, long productId) {
        return buyers.getOrDefault(activityId + "/" + productId, new HashSet<>()).size();
    }

    /** The room's watch page; asked before the viewer signs in, so it needs no token. */
    private JsonObject shareAddress(JsonObject room) {
        JsonObject result = new JsonObject();
        result.addProperty("H5Address", LiveSdkServer.str(room, "H5Address"));
        return LiveSdkServer.ok(result);
    }

    /** The share poster: the room's title, start time, cover and share / invite switches from its room data. */
    private JsonObject posterInfo(LiveSdkServer.Session session) {
        JsonObject room = server.rooms.get(session.activityId);
        JsonObject basic = room.getAsJsonObject("Room").getAsJsonObject("Basic");
        JsonObject result = new JsonObject();
        result.addProperty("ActivityId", session.activityId);
        result.addProperty("Title", LiveSdkServer.str(basic, "Name"));
        result.addProperty("CoverImage", LiveSdkServer.str(basic, "CoverImageUrl"));
        result.addProperty("LiveStartTime", basic.has("LiveTime") ? basic.get("LiveTime").getAsLong() : 0);
        result.addProperty("CanShare", basic.has("CanShare") ? basic.get("CanShare").getAsInt() : 0);
        result.addProperty("CanInvite", basic.has("CanInvite") ? basic.get("CanInvite").getAsInt() : 0);
        result.addProperty("ViewUrl", LiveSdkServer.str(room, "H5Address"));
        result.addProperty("LiveType", 1);
        return LiveSdkServer.ok(result);
    }

    /** Each viewer's invitation token, made on its first request and the same afterwards. */
    private JsonObject inviteToken(LiveSdkServer.Session session) {
        JsonObject result = new JsonObject();
        result.addProperty("InviterName", LiveSdkServer.str(session.user, "Nickname"));
        result.addProperty("InviterToken", inviteTokens.computeIfAbsent(key(session), k -> UUID.randomUUID().toString().replace("-", "")));
        return LiveSdkServer.ok(result);
    }

    // ---- viewer ----

    /** The public nickname registration: the viewer of a public token becomes a user with that nickname. */
    private JsonObject register(LiveSdkServer.Session session, JsonObject body, String jwt) {
        String nickname = LiveSdkServer.str(body, "Nickname");
        if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 20) {
            throw new LiveSdkServer.ApiError("-101", "invalid nickname");
        }
        if (!session.user.has("UserId")) {
            long userId = nextUserId.getAndIncrement();
            session.user.addProperty("UserId", userId);
            session.user.addProperty("ExternalUserId", "p" + userId);
        }
        session.user.addProperty("Nickname", nickname.trim());
        JsonObject result = new JsonObject();
        result.addProperty("UserId", session.user.get("UserId").getAsLong());
        result.addProperty("Nickname", LiveSdkServer.str(session.user, "Nickname"));
        result.addProperty("Token", jwt);
        result.addProperty("externalUserId", LiveSdkServer.str(session.user, "ExternalUserId"));
        return LiveSdkServer.ok(result);
    }

    /** Status 1 follows the host account, 0 stops following it, null only reads; Number counts its followers. */
    private JsonObject follow(LiveSdkServer.Session session, String hostId, Integer status) {
        Set<String> users = followers.computeIfAbsent(Long.parseLong(hostId), k -> new HashSet<>());
        String userId = LiveSdkServer.str(session.user, "UserId");
        if (status != null && status == 1) users.add(userId);
        else if (status != null) users.remove(userId);
        JsonObject result = new JsonObject();
        result.addProperty("Status", users.contains(userId) ? 1 : 0);
        result.addProperty("Number", users.size());
        return LiveSdkServer.ok(result);
    }

    /** Booking a room that hasn't started; the status says whether the viewer has booked it. */
    private JsonObject reservation(LiveSdkServer.Session session, boolean book) {
        JsonObject basic = server.rooms.get(session.activityId).getAsJsonObject("Room").getAsJsonObject("Basic");
        JsonObject result = new JsonObject();
        if (book) {
            boolean open = basic.get("Status").getAsInt() == 2 && basic.has("IsReservationEnable") && basic.get("IsReservationEnable").getAsInt() == 1;
            if (open) reservations.add(key(session));
            result.addProperty("Validity", open);
        } else {
            result.addProperty("IsReserved", reservations.contains(key(session)));
        }
        return LiveSdkServer.ok(result);
    }

    // ---- private chat ----

    private JsonObject startChat(LiveSdkServer.Session session, JsonObject body) {
        JsonObject menus = server.rooms.get(session.activityId).getAsJsonObject("Room").getAsJsonObject("Menus");
        JsonObject result = new JsonObject();
        boolean enabled = menus.has("PrivateChatConfig") && menus.getAsJsonObject("PrivateChatConfig").get("MenuId").getAsLong() > 0;
        if (enabled) {
            chats.computeIfAbsent(key(session), k -> new JsonArray());
            chatDevices.put(key(session), LiveSdkServer.str(body, "DeviceId"));
        }
        result.addProperty("Status", enabled ? 1 : 0);
        return LiveSdkServer.ok(result);
    }

    private JsonObject sendPrivate(LiveSdkServer.Session session, JsonObject body) {
        String text = LiveSdkServer.str(body, "TextContent");
        JsonObject result = new JsonObject();
        if (!chats.containsKey(key(session)) || text == null || text.trim().isEmpty()) {
            result.addProperty("Status", 0);
        } else {
            addPrivate(session.activityId, session.user, session.user.get("UserId").getAsLong(), 0, LiveSdkServer.str(session.user, "Nickname"), text);
            result.addProperty("Status", 1);
        }
        return LiveSdkServer.ok(result);
    }

    /** Host side: answers a viewer's private chat in the name the room's private chat config gives the host. */
    void replyPrivately(long activityId, long userId, String text) {
        JsonObject config = server.rooms.get(activityId).getAsJsonObject("Room").getAsJsonObject("Menus").getAsJsonObject("PrivateChatConfig");
        JsonObject user = new JsonObject();
        user.addProperty("UserId", userId);
        if (!chats.containsKey(activityId + "/" + userId)) throw new LiveSdkServer.ApiError("NotFound", "no private chat of " + userId);
        addPrivate(activityId, user, 0, userId, LiveSdkServer.str(config, "Nickname"), text);
    }

    /** Adds a message to the viewer's chat (its MsgId counts up within the chat) and pushes it to the viewer's device. */
    private void addPrivate(long activityId, JsonObject viewer, long from, long to, String nickname, String text) {
        String chatKey = activityId + "/" + viewer.get("UserId").getAsLong();
        JsonArray chat = chats.get(chatKey);
        JsonObject msg = new JsonObject();
        msg.addProperty("Id", nextId.getAndIncrement());
        msg.addProperty("MsgId", chat.size() + 1);
        msg.addProperty("From", from);
        msg.addProperty("To", to);
        msg.addProperty("TextContent", text);
        msg.addProperty("Nickname", nickname);
        msg.addProperty("CreateTime", System.currentTimeMillis());
        chat.add(msg);
        server.sendToDevice(activityId, chatDevices.get(chatKey), 80, msg.toString());
    }

    /** Messages after LastMsgId (oldest first), or for a search those before SearchId (newest first); at most Count. */
    private JsonObject privateMessages(LiveSdkServer.Session session, Map<String, String> query, boolean search) {
        JsonArray chat = chats.getOrDefault(key(session), new JsonArray());
        int count = Integer.parseInt(query.getOrDefault("Count", "20"));
        JsonArray list = new JsonArray();
        if (search) {
            long before = Long.parseLong(query.getOrDefault("SearchId", "0"));
            for (int i = chat.size() - 1; i >= 0 && list.size() < count; i--) {
                if (chat.get(i).getAsJsonObject().get("Id").getAsLong() < before) list.add(chat.get(i));
            }
        } else {
            long after = Long.parseLong(query.getOrDefault("LastMsgId", "0"));
            for (JsonElement m : chat) {
                if (m.getAsJsonObject().get("MsgId").getAsLong() > after && list.size() < count) list.add(m);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("Status", 1);
        result.add("MsgList", list);
        result.addProperty("Count", list.size());
        result.addProperty("TotalCnt", chat.size());
        result.addProperty("LatestMsgId", chat.size());
        return LiveSdkServer.ok(result);
    }

    /** The viewer's own private chat, as the host sees it. */
    JsonArray privateChat(long activityId, long userId) {
        return chats.getOrDefault(activityId + "/" + userId, new JsonArray()).deepCopy();
    }

    // ---- replay, images ----

    /** The play URLs of one of the room's replays (Basic.Replays), from the room's "Videos", valid for an hour. */
    private JsonObject vodUrl(LiveSdkServer.Session session, String vid) {
        JsonObject room = server.rooms.get(session.activityId);
        JsonObject basic = room.getAsJsonObject("Room").getAsJsonObject("Basic");
        boolean replayed = false;
        for (JsonElement r : basic.has("Replays") ? basic.getAsJsonArray("Replays") : new JsonArray()) {
            replayed |= vid != null && vid.equals(LiveSdkServer.str(r.getAsJsonObject(), "Vid"));
        }
        if (!replayed || !room.has("Videos") || !room.getAsJsonObject("Videos").has(vid)) {
            throw new LiveSdkServer.ApiError("NotFound", "no replay " + vid);
        }
        long expire = System.currentTimeMillis() / 1000 + 3600;
        JsonArray infos = new JsonArray();
        for (JsonElement v : room.getAsJsonObject("Videos").getAsJsonArray(vid)) {
            JsonObject video = v.getAsJsonObject();
            String url = LiveSdkServer.str(video, "MainUrl") + "?expire=" + expire;
            JsonObject meta = video.deepCopy();
            meta.remove("MainUrl");
            JsonObject info = new JsonObject();
            info.addProperty("FileId", vid + "-" + LiveSdkServer.str(video, "Definition"));
            info.addProperty("MainUrl", url);
            info.addProperty("MainHTTPUrl", url);
            info.addProperty("UrlExpire", expire);
            info.add("VideoMeta", meta);
            infos.add(info);
        }
        JsonObject result = new JsonObject();
        result.add("VideoInfos", infos);
        return LiveSdkServer.ok(result);
    }

    /** An image sent before (an image comment with that MD5, in any room) needs no upload: its key is answered. */
    private JsonObject imageUploaded(LiveSdkServer.Session session, String md5) {
        JsonObject result = new JsonObject();
        result.addProperty("Uri", "");
        for (JsonObject room : server.rooms.values()) {
            for (JsonElement c : room.getAsJsonArray("Comments")) {
                JsonObject extra = c.getAsJsonObject().getAsJsonObject("Extra");
                if (extra.has("ContentType") && extra.get("ContentType").getAsInt() == 1 && md5 != null && md5.equalsIgnoreCase(LiveSdkServer.str(extra, "MD5"))) {
                    result.addProperty("Uri", LiveSdkServer.str(extra, "TextContent"));
                }
            }
        }
        return LiveSdkServer.ok(result);
    }

    /** Fresh upload keys for the image uploader, expiring after Expire seconds. */
    private JsonObject stsToken(LiveSdkServer.Session session, String expireSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        long now = System.currentTimeMillis();
        JsonObject result = new JsonObject();
        result.addProperty("AccessKeyId", "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        result.addProperty("SecretAccessKey", UUID.randomUUID().toString().replace("-", ""));
        result.addProperty("SessionToken", UUID.randomUUID().toString());
        result.addProperty("ServiceId", "room-" + session.activityId);
        result.addProperty("CurrentTime", format.format(new Date(now)));
        result.addProperty("ExpiredTime", format.format(new Date(now + 1000L * Long.parseLong(expireSeconds == null ? "3600" : expireSeconds))));
        return LiveSdkServer.ok(result);
    }

    private static String key(LiveSdkServer.Session session) {
        return session.activityId + "/" + LiveSdkServer.str(session.user, "UserId");
    }
}
