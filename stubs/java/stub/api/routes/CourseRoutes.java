// Part of the API server stand-in (stub.api.ApiServer): the routes of the "course" area, on the
// state loaded from stubs/data/api/course.json. Filled by the course part (course detail, videos, purchase).
// The courses are course.json "products" (each with its chapters); what a user owns is "userCourses",
// where a user got to in each video "userVideos", the invitation codes "coupons", the e-sign
// templates, contract-party records and contracts "signTemplates", "signUserInfos" and "contracts".
// Orders made by the pay routes go to orders.json "orders"; a course's detail names its live
// lesson on air from live.json "liveRooms".
package stub.api.routes;

import static stub.api.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import stub.api.ApiServer;

public class CourseRoutes implements ApiServer.Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(ApiServer server) {
        // ---- course detail and the user's progress in it ----
        ApiServer.Handler detail = req -> {
            JsonObject course = forUser(server, req.userId(), course(server, req.param("id", "")));
            course.add("liveStreamNameVo", onAir(server, str(course, "id")));
            return course;
        };
        server.get("/app/edu/course/getCourseDetail/v3", detail);
        server.get("/app/edu/course/getCourseDetail", detail);

        server.get("/app/edu/course/getCourseProgress", req -> {
            JsonObject course = forUser(server, req.userId(), course(server, req.param("id", "")));
            int done = 0, total = 0;
            long seconds = 0;
            for (JsonObject v : videos(course)) {
                total++;
                seconds += seconds(v.getAsJsonObject("courseVideo").get("duration").getAsString());
                if ("2".equals(str(v.getAsJsonObject("courseVideo"), "userProgressStatus"))) done++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("courseName", str(course, "name"));
            out.addProperty("totalDuration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            out.addProperty("courseProgressStatus", done + "/" + total);
            out.addProperty("overallProgress", total == 0 ? 0.0 : Math.round(done * 1000.0 / total) / 10.0);
            return out;
        });

        // where the user got to in a video: "2" finished, otherwise the position reached
        server.post("/app/edu/user-video/updateUserVideo", req -> {
            String userId = req.requireUser().get("id").getAsString();
            String courseId = req.param("courseId", "");
            String videoId = req.param("courseVideoId", "");
            JsonObject course = course(server, courseId);
            JsonObject video = null;
            for (JsonObject v : videos(course)) if (videoId.equals(str(v, "id"))) video = v;
            if (video == null) throw new ApiServer.ApiError(500, "视频不存在");
            // the record moves to the end: the last one is the video the user saw last
            JsonObject record = null;
            for (JsonElement e : server.list("course", "userVideos")) {
                JsonObject o = e.getAsJsonObject();
                if (userId.equals(str(o, "userId")) && videoId.equals(str(o, "courseVideoId"))) record = o;
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", userId);
                record.addProperty("courseId", courseId);
                record.addProperty("courseVideoId", videoId);
            } else {
                server.list("course", "userVideos").remove(record);
            }
            server.list("course", "userVideos").add(record);
            String position = req.param("videoPlayDuration", "");
            String status = req.param("progressStatus", "");
            // a finished video stays finished; its position goes back to the start
            if (!"2".equals(str(record, "progressStatus"))) record.addProperty("progressStatus", status.isEmpty() ? "1" : status);
            record.addProperty("videoPlayDuration", position);
            history(server, userId, course, video, position);
            return true;
        });

        // the user's courses, by name
        server.get("/app/edu/course/getUserCourseList", req -> {
            String userId = req.requireUser().get("id").getAsString();
            String name = req.param("name", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("course", "userCourses")) {
                JsonObject uc = e.getAsJsonObject();
                if (!userId.equals(str(uc, "userId"))) continue;
                JsonObject course = forUser(server, userId, course(server, str(uc, "courseId")));
                if (!str(course, "name").contains(name)) continue;
                course.addProperty("purchasingTime", str(uc, "purchasingTime"));
                course.addProperty("validityPeriod", str(uc, "validityPeriod"));
                out.add(course);
            }
            return out;
        });

        server.get("/app/edu/product/getProductH5ShareLink", req -> {
            JsonObject course = course(server, req.param("productId", ""));
            JsonObject out = new JsonObject();
            out.addProperty("productShareLink", server.area("course").get("shareLinkBase").getAsString()
                    + "?productId=" + str(course, "id") + "&goodsType=" + req.param("goodsType", "1"));
            out.addProperty("title", str(course, "name"));
            out.addProperty("description", str(course, "courseDescription"));
            return out;
        });

        // an invitation code of the product: the price less the code's discount
        server.get("/app/edu/couponGroup/getCouponInfoByProductIdAndInvitationCode", req -> {
            JsonObject course = course(server, req.param("productId", ""));
            String code = req.param("invitationCode", "");
            JsonObject coupon = server.find("course", "coupons", "code", code);
            if (coupon == null || !"1".equals(str(coupon, "enabled"))
                    || !coupon.getAsJsonArray("productIds").toString().contains("\"" + str(course, "id") + "\"")) {
                throw new ApiServer.ApiError(500, "邀请码无效");
            }
            BigDecimal price = new BigDecimal(str(course, "price"));
            BigDecimal off = new BigDecimal(str(coupon, "discountVal")).min(price);
            JsonObject out = new JsonObject();
            for (String k : new String[]{"id", "code", "name", "discountType", "discountVal", "enabled"}) out.add(k, coupon.get(k));
            out.addProperty("groupTypeId", str(course, "productGroupTypeId"));
            out.addProperty("originalPrice", price.setScale(2).toPlainString());
            out.addProperty("couponPrice", off.setScale(2).toPlainString());
            out.addProperty("actualPrice", price.subtract(off).setScale(2).toPlainString());
            return out;
        });

        // ---- contract signing (the e-sign service's side included) ----
        server.post("/edu/signTemplate/downloadTemplate", req -> {
            JsonObject t = server.find("course", "signTemplates", "id", req.param("id", ""));
            if (t == null) throw new ApiServer.ApiError(500, "签署模板不存在");
            JsonObject out = new JsonObject();
            out.add("fileName", t.get("fileName"));
            out.addProperty("size", String.valueOf(java.util.Base64.getDecoder().decode(str(t, "data")).length));
            out.add("data", t.get("data"));
            return out;
        });

        server.post("/edu/userinfo/getUserInfo", req -> {
            String userId = req.requireUser().get("id").getAsString();
            return server.find("course", "signUserInfos", "userId", userId);
        });

        server.post("/edu/userinfo/creatUserInfo", req -> {
            String userId = req.requireUser().get("id").getAsString();
            JsonObject info = server.find("course", "signUserInfos", "userId", userId);
            if (info == null) {
                info = new JsonObject();
                info.addProperty("id", ApiServer.newId());
                info.addProperty("userId", userId);
                info.addProperty("createTime", LocalDateTime.now().format(TIME));
                server.list("course", "signUserInfos").add(info);
            }
            for (String k : new String[]{"userName", "userPhone", "userCardId", "userNation", "isExamExperience", "setoutExamStatus"}) {
                info.addProperty(k, req.param(k, ""));
            }
            info.addProperty("userSex", Integer.parseInt(req.param("userSex", "0")));
            info.addProperty("updateTime", LocalDateTime.now().format(TIME));
            return true;
        });

        // a contract for the course, to be signed on the e-sign page at `url`
        server.post("/edu/app/aiqian/creatSign", req -> {
            String userId = req.requireUser().get("id").getAsString();
            if (server.find("course", "signUserInfos", "userId", userId) == null) {
                throw new ApiServer.ApiError(500, "请先填写签约人信息");
            }
            JsonObject course = course(server, req.param("courseId", ""));
            JsonObject contract = new JsonObject();
            String no = "HT" + ApiServer.newId();
            contract.addProperty("contractNo", no);
            contract.addProperty("userId", userId);
            contract.addProperty("courseId", str(course, "id"));
            contract.addProperty("signStatus", false);
            contract.addProperty("url", server.baseUrl() + "edu/app/aiqian/signPage?contractNo=" + no);
            server.list("course", "contracts").add(contract);
            return view(contract);
        });

        // the user's contract for the course (by number, else the latest); none yet: not signed
        server.post("/edu/app/aiqian/getSignStatus", req -> {
            String userId = req.requireUser().get("id").getAsString();
            String courseId = req.param("courseId", "");
            String no = req.param("contractNo", "");
            JsonObject found = null;
            for (JsonElement e : server.list("course", "contracts")) {
                JsonObject c = e.getAsJsonObject();
                if (userId.equals(str(c, "userId")) && courseId.equals(str(c, "courseId"))
                        && (no.isEmpty() || no.equals(str(c, "contractNo")))) found = c;
            }
            if (found == null) {
                JsonObject none = new JsonObject();
                none.addProperty("contractNo", "");
                none.addProperty("url", "");
                none.addProperty("signStatus", false);
                return none;
            }
            return view(found);
        });

        // the e-sign service's page: opening it signs the contract
        server.get("/edu/app/aiqian/signPage", req -> {
            JsonObject contract = server.find("course", "contracts", "contractNo", req.param("contractNo", ""));
            if (contract == null) throw new ApiServer.ApiError(500, "合同不存在");
            contract.addProperty("signStatus", true);
            return view(contract);
        });

        // ---- paying: free courses are enrolled at once, others get an unpaid order ----
        server.post("/edu/aliPay/v2/appPay", req -> {
            JsonObject order = order(server, req, "0");
            return order == null ? "" : alipayOrderInfo(order);
        });

        server.post("/pay/wechat/v2/order-create", req -> {
            JsonObject order = order(server, req, "1");
            return order == null ? null : wechatPayParams(order);
        });
    }

    /** A copy of the course as `userId` sees it: bought or not, and where they got to in each video. */
    static JsonObject forUser(ApiServer server, String userId, JsonObject course) {
        JsonObject c = course.deepCopy();
        boolean bought = userId != null && owns(server, userId, str(c, "id"));
        c.addProperty("isBuy", bought ? 1 : 0);
        String lastSeen = "";
        if (c.has("courseChapterRespVOS")) {
            for (JsonObject v : videos(c)) {
                JsonObject cv = v.getAsJsonObject("courseVideo");
                for (JsonElement e : server.list("course", "userVideos")) {
                    JsonObject uv = e.getAsJsonObject();
                    if (str(uv, "userId").equals(userId) && str(uv, "courseVideoId").equals(str(v, "id"))) {
                        cv.addProperty("userVideoPlayDuration", str(uv, "videoPlayDuration"));
                        cv.addProperty("userProgressStatus", str(uv, "progressStatus"));
                    }
                }
            }
            for (JsonElement e : server.list("course", "userVideos")) {
                JsonObject uv = e.getAsJsonObject();
                if (str(uv, "userId").equals(userId) && str(uv, "courseId").equals(str(c, "id"))) lastSeen = str(uv, "courseVideoId");
            }
            for (JsonElement e : c.getAsJsonArray("courseChapterRespVOS")) progress(e.getAsJsonObject());
        }
        c.addProperty("userCourserVideoSeeId", lastSeen);
        return c;
    }

    private static boolean owns(ApiServer server, String userId, String courseId) {
        for (JsonElement e : server.list("course", "userCourses")) {
            JsonObject uc = e.getAsJsonObject();
            if (userId.equals(str(uc, "userId")) && courseId.equals(str(uc, "courseId"))) return true;
        }
        return false;
    }

    /** Sets a chapter's "seeProgress" (finished/all videos below it); answers {finished, all}. */
    private static int[] progress(JsonObject chapter) {
        int[] n = {0, 0};
        for (JsonElement e : chapter.getAsJsonArray("children")) {
            JsonObject child = e.getAsJsonObject();
            if (child.has("courseVideo")) {
                n[1]++;
                if ("2".equals(str(child.getAsJsonObject("courseVideo"), "userProgressStatus"))) n[0]++;
            } else if (child.has("children")) {
                int[] m = progress(child);
                n[0] += m[0];
                n[1] += m[1];
            }
        }
        chapter.addProperty("seeProgress", n[0] + "/" + n[1]);
        return n;
    }

    private static JsonObject course(ApiServer server, String id) {
        JsonObject course = server.find("course", "products", "id", id);
        if (course == null) throw new ApiServer.ApiError(500, "课程不存在");
        return course;
    }

    /** The course's videos in catalog order. */
    private static java.util.List<JsonObject> videos(JsonObject course) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        collect(course.getAsJsonArray("courseChapterRespVOS"), out);
        return out;
    }

