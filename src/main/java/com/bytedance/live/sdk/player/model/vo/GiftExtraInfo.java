/*
 * Holds the details specific to a gift message: who sent it and what was sent, as a GiftUserInfo
 * and a GiftRewardInfo.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftExtraInfo {
    /**
     * 送礼物的用户信息
     */
    private GiftUserInfo User;
    /**
     * 礼物信息
     */
    private GiftRewardInfo GiftRewardInfo;

    public GiftUserInfo getUser() {
        return User;
    }

    public void setUser(GiftUserInfo user) {
        User = user;
    }

    public GiftRewardInfo getGiftRewardInfo() {
        return GiftRewardInfo;
    }

    public void setGiftRewardInfo(GiftRewardInfo giftRewardInfo) {
        GiftRewardInfo = giftRewardInfo;
    }
}
