/*
 * Mutable holder of adaptive-bitrate settings for one pull-stream URL, preset with defaults that
 * the setters may replace without any range checks.
 */
package com.prirovio.live.player.been;

public class TTLiveURLABRParams {
    private int mABRCheckInterval = 1000;
    private int mABRMethod = 5;
    private int mAbrStallDegradeImmediately = 0;
    private int mEnableABRCheckEnhance = 1;
    /**
     * gop starts at -1 and vbitrate at 1024000; both can be replaced through their setters.
     */
    private int gop = -1;
    private int vbitrate = 1024000;
    /**
     * This field and the counter threshold, target buffer and safe buffer have getters but no
     * setters, so every instance keeps these defaults.
     */
    private int mABREnableCodecCheck = 0;

    /**
     * 清晰度降低的阈值, 当计数域大于此数字后, 降低清晰度
     * (1: 表示即1个ABR事件后便降低清晰度)
     */
    private int mABRCounterThreshold = 1;

    /**
     * 目标高水位值(秒).
     */
    private float mABRTargetBuffer = 2;

    /**
     * 保守视频峰值码率占比
     */
    private float mABRSafeBuffer = 0.5f;


    public int getmABRCheckInterval() {
        return mABRCheckInterval;
    }

    public void setmABRCheckInterval(int mABRCheckInterval) {
        this.mABRCheckInterval = mABRCheckInterval;
    }

    public int getmABRMethod() {
        return mABRMethod;
    }

    public void setmABRMethod(int mABRMethod) {
        this.mABRMethod = mABRMethod;
    }

    public int getmAbrStallDegradeImmediately() {
        return mAbrStallDegradeImmediately;
    }

    public void setmAbrStallDegradeImmediately(int mAbrStallDegradeImmediately) {
        this.mAbrStallDegradeImmediately = mAbrStallDegradeImmediately;
    }

    public int getmEnableABRCheckEnhance() {
        return mEnableABRCheckEnhance;
    }

    public void setmEnableABRCheckEnhance(int mEnableABRCheckEnhance) {
        this.mEnableABRCheckEnhance = mEnableABRCheckEnhance;
    }

    public int getGop() {
        return gop;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public int getVbitrate() {
        return vbitrate;
    }

    public int getEnableCodecCheck() {
        return mABREnableCodecCheck;
    }

    public int getCounterThreshold() {
        return mABRCounterThreshold;
    }

    public float getTargetBuffer() {
        return mABRTargetBuffer;
    }

    public float getSafeBuffer() {
        return mABRSafeBuffer;
    }

    public void setVbitrate(int vbitrate) {
        this.vbitrate = vbitrate;
    }

    @Override
    public String toString() {
        // Prints only the six settable fields and leaves out codec check, counter threshold and
        // the two buffer values.
        return "TTLiveURLABRParams{" +
                "mABRCheckInterval=" + mABRCheckInterval +
                ", mABRMethod=" + mABRMethod +
                ", mAbrStallDegradeImmediately=" + mAbrStallDegradeImmediately +
                ", mEnableABRCheckEnhance=" + mEnableABRCheckEnhance +
                ", gop=" + gop +
                ", vbitrate=" + vbitrate +
                '}';
    }
}
