// Part of the API server stand-in (stub.api.ApiServer): the "account" area, on the state loaded
// from stubs/data/api/account.json: users (each with its "info", its chosen question-bank types
// "questionBankGroupTypes" and the current one "questionBankGroupTypeId", its "addresses"),
// "smsCodes" (the codes the SMS gateway would have sent, by phone number) and "areas" (provinces,
// cities and districts by parentId). Here: SMS code, login, logout, account removal, user info and
// avatar, the user's question-bank types (the type tree is start.json's), addresses and areas.
package stub.api.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import stub.api.ApiServer;
import stub.api.ApiServer.ApiError;

public class AccountRoutes implements ApiServer.Routes {
    private final Random random = new Random();

    @Override
    public void register(ApiServer server) {
        // sends (here: stores) a six-digit code for the phone number; the app takes any answer but null as sent
        server.get("/app/sms/code", req -> {
            String mobile = req.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(500, "手机号格式错误");
            String code = String.format("%06d", random.nextInt(1000000));
            server.area("account").getAsJsonObject("smsCodes").addProperty(mobile, code);
            return true;
        });

        // SMS login: checks and uses up the code, registers an unknown number, opens a session
        server.post("/app/auth/login", req -> {
            if (!"sms".equals(req.param("grantType"))) throw new ApiError(500, "不支持的授权类型");
            String mobile = req.param("phonenumber", "");
            JsonObject codes = server.area("account").getAsJsonObject("smsCodes");
            if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(req.param("smsCode"))) {
                throw new ApiError(500, "验证码错误");
            }
            codes.remove(mobile);
            JsonObject user = server.find("account", "users", "phone", mobile);
            boolean isNew = user == null;
            if (isNew) {
                user = new JsonObject();
                String id = ApiServer.newId();
                user.addProperty("id", id);
                user.addProperty("phone", mobile);
                JsonObject info = new JsonObject();
                info.addProperty("id", id);
                info.addProperty("userId", id);
                info.addProperty("userName", mobile);
                info.addProperty("phonenumber", mobile);
                info.addProperty("nickName", "用户" + mobile.substring(7));
                info.addProperty("sex", 0);
                user.add("info", info);
                server.list("account", "users").add(user);
            }
            String token = server.openSession(user.get("id").getAsString());
            JsonObject result = new JsonObject();
            result.addProperty("userId", user.get("id").getAsString());
            result.addProperty("access_token", token);
            result.addProperty("client_id", req.param("clientId", ""));
            result.addProperty("refreshToken", token);
            result.addProperty("isRegister", isNew ? "0" : "1");
            result.addProperty("expire_in", 604800);
            result.addProperty("refresh_expire_in", 604800);
            String typeId = user.has("questionBankGroupTypeId") ? user.get("questionBankGroupTypeId").getAsString() : null;
            JsonObject type = typeId == null ? null : server.find("start", "questionBankGroupTypes", "id", typeId);
            if (type != null) {
                JsonObject vo = new JsonObject();
                vo.addProperty("id", typeId);
                vo.addProperty("questionBankGroupTypeId", typeId);
                vo.addProperty("questionBankGroupTypeName", type.get("name").getAsString());
                vo.addProperty("sort", type.get("sort").getAsInt());
                vo.addProperty("hasChildren", type.get("hasChildren").getAsBoolean());
                result.add("allocateQuestionBankGroupTypeRespVO", vo);
            }
            return result;
        });

        server.post("/app/auth/logout", req -> {
            if (req.token() != null) server.closeSession(req.token());
            return null;
        });

        // removes the account and ends its session
        server.post("/app/student/logout", req -> {
            server.list("account", "users").remove(req.requireUser());
            server.closeSession(req.token());
            return true;
        });

        // the fields given (query), on the user's info
        server.post("/app/student/updateUserInfo", req -> {
            JsonObject info = req.requireUser().getAsJsonObject("info");
            for (String field : new String[]{"nickName", "birthday", "avatar", "email"}) {
                if (req.param(field) != null) info.addProperty(field, req.param(field));
            }
            if (req.param("sex") != null) info.addProperty("sex", Integer.parseInt(req.param("sex")));
            return true;
        });

        // keeps the picture (part "avatarfile") as the user's avatar
        server.post("/app/student/updateAvatar", req -> {
            JsonObject info = req.requireUser().getAsJsonObject("info");
            ApiServer.Part part = req.parts.get("avatarfile");
            if (part == null) throw new ApiError(500, "请选择图片");
            String url = server.saveUpload(part.fileName == null ? "avatar.jpg" : part.fileName, part.bytes);
            info.addProperty("avatar", url);
            JsonObject result = new JsonObject();
            result.addProperty("imgUrl", url);
            return result;
        });

        // ---- question-bank types: the tree (start.json) and the user's choices ----
        String typePath = "/app/edu/user-question-bank-type/";
        server.get(typePath + "getAllocateQuestionBankGroupTypeList", req -> typeChildren(server, "0"));
        server.get(typePath + "getChildrenQuestionBankGroupTypeList", req -> typeChildren(server, req.param("id", "")));

