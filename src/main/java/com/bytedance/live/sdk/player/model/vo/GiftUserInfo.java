/*
 * Identifies the user who sent a gift by nickname, numeric user id and external id string.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftUserInfo {

    /**
     * 送礼物者的用户昵称
     */
    private String Nickname;


    /**
     * 送礼物者的用户Id
     */
    private long UserId;

    /**
     * 送礼物者的用户externalId
     */
    private String ExternalId;


    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }
}
