// Part of the API server stand-in (stub.api.ApiServer): the routes of the "orders" area, on the
// state loaded from stubs/data/api/orders.json: the user's purchase orders ("orders", which the
// course area's pay routes add to), their detail, cancelling and paying again, parcel tracking
// ("packageTracking") and order contracts ("contracts"); exchange codes ("exchangeCodes") and
// express tracking numbers ("trackingCodes") exchanged for goods: an exchange makes an exchange or
// tracking order ("exchangeOrders", "trackingOrders") and the user's goods ("userGoods"; a course
// also joins the user's courses, course.json "userCourses", a bank the user's banks, practice.json
// "userBanks"), which the order lists, the details and the exchange result show. An unpaid order
// is closed 30 minutes after it was placed.
package stub.api.routes;

import static stub.api.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

import stub.api.ApiServer;
import stub.api.ApiServer.ApiError;

public class OrderRoutes implements ApiServer.Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long PAY_MINUTES = 30;

    @Override
    public void register(ApiServer server) {
        // ---- purchase orders ----
        server.get("/app/edu/order/getUserOrderList", req -> {
            String userId = userId(req);
            String name = req.param("goodsName", "");
            JsonArray out = new JsonArray();
            for (JsonObject o : mine(server, "orders", userId)) {
                if (str(o, "name").contains(name)) out.add(view(server, req, o));
            }
            return reversed(out);
        });
        server.post("/app/edu/order/getOrderDetail", req -> view(server, req, order(server, req)));
        server.post("/app/edu/order/cancel", req -> {
            JsonObject o = order(server, req);
            if (!unpaid(o)) throw new ApiError(500, "订单当前状态不能取消");
            o.addProperty("payStatus", "4");
            o.addProperty("orderStatus", "4");
            return true;
        });
        // pays an unpaid order again, with the way it was first paid (payType 1 WeChat, else Alipay)
        server.get("/edu/aliPay/rePay", req -> {
            JsonObject o = server.find("orders", "orders", "orderNo", req.param("outTradeNo", ""));
            if (o == null || !userId(req).equals(str(o, "userId"))) throw new ApiError(500, "订单不存在");
            if (!unpaid(o)) throw new ApiError(500, "订单已支付或已关闭");
            JsonObject out = new JsonObject();
            out.addProperty("appAliPayResult", CourseRoutes.alipayOrderInfo(o));
            out.add("appWechatResult", CourseRoutes.wechatPayParams(o));
            out.addProperty("payType", "1".equals(str(o, "payType")) ? 1 : 0);
            return out;
        });
        server.get("/app/edu/package-tracking/getPackageTracking", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.list("orders", "packageTracking")) {
                if (str(e.getAsJsonObject(), "trackingNumber").equals(req.param("trackingNumber", ""))) out.add(e);
            }
            return reversed(out);   // newest first
        });
        // the order's contract: the orders area's, else the one signed before paying (course area)
        server.post("/edu/app/aiqian/getContractInfo", req -> {
            JsonObject o = order(server, req);
            JsonObject c = server.find("orders", "contracts", "orderNo", str(o, "orderNo"));
            if (c != null) return c;
            JsonObject signed = str(o, "contractNo").isEmpty() ? null
                    : server.find("course", "contracts", "contractNo", str(o, "contractNo"));
            if (signed == null) throw new ApiError(500, "该订单没有签署协议");
            JsonObject out = new JsonObject();
            out.addProperty("contractNo", str(signed, "contractNo"));
            out.addProperty("status", signed.get("signStatus").getAsBoolean() ? "2" : "1");
            out.addProperty("contractName", str(o, "name") + " 课程服务协议");
            out.addProperty("previewUrl", str(signed, "url"));
            return out;
        });
        // the e-sign service's contract page (a plain stand-in: the contract's record)
        server.get("/edu/app/aiqian/previewPage", req -> {
            JsonObject c = server.find("orders", "contracts", "contractNo", req.param("contractNo", ""));
            if (c == null) throw new ApiError(500, "合同不存在");
            return c;
        });

        // ---- exchange and tracking-number orders ----
        server.get("/app/edu/order/getExchangeList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : mine(server, "exchangeOrders", req.requireUser().get("id").getAsString())) {
                if (named(o, req.param("goodsName", ""))) out.add(listItem(o, "exchangeCode"));
            }
            return reversed(out);
        });
        server.get("/app/edu/order/getTrackingNumberList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : mine(server, "trackingOrders", req.requireUser().get("id").getAsString())) {
                if (named(o, req.param("goodsName", ""))) out.add(listItem(o, "trackingNumber"));
            }
            return reversed(out);
        });
        server.post("/app/edu/order/getExchangeOneDetail", req -> {
            JsonObject o = own(server, req, "exchangeOrders", "exchangeCode", req.param("exchangeCode", ""));
            JsonObject out = new JsonObject();
            out.add("commodityVOList", goodsView(o));
            out.add("exchangeTime", o.get("exchangeTime"));
            out.add("orderNo", o.get("orderNo"));
            out.add("orderType", o.get("orderType"));
            out.add("redemptionCode", o.get("exchangeCode"));
            out.add("vid", o.get("id"));
            return out;
        });
        server.post("/app/edu/order/getTrackingNumberDetail", req -> {
            JsonObject o = own(server, req, "trackingOrders", "trackingNumber", req.param("trackingNumber", ""));
            JsonObject out = listItem(o, "trackingNumber");
            out.add("redemptionCode", o.get("orderNo"));
            out.add("commodityVOList", goodsView(o));
            return out;
        });

        // ---- exchanging a code ----
        server.post("/app/edu/exchanggecode/useExchanggeList", req -> {
            JsonObject code = usable(server, "exchangeCodes", "code", req.param("code", ""), "兑换码");
            JsonObject out = new JsonObject();
            out.add("commodityList", code.get("commodityList"));
            out.add("exchangeNum", code.get("exchangeNum"));
            out.add("exchangeTotal", code.get("exchangeTotal"));
            return out;
        });
        // a code whose goods are all given (exchangeNum == exchangeTotal)
        server.post("/app/edu/exchanggecode/useCommodityExchanggeCode", req -> {
            JsonObject code = usable(server, "exchangeCodes", "code", req.param("exchangeCode", ""), "兑换码");
            if (code.get("exchangeNum").getAsInt() != code.get("exchangeTotal").getAsInt()) {
                throw new ApiError(500, "请选择兑换项");
            }
            exchange(server, req, code, "exchangeOrders", code.getAsJsonArray("commodityList"));
            return true;
        });
        server.post("/app/edu/exchanggecode/useExchanggeCode", req -> {
            JsonObject code = usable(server, "exchangeCodes", "code", req.param("exchangeCode", ""), "兑换码");
            JsonArray picked = picked(req, code.getAsJsonArray("commodityList"));
            if (picked.size() != code.get("exchangeNum").getAsInt()) {
                throw new ApiError(500, "请选择" + code.get("exchangeNum").getAsInt() + "个兑换项");
            }
            exchange(server, req, code, "exchangeOrders", picked);
            return true;
        });
        server.get("/app/edu/crawling-order/getProductCodeList", req ->
                usable(server, "trackingCodes", "trackingNumber", req.param("trackingNumber", ""), "快递单号").get("products"));
        server.post("/app/edu/crawling-order/useCrawlingCode", req -> {
            JsonObject code = usable(server, "trackingCodes", "trackingNumber", req.param("exchangeCode", ""), "快递单号");
            JsonArray picked = picked(req, code.getAsJsonArray("products"));
            if (picked.size() == 0) throw new ApiError(500, "请至少选择1个兑换项");
            exchange(server, req, code, "trackingOrders", picked);
            return true;
        });
        // the goods the user's last exchange of a code / tracking number gave
        server.get("/app/edu/exchanggecode/getUserLastCommodityExchanggeUseGoodsListByRedemptionCode",
                req -> goodsOf(server, req, "redemptionCode", req.param("redemptionCode", "")));
        server.get("/app/edu/crawling-order/getUserLastCommodityExchanggeUseGoodsListByTrackingNumber",
                req -> goodsOf(server, req, "trackingNumber", req.param("trackingNumber", "")));
    }

    private static String userId(ApiServer.Request req) {
        return req.requireUser().get("id").getAsString();
    }

    private static JsonArray reversed(JsonArray in) {
        JsonArray out = new JsonArray();
        for (int i = in.size() - 1; i >= 0; i--) out.add(in.get(i));
        return out;
    }

    private static java.util.List<JsonObject> mine(ApiServer server, String key, String userId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.list("orders", key)) {
            if (userId.equals(str(e.getAsJsonObject(), "userId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject own(ApiServer server, ApiServer.Request req, String key, String field, String value) {
        for (JsonObject o : mine(server, key, userId(req))) if (value.equals(str(o, field))) return o;
        throw new ApiError(500, "订单不存在");
    }

    /** The user's order `orderNo`, closed first when its time to pay has run out. */
    private static JsonObject order(ApiServer server, ApiServer.Request req) {
        return own(server, req, "orders", "orderNo", req.param("orderNo", ""));
    }

    private static boolean unpaid(JsonObject o) {
        String s = str(o, "payStatus");
        if (!s.equals("0") && !s.equals("2")) return false;
        LocalDateTime placed = LocalDateTime.parse(str(o, "placeOrderTime"), TIME);
        if (placed.plusMinutes(PAY_MINUTES).isBefore(LocalDateTime.now())) {
            o.addProperty("payStatus", "4");
            o.addProperty("orderStatus", "4");
            return false;
        }
        return true;
    }

    /** A purchase order as the app reads it (MyOrderCourse): its goods, address and coupon. */
    private static JsonObject view(ApiServer server, ApiServer.Request req, JsonObject o) {
        unpaid(o);
        JsonObject v = o.deepCopy();
        JsonObject product = "1".equals(str(o, "goodsType")) ? server.find("course", "products", "id", str(o, "commodityId")) : null;
        JsonObject goods = new JsonObject();
        goods.addProperty("id", str(o, "commodityId"));
        goods.addProperty("name", str(o, "name"));
        goods.addProperty("cover", str(o, "cover"));
        goods.addProperty("type", "1".equals(str(o, "goodsType")) ? "1" : "2");
        goods.addProperty("classType", product == null ? "1" : "");
        goods.addProperty("isSign", product == null ? "1" : str(product, "isSign"));
        v.add("commodityVO", goods);
        JsonObject user = req.requireUser();
        if (!str(o, "userAddressId").isEmpty() && user.has("addresses")) {
            for (JsonElement e : user.getAsJsonArray("addresses")) {
                if (str(e.getAsJsonObject(), "id").equals(str(o, "userAddressId"))) v.add("userAddressRespVO", e);
            }
        }
        JsonObject coupon = str(o, "inviteCode").isEmpty() ? null : server.find("course", "coupons", "code", str(o, "inviteCode"));
        if (coupon != null) {
            JsonObject c = coupon.deepCopy();
            c.addProperty("originalPrice", str(o, "originalPrice"));
            c.addProperty("actualPrice", str(o, "disbursements"));
            c.addProperty("couponPrice", new java.math.BigDecimal(str(o, "originalPrice"))
                    .subtract(new java.math.BigDecimal(str(o, "disbursements"))).toPlainString());
            v.add("couponInfoRespVO", c);
        }
        return v;
    }

    private static boolean named(JsonObject order, String name) {
        for (JsonElement g : order.getAsJsonArray("goods")) if (str(g.getAsJsonObject(), "name").contains(name)) return true;
        return false;
    }

    /** An exchange or tracking-number order as its list shows it. */
    private static JsonObject listItem(JsonObject o, String codeKey) {
        JsonObject out = new JsonObject();
        out.add(codeKey, o.get(codeKey));
        out.add("id", o.get("id"));
        out.add("exchangeNum", o.get("exchangeNum"));
        out.add("exchangeTime", o.get("exchangeTime"));
        out.add("purchasingTime", o.get("purchasingTime"));
        out.add("validityPeriod", o.get("validityPeriod"));
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.add("purchasingTime", o.get("purchasingTime"));
            g.add("validityPeriod", o.get("validityPeriod"));
            goods.add(g);
        }
        out.add("commodityVOList", goods);
        return out;
    }

    private static JsonArray goodsView(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("validtoStringTime", str(o, "validityPeriod").isEmpty() ? "" : str(o, "validityPeriod").substring(0, 10).replace('-', '.'));
            out.add(g);
        }
        return out;
    }

    /** The code (or tracking number) `value` of list `key`, when it exists and is not used yet. */
    private static JsonObject usable(ApiServer server, String key, String field, String value, String what) {
        if (value.isEmpty()) throw new ApiError(500, "请输入" + what);
        JsonObject code = server.find("orders", key, field, value);
        if (code == null) throw new ApiError(500, what + "不存在");
        if (!str(code, "usedBy").isEmpty()) throw new ApiError(500, what + "已被使用");
        return code;
    }

    /** The goods of `offered` that the request's exchanggecodeUseGoosReqVOS pick (by id). */
    private static JsonArray picked(ApiServer.Request req, JsonArray offered) {
        Set<String> ids = new HashSet<>();
        if (req.body.isJsonObject() && req.body.getAsJsonObject().has("exchanggecodeUseGoosReqVOS")) {
            for (JsonElement e : req.body.getAsJsonObject().getAsJsonArray("exchanggecodeUseGoosReqVOS")) {
                ids.add(str(e.getAsJsonObject(), "id"));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : offered) if (ids.contains(str(e.getAsJsonObject(), "id"))) out.add(e);
        return out;
    }

    /** Uses the code for the user: the order it makes, the goods it gives and their courses and banks. */
    private static void exchange(ApiServer server, ApiServer.Request req, JsonObject code, String orders, JsonArray goods) {
        String userId = userId(req);
        boolean byTracking = orders.equals("trackingOrders");
        String value = byTracking ? str(code, "trackingNumber") : str(code, "code");
        String now = LocalDateTime.now().format(TIME);
        code.addProperty("usedBy", userId);
        JsonObject order = new JsonObject();
        order.addProperty("id", ApiServer.newId());
        order.addProperty("userId", userId);
        order.addProperty("orderNo", (byTracking ? "KD" : "DH") + ApiServer.newId());
        order.addProperty(byTracking ? "trackingNumber" : "exchangeCode", value);
        order.addProperty("exchangeNum", goods.size());
        order.addProperty("orderType", byTracking ? "快递单号兑换" : "兑换码兑换");
        order.addProperty("exchangeTime", now);
        order.addProperty("purchasingTime", now);
        String until = "";
        JsonArray kept = new JsonArray();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            until = str(g, "validtoTime");
            JsonObject k = new JsonObject();
            k.add("id", g.get("id"));
            k.add("name", g.get("name"));
            k.add("cover", g.get("cover"));
            k.add("type", g.get("type"));
            kept.add(k);
            boolean course = g.get("type").getAsInt() == 1 && server.find("course", "products", "id", str(g, "id")) != null;
            JsonObject mine = new JsonObject();
            mine.addProperty("userId", userId);
            mine.addProperty("redemptionCode", byTracking ? "" : value);
            mine.addProperty("trackingNumber", byTracking ? value : "");
            mine.add("userGoodsid", g.get("id"));
            mine.add("userGoodsName", g.get("name"));
            mine.addProperty("userGoodsType", course ? "1" : "2");
            JsonObject bank = server.find("start", "questionBanks", "id", str(g, "id"));   // a bank's kind: 1 chapters, else interview
            mine.addProperty("classType", bank == null ? 1 : bank.get("classType").getAsInt());
            mine.add("cover", g.get("cover"));
            mine.add("validtoTime", g.get("validtoTime"));
            mine.add("validtoStringTime", g.get("validtoTimeShowText"));
            mine.addProperty("price", "0.00");
            server.list("orders", "userGoods").add(mine);
            if (bank != null) PracticeRoutes.addUserBank(server, userId, str(g, "id"));
            if (course && !owns(server, userId, str(g, "id"))) {
                JsonObject uc = new JsonObject();
                uc.addProperty("userId", userId);
                uc.add("courseId", g.get("id"));
                uc.addProperty("purchasingTime", now);
                uc.add("validityPeriod", g.get("validtoTime"));
                server.list("course", "userCourses").add(uc);
            }
        }
        order.addProperty("validityPeriod", until);
        order.add("goods", kept);
        server.list("orders", orders).add(order);
    }

    private static boolean owns(ApiServer server, String userId, String courseId) {
        for (JsonElement e : server.list("course", "userCourses")) {
            JsonObject uc = e.getAsJsonObject();
            if (userId.equals(str(uc, "userId")) && courseId.equals(str(uc, "courseId"))) return true;
        }
        return false;
    }

    private static JsonArray goodsOf(ApiServer server, ApiServer.Request req, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject g : mine(server, "userGoods", userId(req))) if (value.equals(str(g, field))) out.add(g);
        return out;
    }
}
