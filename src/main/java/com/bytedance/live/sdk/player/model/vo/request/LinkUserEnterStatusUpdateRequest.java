/*
 * Bundles a user's status for a link session with the room id, user id, a link-console flag,
 * whether video and audio are pushed, and a link version value. All seven fields are set together
 * in one constructor, and each one also has a getter and a setter.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class LinkUserEnterStatusUpdateRequest extends BaseRequest{

    private long ActivityId;/*房间号*/
    /**
     * No constants are defined for Status here, unlike LinkAudienceStatusUpdateRequest, so callers
     * pick the int values themselves.
     */
    private int Status;/*用户上下麦状态*/
    private long UserId;/*用户ID*/
    private boolean IsConsole;/*是否为连麦控制台的请求*/
    private boolean EnableVideo;/*是否开启推视频*/
    private boolean EnableAudio;/*是否开启推音频*/
    private int LinkVersion;/*连麦通道属性*/

    /**
     * Parameter order is activityId, status, userId, then the console, video and audio flags, then
     * linkVersion; status comes before userId, which differs from the field order.
     */
    public LinkUserEnterStatusUpdateRequest(long activityId, int status, long userId, boolean isConsole, boolean enableVideo, boolean enableAudio, int linkVersion) {
        ActivityId = activityId;
        Status = status;
        UserId = userId;
        IsConsole = isConsole;
        EnableVideo = enableVideo;
        EnableAudio = enableAudio;
        LinkVersion = linkVersion;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    /**
     * The getter and setter drop the Is prefix and are named isConsole and setConsole, while the
     * field keeps the name IsConsole.
     */
    public boolean isConsole() {
        return IsConsole;
    }

    public void setConsole(boolean console) {
        IsConsole = console;
    }

    public boolean isEnableVideo() {
        return EnableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        EnableVideo = enableVideo;
    }

    public boolean isEnableAudio() {
        return EnableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        EnableAudio = enableAudio;
    }

    public int getLinkVersion() {
        return LinkVersion;
    }

    public void setLinkVersion(int linkVersion) {
        LinkVersion = linkVersion;
    }
}
