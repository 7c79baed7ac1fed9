/*
 * Carries a user's list of stream descriptions for a link media update, together with the room id,
 * the user id and a console flag. All four fields are set in the constructor and have getters and
 * setters.
 */
package com.bytedance.live.sdk.player.model.vo.request;

import com.bytedance.live.sdk.player.model.vo.server.StreamInfo;

import java.util.List;

public class LinkUserMediaUpdateRequest extends BaseRequest{
    private long ActivityId;/*房间号*/
    private long UserId;/*用户ID*/
    private boolean IsConsole;/*是否为连麦控制台的请求*/
    /**
     * The field has the same name as its element type StreamInfo; the constructor and accessors
     * spell out the type's full package name, which is the same class as the import.
     */
    private List<StreamInfo> StreamInfo;

    public LinkUserMediaUpdateRequest(long activityId, long userId, boolean isConsole, List<com.bytedance.live.sdk.player.model.vo.server.StreamInfo> streamInfo) {
        ActivityId = activityId;
        UserId = userId;
        IsConsole = isConsole;
        // The list reference is stored as passed, not copied, so later changes the caller makes to
        // the list show up in this request; null is accepted.
        StreamInfo = streamInfo;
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

    public boolean isConsole() {
        return IsConsole;
    }

    public void setConsole(boolean console) {
        IsConsole = console;
    }

    public List<com.bytedance.live.sdk.player.model.vo.server.StreamInfo> getStreamInfo() {
        return StreamInfo;
    }

    public void setStreamInfo(List<com.bytedance.live.sdk.player.model.vo.server.StreamInfo> streamInfo) {
        StreamInfo = streamInfo;
    }
}
