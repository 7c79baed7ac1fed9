/*
 * Pairs a ProductOrderMessage with the id of the activity it belongs to. Both fields pass through
 * plain accessors.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class ProductOrderMessageInfo {

    private ProductOrderMessage Message;
    private String ActivityId;

    public ProductOrderMessage getMessage() {
        return Message;
    }

    public void setMessage(ProductOrderMessage Message) {
        this.Message = Message;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

}
