/*
 * Measures elapsed time for named scenes, using a static concurrent map from scene to start time.
 * start records SystemClock.elapsedRealtime, which ignores wall-clock changes. timeSnapshot reads
 * a duration and keeps the entry, end reads it and removes it, and cancel and clear drop entries
 * without measuring.
 */
package com.fl.saas.common.report;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ReportDurationTracker {

    private static final ConcurrentHashMap<String, Long> START_MAP = new ConcurrentHashMap<>();

    private ReportDurationTracker() {
    }


    /**
     * Calling start again for the same scene overwrites the earlier start time. An empty scene is
     * ignored.
     */
    public static void start(String scene) {
        try {
            if (!TextUtils.isEmpty(scene)) {
                START_MAP.put(scene, SystemClock.elapsedRealtime());
            }
        } catch (Throwable th) {
            // ignore
        }
    }

    // Elapsed time since start without removing the entry; -1 if never started.
    public static long timeSnapshot(String scene) {
        long t;
        try {
            if (TextUtils.isEmpty(scene)) {
                return -1;
            }
            Long start = START_MAP.get(scene);
            if (start == null) {
                return -1;
            }
            t = SystemClock.elapsedRealtime() - start;
        } catch (Throwable th) {
            // A failure returns 0, unlike the -1 for an empty or unknown scene. A negative
            // difference is also returned as 0.
            return 0;
        }
        if (t < 0) {
            return 0;
        }
        return t;
    }


    // Elapsed time since start and removes the entry; -1 if never started.
    public static long end(String scene) {
        long t;
        try {
            if (TextUtils.isEmpty(scene)) {
                return -1;
            }
            // Removing the entry before measuring means a second end for the same scene returns
            // -1.
            Long start = START_MAP.remove(scene);
            if (start == null) {
                return -1;
            }
            t = SystemClock.elapsedRealtime() - start;
        } catch (Throwable th) {
            return 0;
        }
        if (t < 0) {
            return 0;
        }
        return t;
    }


    public static void cancel(String scene) {
        if (TextUtils.isEmpty(scene) || START_MAP == null) return;
        START_MAP.remove(scene);
    }

    public static void clear() {
        if (START_MAP != null) START_MAP.clear();
    }
}
