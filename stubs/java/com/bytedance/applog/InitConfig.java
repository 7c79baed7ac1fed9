/* Stand-in for the analytics SDK (com.bytedance.applog), which is not served: events go to logcat only. Only the members the live SDK calls. */
package com.bytedance.applog;

public class InitConfig {

    private final String aid;
    private final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int config) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setMonitorEnabled(boolean enabled) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }

    public void setMacEnable(boolean enabled) {
    }

    public void setGaidEnabled(boolean enabled) {
    }

    public void setImeiEnable(boolean enabled) {
    }

    public void setAndroidIdEnabled(boolean enabled) {
    }

    public void setOaidEnabled(boolean enabled) {
    }

    public void setSerialNumberEnable(boolean enabled) {
    }

    public void setIccIdEnabled(boolean enabled) {
    }

    public void setOperatorInfoEnabled(boolean enabled) {
    }
}
