/*
 * Describes one published stream: its type (camera or screen) and whether video and audio are on.
 * An instance can start empty and be filled through setters, or be built in one step with the
 * three-argument constructor. equals and hashCode use all three fields, so instances compare by
 * value in lists and hash sets.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.BaseVO;

import java.util.Objects;

public class StreamInfo extends BaseVO {

    private int StreamType;          //流类型  0：摄像头  1：屏幕流
    private boolean EnableVideo;     //是否开启视频
    private boolean EnableAudio;     //是否开启音频

    /**
     * Leaves StreamType at 0 and both flags false until the setters are called.
     */
    public StreamInfo() {
    }

    public StreamInfo(int streamType, boolean enableVideo, boolean enableAudio) {
        StreamType = streamType;
        EnableVideo = enableVideo;
        EnableAudio = enableAudio;
    }

    public int getStreamType() {
        return StreamType;
    }

    public void setStreamType(int streamType) {
        StreamType = streamType;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StreamInfo otherStream = (StreamInfo) o;
        // All three fields must match; e.g. (1, true, false) equals (1, true, false) but not (1,
        // true, true).
        return (StreamType == otherStream.StreamType
                && EnableVideo == otherStream.EnableVideo
                && EnableAudio == otherStream.EnableAudio);
    }

    @Override
    public int hashCode() {
        return Objects.hash(StreamType, EnableVideo, EnableAudio);
    }
}
