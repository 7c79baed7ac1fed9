/*
 * Carries an RTC token string in a BaseResult subtype; the package-private field is null until
 * set.
 */
package com.bytedance.live.sdk.player.model.vo.server;

/**
 * rtc token
 */
public class RtcTokenResult extends BaseResult {

    String Token;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