    private static void collect(JsonArray nodes, java.util.List<JsonObject> out) {
        if (nodes == null) return;
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("courseVideo") && n.get("type").getAsInt() == 1) out.add(n);
            if (n.has("children")) collect(n.getAsJsonArray("children"), out);
        }
    }

    /** The course's live lesson on air now (live.json "liveRooms", liveStatus 1), as the live calendar lists it; else null. */
    private static JsonObject onAir(ApiServer server, String courseId) {
        for (JsonElement e : server.list("live", "liveRooms")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("liveStatus").getAsInt() == 1 && r.getAsJsonArray("courseInfoVoList").toString().contains("\"" + courseId + "\"")) {
                JsonObject item = r.deepCopy();
                for (String k : new String[]{"liveToken", "userIds", "bannedUserIds", "silencedUserIds"}) item.remove(k);
                return item;
            }
        }
        return null;
    }

    /** Keeps the user's watch history (course.json "videoHistory") in step: one row per course. */
    private static void history(ApiServer server, String userId, JsonObject course, JsonObject video, String position) {
        JsonArray list = server.list("course", "videoHistory");
        JsonObject row = null;
        for (JsonElement e : list) {
            JsonObject h = e.getAsJsonObject();
            if (userId.equals(str(h, "userId")) && h.has("userVideoDtos")
                    && str(course, "id").equals(str(h.getAsJsonObject("userVideoDtos"), "courseId"))) row = h;
        }
        if (row != null) list.remove(row);
        row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("type", 1);
        JsonObject cv = video.getAsJsonObject("courseVideo");
        JsonObject dto = new JsonObject();
        dto.addProperty("id", str(video, "id"));      // the lesson the row opens
        dto.addProperty("courseId", str(course, "id"));
        dto.addProperty("courseName", str(course, "name"));
        dto.addProperty("courseVideoId", str(video, "id"));
        dto.addProperty("courseVideoName", str(video, "name"));
        dto.addProperty("courseVideo", str(cv, "courseVideo"));
        dto.addProperty("videoCover", str(cv, "videoCover"));
        long all = seconds(str(cv, "duration"));
        long seen = seconds(position);
        dto.addProperty("courseDuration", String.valueOf(all));
        dto.addProperty("userDuration", String.valueOf(seen));
        dto.addProperty("watchProgress", all == 0 ? 0.0 : Math.min(100.0, seen * 100.0 / all));
        dto.addProperty("updateTime", LocalDateTime.now().format(TIME));
        row.add("userVideoDtos", dto);
        JsonArray newest = new JsonArray();
        newest.add(row);
        newest.addAll(list);
        server.area("course").add("videoHistory", newest);
    }

    /**
     * Makes the order of goodsId (a course, goodsType 1; else a question bank of start.json) for the
     * user. A free course is enrolled, a free bank taken (one of the user's banks) at once, and
     * neither gives an order (null).
     */
    private static JsonObject order(ApiServer server, ApiServer.Request req, String payType) {
        String userId = req.requireUser().get("id").getAsString();
        String goodsId = req.param("goodsId", "");
        String goodsType = req.param("goodsType", "1");
        JsonObject goods = "1".equals(goodsType) ? course(server, goodsId) : server.find("start", "questionBanks", "id", goodsId);
        if (goods != null && goods.get("isFree").getAsInt() == 0) {
            if (!"1".equals(goodsType)) {
                PracticeRoutes.addUserBank(server, userId, goodsId);
            } else if (!owns(server, userId, goodsId)) {
                JsonObject uc = new JsonObject();
                uc.addProperty("userId", userId);
                uc.addProperty("courseId", goodsId);
                uc.addProperty("purchasingTime", LocalDateTime.now().format(TIME));
                uc.addProperty("validityPeriod", LocalDateTime.now().plusYears(1).format(TIME));
                server.list("course", "userCourses").add(uc);
            }
            return null;
        }
        BigDecimal price = goods == null ? BigDecimal.ZERO : new BigDecimal(str(goods, "price"));
        String code = req.param("invitationCode", "");
        JsonObject coupon = code.isEmpty() ? null : server.find("course", "coupons", "code", code);
        BigDecimal off = coupon == null ? BigDecimal.ZERO : new BigDecimal(str(coupon, "discountVal")).min(price);
        JsonObject order = new JsonObject();
        order.addProperty("id", ApiServer.newId());
        order.addProperty("orderNo", "DD" + ApiServer.newId());
        order.addProperty("userId", userId);
        order.addProperty("commodityId", goodsId);
        order.addProperty("goodsType", goodsType);
        order.addProperty("name", goods == null ? goodsId : str(goods, "name"));
        order.addProperty("cover", goods == null ? "" : str(goods, "cover"));
        order.addProperty("originalPrice", price.setScale(2).toPlainString());
        order.addProperty("disbursements", price.subtract(off).setScale(2).toPlainString());
        order.addProperty("payType", payType);
        order.addProperty("payStatus", "0");
        order.addProperty("orderStatus", "0");
        order.addProperty("inviteCode", code);
        order.addProperty("userAddressId", req.param("userAddressId", ""));
        order.addProperty("contractNo", req.param("contractNo", ""));
        order.addProperty("isHaveGiftGoods", goods == null || !goods.has("isHaveGiftGoods") ? 0 : goods.get("isHaveGiftGoods").getAsInt());
        order.addProperty("placeOrderTime", LocalDateTime.now().format(TIME));
        order.addProperty("createTime", LocalDateTime.now().format(TIME));
        server.list("orders", "orders").add(order);
        return order;
    }

    /** The order string the Alipay SDK is handed for an order (also for paying it again). */
    static String alipayOrderInfo(JsonObject order) {
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + str(order, "orderNo")
                + "&total_amount=" + str(order, "disbursements") + "&subject=" + str(order, "name");
    }

    /** The parameters the WeChat app is handed to pay an order (also for paying it again). */
    static JsonObject wechatPayParams(JsonObject order) {
        JsonObject out = new JsonObject();
        out.addProperty("appid", "wxstub");
        out.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        out.addProperty("packageValue", "Sign=WXPay");
        out.addProperty("partnerId", "stub");
        out.addProperty("prepayId", str(order, "orderNo"));
        out.addProperty("sign", "");
        out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return out;
    }

    private static JsonObject view(JsonObject contract) {
        JsonObject out = new JsonObject();
        out.add("contractNo", contract.get("contractNo"));
        out.add("url", contract.get("url"));
        out.add("signStatus", contract.get("signStatus"));
        return out;
    }

    private static long seconds(String hms) {
        if (hms == null || hms.isEmpty()) return 0;
        long s = 0;
        for (String p : hms.split(":")) s = s * 60 + Long.parseLong(p.trim());
        return s;
    }
}
