/*
 * Holds the three thresholds used to detect a shake: acceleration, operation time in milliseconds,
 * and rotation angle. They come from either the CTR fields or the slot-level fields of the bid
 * response. Each factory replaces a missing or invalid field with its default. A null proxy or any
 * thrown error gives the defaults of 30, 1000 ms and 60.
 */
package com.zenvero.advista.mob.view;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.AdDataUtil;

/**
 * Shake gesture detection parameters resolved from CTR fields or slot-level fields,
 * with per-field defaults.
 */
public final class ShakeDetectParams {

    public final double accelerationThreshold;
    /**
     * Always in milliseconds: fromCtr converts seconds to milliseconds, while fromSlot passes its
     * value through unchanged.
     */
    public final double operationTimeMillis;
    public final int rotationAngleThreshold;

    public ShakeDetectParams(double accelerationThreshold, double operationTimeMillis,
                             int rotationAngleThreshold) {
        this.accelerationThreshold = accelerationThreshold;
        this.operationTimeMillis = operationTimeMillis;
        this.rotationAngleThreshold = rotationAngleThreshold;
    }

    /**
     * Uses CTR params; each missing (0 or NaN) one falls back to its default.
     */
    public static ShakeDetectParams fromCtr(AdDataProxy adDataProxy) {
        try {
            if (adDataProxy == null) {
                return defaults();
            }
            // The three CTR values are read from the bid response; a value of 0 or less, or NaN,
            // counts as missing.
            double accel = AdDataUtil.getCtrShkAccelThr(adDataProxy.bidResponse);
            double time = AdDataUtil.getCtrShkOpTime(adDataProxy.bidResponse);
            double degree = AdDataUtil.getCtrShkRotThr(adDataProxy.bidResponse);

            // Missing params (0 or NaN) fall back to defaults
            if (Double.isNaN(accel) || accel <= 0) accel = 30;
            if (Double.isNaN(time) || time <= 0) time = 1;
            if (Double.isNaN(degree) || degree <= 0) degree = 60;

            // The CTR time is in seconds, so 1.5 becomes 1500 ms. The angle is truncated, so 45.9
            // becomes 45.
            return new ShakeDetectParams(accel, time * 1000, (int) degree);
        } catch (Throwable ignored) {
            LogUtils.reportException("ShakeDetectParams.fromCtr", ignored);
            return defaults();
        }
    }

    public static ShakeDetectParams fromSlot(AdDataProxy adDataProxy) {
        try {
            if (adDataProxy == null) {
                return defaults();
            }
            double accel = AdDataUtil.getShakeAccelerationThreshold(adDataProxy.bidResponse);
            double time = AdDataUtil.getShakeOperationTime(adDataProxy.bidResponse);
            double degree = AdDataUtil.getShakeRotationAngleThreshold(adDataProxy.bidResponse);

            if (Double.isNaN(accel) || accel <= 0) accel = 30;
            // operation time is already in milliseconds
            if (Double.isNaN(time) || time <= 0) time = 1000;
            // The rotation rules differ from fromCtr. NaN becomes 0 and 0 is kept, so no default
            // applies. Only a negative value after truncation becomes 60: -5 gives 60, while -0.5
            // truncates to 0 and is kept.
            if (Double.isNaN(degree)) degree = 0;
            int rotation = (int) degree;
            if (rotation < 0) rotation = 60;

            return new ShakeDetectParams(accel, time, rotation);
        } catch (Throwable ignored) {
            LogUtils.reportException("ShakeDetectParams.fromSlot", ignored);
            return defaults();
        }
    }

    /**
     * These are the same values fromCtr uses for its fallbacks.
     */
    public static ShakeDetectParams defaults() {
        try {
            return new ShakeDetectParams(30, 1000, 60);
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
            return null;
        }
    }
}
