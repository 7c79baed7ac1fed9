/*
 * Holds one set of alternate pull addresses, one string each for FLV, HLS and RTMP, stored and
 * returned unchanged and null when unset.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class BackupUrl {
    private String FlvUrl;
    private String HlsUrl;
    private String RtmpUrl;

    public void setFlvUrl(String FlvUrl) {
        this.FlvUrl = FlvUrl;
    }

    public String getFlvUrl() {
        return FlvUrl;
    }

    public void setHlsUrl(String HlsUrl) {
        this.HlsUrl = HlsUrl;
    }

    public String getHlsUrl() {
        return HlsUrl;
    }

    public void setRtmpUrl(String RtmpUrl) {
        this.RtmpUrl = RtmpUrl;
    }

    public String getRtmpUrl() {
        return RtmpUrl;
    }
}
