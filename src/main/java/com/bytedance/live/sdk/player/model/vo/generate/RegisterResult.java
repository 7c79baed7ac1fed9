/*
 * Holds what a registration returns: a numeric user id, a nickname, a token and an external user
 * id string. All are set and read through plain accessors with no checks, and the external id
 * field alone is named in lower camel case.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class RegisterResult {
    private long UserId;
    private String Nickname;
    private String Token;
    private String externalUserId;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }
}