        server.get(typePath + "getUserQuestionBankGroupTypeList", req -> {
            JsonObject user = req.requireUser();
            String current = user.has("questionBankGroupTypeId") ? user.get("questionBankGroupTypeId").getAsString() : "";
            JsonArray out = new JsonArray();
            for (JsonElement e : userTypes(user)) {
                JsonObject choice = e.getAsJsonObject();
                String typeId = choice.get("questionBankGroupTypeId").getAsString();
                JsonObject item = new JsonObject();
                item.add("id", choice.get("id"));
                item.addProperty("questionBankGroupTypeId", typeId);
                item.addProperty("userId", user.get("id").getAsString());
                item.addProperty("isChecked", typeId.equals(current) ? 1 : 0);
                // the type's own fields, from the tree, as the tree's lists give them
                JsonObject type = type(server, typeId);
                for (String field : new String[]{"name", "level", "classType", "hasChildren"}) {
                    if (type != null && type.has(field)) item.add(field, type.get(field));
                }
                JsonArray names = new JsonArray();
                for (JsonObject t = type; t != null; t = type(server, t.get("parentId").getAsString())) {
                    names.add(t.get("name"));
                }
                JsonArray path = new JsonArray();
                for (int i = names.size() - 1; i >= 0; i--) path.add(names.get(i));
                item.add("questionBankGroupTypeNameList", path);
                out.add(item);
            }
            return out;
        });

        // adds the type to the user's list (once) and makes it the current one
        server.post(typePath + "createUserQuestionBankGroupType", req -> {
            JsonObject user = req.requireUser();
            String typeId = req.param("questionBankGroupTypeId", "");
            if (type(server, typeId) == null) throw new ApiError(500, "题库类型不存在");
            JsonObject choice = null;
            for (JsonElement e : userTypes(user)) {
                if (e.getAsJsonObject().get("questionBankGroupTypeId").getAsString().equals(typeId)) choice = e.getAsJsonObject();
            }
            if (choice == null) {
                choice = new JsonObject();
                choice.addProperty("id", ApiServer.newId());
                choice.addProperty("questionBankGroupTypeId", typeId);
                userTypes(user).add(choice);
            }
            user.addProperty("questionBankGroupTypeId", typeId);
            return choice.get("id").getAsString();
        });

        server.delete(typePath + "deleteUserQuestionBankGroupType", req -> {
            JsonObject user = req.requireUser();
            JsonArray types = userTypes(user);
            for (int i = 0; i < types.size(); i++) {
                JsonObject choice = types.get(i).getAsJsonObject();
                if (choice.get("id").getAsString().equals(req.param("id", ""))) {
                    types.remove(i);
                    if (choice.get("questionBankGroupTypeId").equals(user.get("questionBankGroupTypeId"))) {
                        user.remove("questionBankGroupTypeId");
                    }
                    return true;
                }
            }
            return false;
        });

        // ---- addresses and areas ----
        server.get("/app/edu/user-address/getUserAddressList", req -> addresses(req.requireUser()));

        server.get("/app/edu/user-address/get", req -> address(req.requireUser(), req.param("id", "")));

        server.post("/app/edu/user-address/create", req -> {
            JsonObject user = req.requireUser();
            JsonObject address = new JsonObject();
            address.addProperty("id", ApiServer.newId());
            address.addProperty("userId", user.get("id").getAsString());
            fillAddress(server, user, address, req);
            addresses(user).add(address);
            return address.get("id").getAsString();
        });

        server.put("/app/edu/user-address/update", req -> {
            JsonObject user = req.requireUser();
            fillAddress(server, user, address(user, req.param("id", "")), req);
            return true;
        });

        server.delete("/app/edu/user-address/delete", req -> addresses(req.requireUser()).remove(address(req.requireUser(), req.param("id", ""))));

        server.post("/app/edu/area/getProvince", req -> areaChildren(server, "0"));
        server.post("/app/edu/area/getArea", req -> areaChildren(server, req.param("id", "")));
    }

    private static JsonObject type(ApiServer server, String id) {
        return server.find("start", "questionBankGroupTypes", "id", id);
    }

    /** The types under parentId, as the app's QuestionBankClassificationItem. */
    private static JsonArray typeChildren(ApiServer server, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("start", "questionBankGroupTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("parentId").getAsString().equals(parentId)) continue;
            JsonObject item = t.deepCopy();
            if (!item.has("enabled")) item.addProperty("enabled", "t");
            out.add(item);
        }
        return out;
    }

    private static JsonArray userTypes(JsonObject user) {
        if (!user.has("questionBankGroupTypes")) user.add("questionBankGroupTypes", new JsonArray());
        return user.getAsJsonArray("questionBankGroupTypes");
    }

    private static JsonArray addresses(JsonObject user) {
        if (!user.has("addresses")) user.add("addresses", new JsonArray());
        return user.getAsJsonArray("addresses");
    }

    private static JsonObject address(JsonObject user, String id) {
        for (JsonElement e : addresses(user)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(500, "地址不存在");
    }

    /** Sets the address's fields from the request; the region name is the areas' names and the street. */
    private static void fillAddress(ApiServer server, JsonObject user, JsonObject address, ApiServer.Request req) {
        StringBuilder region = new StringBuilder();
        for (String field : new String[]{"provinceId", "cityId", "areaId"}) {
            JsonObject area = server.find("account", "areas", "areaId", req.param(field, ""));
            if (area == null) throw new ApiError(500, "请选择所在地区");
            address.addProperty(field, Integer.parseInt(req.param(field)));
            if (region.indexOf(area.get("name").getAsString()) < 0) region.append(area.get("name").getAsString());
        }
        for (String field : new String[]{"receiverName", "receiverPhone", "address"}) {
            address.addProperty(field, req.param(field, ""));
        }
        address.addProperty("regionName", region + req.param("address", ""));
        int isDefault = Integer.parseInt(req.param("isDefault", "0"));
        if (isDefault == 1) {
            for (JsonElement e : addresses(user)) e.getAsJsonObject().addProperty("isDefault", 0);
        }
        address.addProperty("isDefault", isDefault);
    }

    private static JsonArray areaChildren(ApiServer server, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.list("account", "areas")) {
            if (e.getAsJsonObject().get("parentId").getAsString().equals(parentId)) out.add(e);
        }
        return out;
    }
}
