/*
 * Carries the room id and user id for an RTC token request; both are set by the constructor and
 * can be read or replaced through plain getters and setters.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class GetRtcTokenRequest extends BaseRequest{
    private long ActivityId;/*房间号*/
    private long UserId;/*用户ID*/

    public GetRtcTokenRequest(long activityId, long userId) {
        ActivityId = activityId;
        UserId = userId;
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
}
