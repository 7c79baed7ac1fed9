/*
 * Carries the server's reply when a link user's enter status is updated. It holds four polling and
 * reporting intervals, whose defaults stay in place until a setter replaces them, and an audio
 * mute flag that is compared against the two constants below.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.BaseVO;

public class UpdateLinkUserEnterStatusResult extends BaseVO {


    /**
     * 双麦取流异常时间上报间隔
     */
    private int MediaUpdateIntervalError = 30;
    /**
     * layout请求间隔
     */
    private int LayoutGetInterval = 10;
    /**
     * media上报间隔
     */
    private int HeartBeatInterval = 10;

    /**
     * 状态查询间隔
     */
    private int LinkStatusQueryInterval = 30;

    /**
     * 静音标志
     */
    private int AudioMute;

    /**
     * AudioMute starts at 0, which equals neither AUDIO_UN_MUTE nor AUDIO_MUTE, so an unset flag
     * can be told apart from both states.
     */
    public static final int AUDIO_UN_MUTE = 1;//取消静音
    public static final int AUDIO_MUTE = 2;//静音

    /**
     * Returns 30 until the setter overwrites it; the other interval getters follow the same rule,
     * with defaults of 10, 10 and 30.
     */
    public int getMediaUpdateIntervalError() {
        return MediaUpdateIntervalError;
    }

    public void setMediaUpdateIntervalError(int mediaUpdateIntervalError) {
        MediaUpdateIntervalError = mediaUpdateIntervalError;
    }

    public int getLayoutGetInterval() {
        return LayoutGetInterval;
    }

    public void setLayoutGetInterval(int layoutGetInterval) {
        LayoutGetInterval = layoutGetInterval;
    }

    public int getHeartBeatInterval() {
        return HeartBeatInterval;
    }

    public void setHeartBeatInterval(int heartBeatInterval) {
        HeartBeatInterval = heartBeatInterval;
    }

    public int getLinkStatusQueryInterval() {
        return LinkStatusQueryInterval;
    }

    public void setLinkStatusQueryInterval(int linkStatusQueryInterval) {
        LinkStatusQueryInterval = linkStatusQueryInterval;
    }

    public int getAudioMute() {
        return AudioMute;
    }

    public void setAudioMute(int audioMute) {
        AudioMute = audioMute;
    }
}
