package com.bytedance.live.sdk.player.model;

/** Who is about to comment, handed to the host app's CommentEditingListener. */
public class CommentUserModel {

    private final long activityId;
    private final String nickname;
    private final String externalUserId;
    private final long userId;

    public CommentUserModel(long activityId, String nickname, String externalUserId, long userId) {
        this.activityId = activityId;
        this.nickname = nickname;
        this.externalUserId = externalUserId;
        this.userId = userId;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public long getUserId() {
        return userId;
    }
}
