// Stand-in for the Aliyun one-key login SDK (sign-in service): the answer given to a
// TokenResultListener, read back from its JSON.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public String getToken() { return token; }

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    static String toJson(String code, String msg) {
        TokenRet ret = new TokenRet();
        ret.code = code;
        ret.msg = msg;
        return new Gson().toJson(ret);
    }

    /** The answer the stand-in gives to every token request: the one-key page is unavailable. */
    public static String unavailable() {
        return toJson("600008", "一键登录不可用");
    }
}
