// Part of the API server stand-in (stub.api.ApiServer): the "account" area, on the state loaded
// from stubs/data/api/account.json (users, and "smsCodes": the codes the SMS gateway would have
// sent, by phone number). Here: SMS code, SMS login, logout; the account part adds the rest.
package stub.api.routes;

import com.google.gson.JsonObject;

import java.util.Random;

import stub.api.ApiServer;
import stub.api.ApiServer.ApiError;

public class AccountRoutes implements ApiServer.Routes {
    private final Random random = new Random();

    @Override
    public void register(ApiServer server) {
        // sends (here: stores) a six-digit code for the phone number
        server.get("/app/sms/code", req -> {
            String mobile = req.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(500, "手机号格式错误");
            String code = String.format("%06d", random.nextInt(1000000));
            server.area("account").getAsJsonObject("smsCodes").addProperty(mobile, code);
            return null;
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
    }
}
