/*
 * Public gift id and gift count for sending a gift; this class does not extend BaseRequest.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class SendGiftRequest {
    public long giftId;
    public int giftCount;
}
