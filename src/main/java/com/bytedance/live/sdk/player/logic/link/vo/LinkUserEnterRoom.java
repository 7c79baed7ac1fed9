/*
 * Holds a user's status change in a link room as string codes and turns those codes into booleans.
 * Status "1" means joined and "2" means left. For a user who has left, ForceStatus "1" marks a
 * self leave and "2" a kick.
 */
package com.bytedance.live.sdk.player.logic.link.vo;

public class LinkUserEnterRoom {
    public static final String USER_STATUS_JOINED = "1";
    public static final String USER_STATUS_LEFT = "2";
    public static final String LEAVE_REASON_SELF = "1";
    public static final String LEAVE_REASON_KICK = "2";
    private String UserId;
    private String Status;
    private String ForceStatus;
    private String Nickname;

    public LinkUserEnterRoom(String userId, String status, String forceStatus, String nickname) {
        UserId = userId;
        Status = status;
        ForceStatus = forceStatus;
        Nickname = nickname;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getForceStatus() {
        return ForceStatus;
    }

    public void setForceStatus(String forceStatus) {
        ForceStatus = forceStatus;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public boolean isJoined() {
        // equals is called on the constant, so a null Status gives false here instead of throwing.
        return USER_STATUS_JOINED.equals(Status);
    }

    public boolean isLeft() {
        return USER_STATUS_LEFT.equals(Status);
    }

    /**
     * 用户主动断开了连麦
     */
    public boolean isSelfLeft() {
        // Both checks must hold, so a ForceStatus of "1" on a user whose Status is "1" (joined)
        // still gives false.
        return isLeft() && LEAVE_REASON_SELF.equals(ForceStatus);
    }

    /**
     * 用户被主播断开了连麦
     */
    public boolean isKicked() {
        return isLeft() && LEAVE_REASON_KICK.equals(ForceStatus);
    }
}
