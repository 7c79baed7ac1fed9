package com.bytedance.live.sdk.player.model;

/** The room's business account and the viewer, handed to the host app's BDLUserFollowListener. */
public class BusinessAccountAndUserInfoModel {

    private long hostAccountId;
    private String hostAccountName;
    private String externalId;
    private String externalName;
    private long activityId;

    public long getHostAccountId() {
        return hostAccountId;
    }

    public void setHostAccountId(long hostAccountId) {
        this.hostAccountId = hostAccountId;
    }

    public String getHostAccountName() {
        return hostAccountName;
    }

    public void setHostAccountName(String hostAccountName) {
        this.hostAccountName = hostAccountName;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalName() {
        return externalName;
    }

    public void setExternalName(String externalName) {
        this.externalName = externalName;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
}
