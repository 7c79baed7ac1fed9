/*
 * Carries a room id, a user id and a link status for updating an audience member's link state,
 * with constructor-set fields and plain getters and setters.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class LinkAudienceStatusUpdateRequest extends BaseRequest{
    public static final int LINK_STATUS_JOIN = 1;
    public static final int LINK_STATUS_LEAVE = 2;
    private long ActivityId;/*房间号*/
    private long UserId;/*用户ID*/
    /**
     * The constructor and setter store any int here without checking; the class constants give the
     * join value 1 and the leave value 2.
     */
    private int LinkStatus;/*用户上下麦状态*/

    public LinkAudienceStatusUpdateRequest(long ActivityId, long UserId, int LinkStatus) {
        this.ActivityId = ActivityId;
        this.UserId = UserId;
        this.LinkStatus = LinkStatus;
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

    public int getLinkStatus() {
        return LinkStatus;
    }

    public void setLinkStatus(int linkStatus) {
        LinkStatus = linkStatus;
    }
}
