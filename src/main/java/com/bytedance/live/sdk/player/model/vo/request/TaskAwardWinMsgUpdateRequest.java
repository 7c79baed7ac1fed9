package com.bytedance.live.sdk.player.model.vo.request;

/**
 * Carries the contact details for a prize winner; all of the String fields may be null.
 */
public class TaskAwardWinMsgUpdateRequest extends BaseRequest{
    /**
     * ActivityId 直播间Id
     * TaskAwardId 奖励Id
     * TaskAwardItemId 奖品ID
     * AwardTel 联系电话
     * AwardAddress 地址
     * ReceiverName 名称
     * */

    public long ActivityId;//活动ID
    public String TaskAwardId;//中奖列表ID
    public String TaskAwardItemId;//中奖用户ID
    public String AwardTel;// 中奖用户电话
    public String AwardAddress;// 中奖用户地址
    public String ReceiverName;// 中奖用户姓名

    /**
     * Four String parameters are adjacent (taskAwardItemId, awardTel, awardAddress, receiverName),
     * so their order must be respected.
     */
    public TaskAwardWinMsgUpdateRequest(long activityId, String taskAwardId, String taskAwardItemId, String awardTel, String awardAddress, String receiverName) {
        ActivityId = activityId;
        TaskAwardId = taskAwardId;
        TaskAwardItemId = taskAwardItemId;
        AwardTel = awardTel;
        AwardAddress = awardAddress;
        ReceiverName = receiverName;
    }
}
