/*
 * Plain holder of an activity id, a user id and a check-in id, with getters and setters and no
 * logic.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CheckInNotifyResult {

    private long ActivityId;
    private String UserId;
    private String CheckInId;

    public long getActivityId() {
        return ActivityId;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getCheckInId() {
        return CheckInId;
    }

    public void setCheckInId(String checkInId) {
        CheckInId = checkInId;
    }
}
