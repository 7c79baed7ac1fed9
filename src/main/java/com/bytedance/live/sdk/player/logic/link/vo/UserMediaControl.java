/*
 * A mutable record of one media control instruction: a UserId, the targeted Media, a Control value
 * and a Time. It has only the default constructor, so every field is filled through setters.
 */
package com.bytedance.live.sdk.player.logic.link.vo;

/**
 * Media	int	1	1-音频，2-视频，3-音+视频
 */
public class UserMediaControl {
    /**
     * In effect the values act as bit flags: 3 equals 1 | 2, so (media & MEDIA_TYPE_AUDIO) != 0
     * holds for both 1 and 3.
     */
    public static final int MEDIA_TYPE_AUDIO = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    public static final int MEDIA_TYPE_BOTH = 3;
    private String UserId;
    private int Media;
    private int Control;
    private long Time;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getMedia() {
        return Media;
    }

    public void setMedia(int media) {
        Media = media;
    }

    public int getControl() {
        return Control;
    }

    public void setControl(int control) {
        Control = control;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }
}
