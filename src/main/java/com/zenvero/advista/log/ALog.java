package com.zenvero.advista.log;

import android.util.Log;

import com.zenvero.advista.sdk.AdvistaSdk;

/**
 * The SDK's logcat logger. Debug lines (log, logTag, logWithTag) show only while AdvistaSdk.isDebug;
 * errors always show.
 */
public final class ALog {
    public static final String TAG = "ADVISTA";
    public static final String TAG_ADVISTA = "ADVISTA";

    private ALog() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (AdvistaSdk.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg, Throwable t) {
        if (AdvistaSdk.isDebug) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void logTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String msg, Throwable t) {
        e(TAG, msg, t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}
