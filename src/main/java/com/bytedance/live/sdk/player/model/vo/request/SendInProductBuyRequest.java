/*
 * Public product id and room id for a product purchase; this class does not extend BaseRequest.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class SendInProductBuyRequest {
    public long ProductId;
    public long ActivityId;
}
