/*
 * Holds one reward result as plain mutable fields that a caller fills through the setters and
 * reads back through the getters. Nothing validates a value or checks one field against another.
 * Every accessor wraps its single field read or write in a try/catch that passes any Throwable to
 * AdvistaCrashHandler.reportInstrumentedCatch. After such a failure a getter returns its type's
 * default (0, null or false) and a setter leaves the field as it was. No constructor sets values,
 * so a fresh instance reads false, 0 and null until the matching setter runs.
 */
package com.zenvero.advista.mob.ad.listener;

import com.zenvero.advista.AdvistaCrashHandler;

public class RewardInfo {
    /**
     * Stored independently of errCode and errMsg: nothing keeps a false flag paired with a
     * non-zero code or the reverse, so readers must check each field they rely on.
     */
    private boolean rewardValid;
    /**
     * Taken as given; zero and negative amounts are accepted without any range check.
     */
    private int rewardAmount;
    private String rewardName;
    private String transId;
    private String userId;
    private String extraInfo;
    /**
     * Stays 0 unless setErrCode is called, so reading 0 cannot tell an unset code from an explicit
     * code of 0.
     */
    private int errCode;
    private String errMsg;

    public int getErrCode() {
        try {
            return errCode;
        } catch (Throwable t) {
            // The fallback matches the field's default, so a caller sees the same value whether
            // the read failed or the field was never set.
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return 0;
        }
    }

    public String getErrMsg() {
        try {
            return errMsg;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    public String getExtraInfo() {
        try {
            return extraInfo;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    public int getRewardAmount() {
        try {
            return rewardAmount;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return 0;
        }
    }

    public String getRewardName() {
        try {
            return rewardName;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    public String getTransId() {
        try {
            return transId;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    public String getUserId() {
        try {
            return userId;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    public boolean isRewardValid() {
        try {
            return rewardValid;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return false;
        }
    }

    /**
     * Setters overwrite rather than merge, so calling one twice keeps only the last value.
     */
    public void setErrCode(int errCode) {
        try {
            this.errCode = errCode;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public void setErrMsg(String errMsg) {
        try {
            this.errMsg = errMsg;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public void setExtraInfo(String extraInfo) {
        try {
            this.extraInfo = extraInfo;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public void setRewardAmount(int rewardAmount) {
        try {
            this.rewardAmount = rewardAmount;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public void setRewardName(String rewardName) {
        try {
            this.rewardName = rewardName;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public void setRewardValid(boolean rewardValid) {
        try {
            this.rewardValid = rewardValid;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public void setTransId(String transId) {
        try {
            this.transId = transId;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public void setUserId(String userId) {
        try {
            this.userId = userId;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
