/*
 * Public room id plus task award id and award item id; there is no constructor, so the fields
 * start at 0 and null.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class TaskAwardOpenRequest extends BaseRequest{

    public long ActivityId;
    public String TaskAwardId;
    public String TaskAwardItemId;

}
