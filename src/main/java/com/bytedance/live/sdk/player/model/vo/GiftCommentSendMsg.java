/*
 * Pairs a gift message's common metadata with its extra details, the same two parts
 * GiftRewardMessage holds.
 */
package com.bytedance.live.sdk.player.model.vo;

public class GiftCommentSendMsg {

    private GiftCommonInfo Common;
    private GiftExtraInfo Extra;

    public GiftCommonInfo getCommon() {
        return Common;
    }

    public void setCommon(GiftCommonInfo Common) {
        this.Common = Common;
    }

    public GiftExtraInfo getExtra() {
        return Extra;
    }

    public void setExtra(GiftExtraInfo Extra) {
        this.Extra = Extra;
    }
}
