package com.bytedance.live.common.utils;

import android.content.Context;

/** Holds the application context for the SDK's static helpers. */
public final class AppContextUtil {

    private static Context sAppContext;

    private AppContextUtil() {
    }

    public static void init(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
