/*
 * Plain mutable holder for three tip-off fields, namely a message ID, a reason string and an
 * integer type, with getters and setters and no checks.
 */
package com.bytedance.live.sdk.player.model;

public class CommentReportModel {
    private long TipOffMsgID;
    private String TipOffReason;
    private int TipOffType;

    public long getTipOffMsgID() {
        return TipOffMsgID;
    }

    public void setTipOffMsgID(long tipOffMsgID) {
        TipOffMsgID = tipOffMsgID;
    }

    public String getTipOffReason() {
        return TipOffReason;
    }

    public void setTipOffReason(String tipOffReason) {
        TipOffReason = tipOffReason;
    }

    public int getTipOffType() {
        return TipOffType;
    }

    public void setTipOffType(int tipOffType) {
        TipOffType = tipOffType;
    }
}
