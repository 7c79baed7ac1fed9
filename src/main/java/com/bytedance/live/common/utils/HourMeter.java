package com.bytedance.live.common.utils;

import android.os.SystemClock;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** One-shot stopwatches: startOnce() hands out a key, stopOnce(key) returns the elapsed ms once. */
public final class HourMeter {

    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();

    private HourMeter() {
    }

    public static String startOnce() {
        String key = UUID.randomUUID().toString();
        STARTS.put(key, SystemClock.elapsedRealtime());
        return key;
    }

    /** Elapsed milliseconds since startOnce() gave the key, or -1 for an unknown or used key. */
    public static long stopOnce(String key) {
        Long start = key == null ? null : STARTS.remove(key);
        return start == null ? -1 : SystemClock.elapsedRealtime() - start;
    }
}
