/*
 * Holds the signed-in viewer: ids, nickname, avatar, a room auth mode that defaults to PUBLIC, a
 * registration flag, two token slots and two status flags. getToken and getStatus each merge a
 * pair of fields, so the setter a caller chooses decides what those getters report.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.TVULiveRoom;

public class LiveUser {
    private long UserId;
    private String ExternalUserId;
    private String Nickname;
    private String JwtToken;
    /**
     *是否需要授权，true:直播间需要授权，false:直播间公开
     */
    private boolean Status;
    private String AvatarUrl;
    private TVULiveRoom.TVURoomAuthMode authMode = TVULiveRoom.TVURoomAuthMode.PUBLIC;
    private boolean isRegistered;


    /**
     * Writes both the capitalised and the lowercase flag, so setStatus(false) clears a true left
     * in either one.
     */
    public void setStatus(boolean status) {
        this.status = status;
        Status = status;
    }
    /**
     * Returns true when either flag is true, so writing false to only one field leaves the result
     * true if the other was set.
     */
    public boolean getStatus() { return status || Status;}



    /**
     * Writes both token slots, so getToken returns the new value: with JwtToken "a",
     * updateToken("b") makes getToken return "b".
     */
    public void updateToken(String token) {
        this.token = token;
        JwtToken = token;
    }

    /**
     * Writes only the plain token. While JwtToken is non-empty, getToken still returns it: with
     * JwtToken "a", setToken("b") leaves getToken at "a".
     */
    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    // JwtToken takes precedence over the plain token when set
    public String getToken() {
        if (!StringUtils.isEmpty(JwtToken)) {
            return JwtToken;
        }
        return token;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
    public long getUserId() {
        return this.UserId;
    }
    public void setExternalUserId(String ExternalUserId) {
        this.ExternalUserId = ExternalUserId;
    }
    public String getExternalUserId() {
        return this.ExternalUserId;
    }
    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }
    public String getNickname() {
        return this.Nickname;
    }
    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }
    public String getAvatarUrl() {
        return this.AvatarUrl;
    }

    public TVULiveRoom.TVURoomAuthMode getAuthMode() {
        return authMode;
    }

    public void setAuthMode(TVULiveRoom.TVURoomAuthMode authMode) {
        this.authMode = authMode;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }

    private boolean status;


    public String getJwtToken() {
        return JwtToken;
    }

    /**
     * Changing only JwtToken switches what getToken returns whenever the new value is non-empty.
     */
    public void setJwtToken(String jwtToken) {
        JwtToken = jwtToken;
    }

    /**
     * Gives the same result as getStatus, with the two operands in the other order.
     */
    public boolean isStatus() {
        return Status||status;
    }

}
