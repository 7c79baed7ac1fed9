package com.bytedance.live.sdk.player.model.vo.generate;

/** One stream's addresses: FLV, low-latency (LLS) and time-shift (TSL); each may be null. */
public class Url {
    private String FlvUrl;
    private String LLSUrl;
    private String TSLUrl;

    public void setFlvUrl(String FlvUrl) {
        this.FlvUrl = FlvUrl;
    }

    public String getFlvUrl() {
        return FlvUrl;
    }

    public void setLLSUrl(String LLSUrl) {
        this.LLSUrl = LLSUrl;
    }

    public String getLLSUrl() {
        return LLSUrl;
    }

    public void setTSLUrl(String TSLUrl) {
        this.TSLUrl = TSLUrl;
    }

    public String getTSLUrl() {
        return TSLUrl;
    }
}
