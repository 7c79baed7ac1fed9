/*
 * Pairs a gift reward's common metadata with its sender and gift details; GiftPollingResponse
 * carries lists of these.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftRewardMessage {
    private GiftCommonInfo Common;
    private GiftExtraInfo Extra;

    public GiftCommonInfo getCommon() {
        return Common;
    }

    public void setCommon(GiftCommonInfo common) {
        Common = common;
    }

    public GiftExtraInfo getExtra() {
        return Extra;
    }

    public void setExtra(GiftExtraInfo extra) {
        Extra = extra;
    }
}
