/*
 * Carries the room id, user id, device id and device type for starting a private chat. All four
 * values are set through the constructor and can be read or replaced through getters and setters.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class StartPrivateChatRequest extends BaseRequest{
    /*开始私聊请求*/

    /*ActivityId 房间Id*/
    /*UserId 用户Id*/
    /**DeviceId 设备Id*/
    /**DeviceType 设备类型*/

    private long ActivityId;
    private long UserId;
    /**
     * Device id is held as a long, so identifiers that are not numeric cannot be stored here.
     */
    private long DeviceId;
    /**
     * DeviceType is a plain int with no constants defined in this class, so its values come from
     * the caller.
     */
    private int DeviceType;

    public StartPrivateChatRequest(long activityId, long userId, long deviceId, int deviceType) {
        ActivityId = activityId;
        UserId = userId;
        DeviceId = deviceId;
        DeviceType = deviceType;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(long deviceId) {
        DeviceId = deviceId;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }
}
