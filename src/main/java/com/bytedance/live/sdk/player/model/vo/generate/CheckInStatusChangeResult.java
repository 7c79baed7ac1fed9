/*
 * Plain holder for one check-in status change: activity id, status string, send type, check-in id,
 * count and deadline. Each field has a getter and setter, and no values are checked.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class CheckInStatusChangeResult {

    private long ActivityID;
    /**
     * If this value is handed to CheckInContext.setStatus, only Export keeps that context's
     * countdown running.
     */
    private String CheckInStatus;
    private int SendType;
    private String CheckInID;
    private int CheckInCount;
    private int DeadLine;

    public long getActivityID() {
        return ActivityID;
    }

    public void setActivityID(long activityID) {
        ActivityID = activityID;
    }

    public int getCheckInCount() {
        return CheckInCount;
    }

    public void setCheckInCount(int checkInCount) {
        CheckInCount = checkInCount;
    }

    public String getCheckInID() {
        return CheckInID;
    }

    public void setCheckInID(String checkInID) {
        CheckInID = checkInID;
    }

    public String getCheckInStatus() {
        return CheckInStatus;
    }

    public void setCheckInStatus(String checkInStatus) {
        CheckInStatus = checkInStatus;
    }

    public int getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(int deadLine) {
        DeadLine = deadLine;
    }

    public int getSendType() {
        return SendType;
    }

    public void setSendType(int sendType) {
        SendType = sendType;
    }
}
