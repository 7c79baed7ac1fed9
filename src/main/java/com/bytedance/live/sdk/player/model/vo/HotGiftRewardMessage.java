/*
 * Holds one gift reward entry, made up of the sending user and an integer amount, both read and
 * replaced through plain getters and setters.
 */
package com.bytedance.live.sdk.player.model.vo;

public class HotGiftRewardMessage {

    private GiftUserInfo User;

    private int Amount;

    public GiftUserInfo getUser() {
        return User;
    }

    public void setUser(GiftUserInfo user) {
        User = user;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }
}
