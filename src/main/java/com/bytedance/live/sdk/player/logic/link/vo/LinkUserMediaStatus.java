/*
 * Holds one user's audio and video enable state for a stream type, plus a flag for the update's
 * source. Every field is a plain getter and setter pair, and nothing is validated.
 */
package com.bytedance.live.sdk.player.logic.link.vo;

public class LinkUserMediaStatus {

    private boolean fromRTC; // 是否是从rtc推送过来的
    private String UserId;
    /**
     * Integer and Boolean are boxed types and may be null, so a caller that unboxes getStreamType,
     * getEnableAudio or getEnableVideo into a primitive gets a NullPointerException when the value
     * is absent.
     */
    private Integer StreamType;
    private Boolean EnableAudio;
    private Boolean EnableVideo;

    public LinkUserMediaStatus(boolean fromRTC, String userId, Integer streamType, Boolean enableAudio, Boolean enableVideo) {
        this.fromRTC = fromRTC;
        UserId = userId;
        StreamType = streamType;
        EnableAudio = enableAudio;
        EnableVideo = enableVideo;
    }

    public boolean isFromRTC() {
        return fromRTC;
    }

    public void setFromRTC(boolean fromRTC) {
        this.fromRTC = fromRTC;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public Integer getStreamType() {
        return StreamType;
    }

    public void setStreamType(Integer streamType) {
        StreamType = streamType;
    }

    public Boolean getEnableAudio() {
        return EnableAudio;
    }

    public void setEnableAudio(Boolean enableAudio) {
        EnableAudio = enableAudio;
    }

    public Boolean getEnableVideo() {
        return EnableVideo;
    }

    public void setEnableVideo(Boolean enableVideo) {
        EnableVideo = enableVideo;
    }
}
