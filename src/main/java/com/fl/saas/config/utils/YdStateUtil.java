/*
 * Singleton that keeps a count of ad requests in progress, the time of the last notification and a
 * force-notify flag. requestStateCheck posts a one-second delayed check that reports whether
 * markNotified was called after the request. A new request or cancelPendingCheck removes the
 * pending check.
 */
package com.fl.saas.config.utils;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * SDK-API状态工具
 */
public class YdStateUtil {
    private static final long CHECK_DELAY_MS = 1000L;

    /**
     * SystemClock.elapsedRealtime milliseconds from the last markNotified call; 0 means no
     * notification yet.
     */
    private volatile long lastNotifyTime = 0L;
    private final AtomicInteger requestingCount = new AtomicInteger(0);
    private volatile boolean forceNotify = false;
    /**
     * Only one check is pending at a time; requestStateCheck cancels any earlier one.
     */
    private Runnable checkRunnable;

    private YdStateUtil() { }

    public static YdStateUtil getInstance() {
        return Holder.INSTANCE;
    }

    public void requestStateCheck(StateListener listener) {
        if (listener == null) {
            return;
        }
        try {
            cancelPendingCheck();
            if (isForceNotify()) {
                listener.onStateChanged(true);
                return;
            }
            // Example: request at 5000 and markNotified at 5400 gives 5400 >= 5000, so the
            // listener receives true after one second.
            long requestTime = SystemClock.elapsedRealtime();
            checkRunnable = () -> {
                try {
                    checkRunnable = null;
                    boolean notified = lastNotifyTime >= requestTime;
                    listener.onStateChanged(notified);
                } catch (Throwable t) {
                    LogcatUtil.debug(t);
                }
            };
            DeviceUtil.postUIDelayed(CHECK_DELAY_MS, checkRunnable);
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    public void cancelPendingCheck() {
        try {
            if (checkRunnable != null) {
                DeviceUtil.removePostUI(checkRunnable);
                checkRunnable = null;
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    public void markNotified() {
        try {
            lastNotifyTime = SystemClock.elapsedRealtime();
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    public void beginRequest() {
        try {
            requestingCount.incrementAndGet();
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    public void endRequest() {
        try {
            // Clamped at zero, so an extra end does not push the count below zero; for example, a
            // close after the display timeout already ended the window.
            requestingCount.updateAndGet(v -> v > 0 ? v - 1 : 0);
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    public boolean isRequesting() {
        return requestingCount.get() > 0;
    }

    public void setForceNotify(boolean force) {
        forceNotify = force;
    }

    public boolean isForceNotify() {
        return forceNotify;
    }

    public interface StateListener {
        void onStateChanged(boolean hasNotify);
    }

    private static final class Holder {
        private static final YdStateUtil INSTANCE = new YdStateUtil();
    }
}
