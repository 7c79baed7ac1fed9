/*
 * Rejects repeated taps by remembering the last accepted tap time from
 * SystemClock.elapsedRealtime. isFastDoubleClick keeps a separate time per key in a shared static
 * map. isFastClick keeps one global timestamp for all of its callers. Both record a time only when
 * a tap is accepted, so a burst of rejected taps does not extend the window.
 */
package com.bytedance.live.sdk.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ClickUtil {
    private static final String TAG = "ClickUtil";
    private static final long CLICK_TIME_INTERVAL = 1000;//点击间隔
    private static long lastClickTime;
    private static Map<String, Long> sClickTimeCache = new HashMap<>();


    public static boolean isFastDoubleClick(String key) {
        return isFastDoubleClick(key, CLICK_TIME_INTERVAL);
    }

    /**
     * Avoid fast click: if the interval between these two clicks is less than the given interval, return true, and vice versa ,false.
     *
     * @param interval Click interval
     */
    public static boolean isFastDoubleClick(String key, long interval) {
        Long lastTime = sClickTimeCache.get(key);
        long currentTime = SystemClock.elapsedRealtime();
        // Example with interval 1000: after a tap at 0 ms, a tap at 1000 is rejected because the
        // difference equals the interval. A tap at 1001 is accepted and becomes the new reference.
        if (lastTime != null && (currentTime - lastTime <= interval)) {
            Log.d(TAG, "view :" + key + " isFastDoubleClick CLICK_TIME_INTERVAL < 1s");
            return true;
        } else {
            sClickTimeCache.put(key, currentTime);
            return false;
        }
    }

    public static void clearCache() {
        sClickTimeCache.clear();
    }

    public static boolean isFastClick(long CLICK_INTERVAL) {
        long tempTime = SystemClock.elapsedRealtime();
        // lastClickTime starts at 0, so the first call is accepted unless elapsed time since boot
        // is still within the interval.
        if (tempTime - lastClickTime <= CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = tempTime;
        return false;
    }
}
