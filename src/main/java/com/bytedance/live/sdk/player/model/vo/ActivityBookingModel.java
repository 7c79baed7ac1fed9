package com.bytedance.live.sdk.player.model.vo;

/** A not-yet-started live room the viewer wants to book, handed to the host app's ActivityBookListener. */
public class ActivityBookingModel {

    private final String activityName;
    private final long activityId;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final String nickName;
    private final String externalUserId;
    private final long userId;

    public ActivityBookingModel(String activityName, long activityId, long startTimeMillis, long endTimeMillis,
                                String nickName, String externalUserId, long userId) {
        this.activityName = activityName;
        this.activityId = activityId;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.nickName = nickName;
        this.externalUserId = externalUserId;
        this.userId = userId;
    }

    public String getActivityName() {
        return activityName;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public String getNickName() {
        return nickName;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public long getUserId() {
        return userId;
    }
}
