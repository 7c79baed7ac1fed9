package com.fl.saas.config.utils;

import android.util.Log;

/** The SDK's logcat logger. */
public final class LogcatUtil {
    private static final String TAG = "YdSDK";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(Throwable t) {
        Log.w(TAG, t);
    }
}
