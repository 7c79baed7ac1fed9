/*
 * Groups a list of HotSellRemindMessage items under one activity id. The list is stored and
 * returned by reference, with no copying and no null check.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class RemindMessageContainer {
    private List<HotSellRemindMessage> Product;
    private long ActivityId;

    public List<HotSellRemindMessage> getProduct() {
        return Product;
    }

    public void setProduct(List<HotSellRemindMessage> product) {
        Product = product;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }
}
