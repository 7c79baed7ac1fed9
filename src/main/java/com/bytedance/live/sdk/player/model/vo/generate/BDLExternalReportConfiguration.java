package com.bytedance.live.sdk.player.model.vo.generate;

/** The host app's own viewing-report endpoint: enter, heartbeat every repeatInterval seconds, exit. */
public class BDLExternalReportConfiguration {

    private boolean enable;
    private String url;
    private int repeatInterval;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(int repeatInterval) {
        this.repeatInterval = repeatInterval;
    }
}
