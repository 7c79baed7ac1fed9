/*
 * Stores string values in two private SharedPreferences files: a permanent one, and a cache one
 * that clearCache wipes as a whole. The KEY_ constants name the keys that callers use with these
 * files. Writes use apply, so later reads see the new value at once while the disk write happens
 * asynchronously.
 */
package com.bytedance.live.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    /**
     * These names select the backing files, so renaming them leaves earlier saved values unread.
     */
    private static final String DB_SDK_NAME = "db_tvu_pull_xdfv3q";
    private static final String DB_CACHE_NAME = "db_tvu_pull_qah23g";


    public static final String KEY_COOKIE = "key_cookie";
    public static final String KEY_BOOKED_ACTIVITIES = "key_booked_activities";
    public static final String KEY_TASK_WATCH_TIME = "key_task_watch_time";
    public static final String KEY_CONTINUE_PLAYBACK_ACTIVITIES = "key_continue_playback_activities";
    public static final String KEY_RISK_WARNING_ACTIVITY_IDS = "KEY_RISK_WARNING_ACTIVITY_IDS";


    public static void setPermanentValue(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(DB_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getPermanentValue(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(DB_SDK_NAME, Context.MODE_PRIVATE);
        // Returns null for a key that was never written.
        return pref.getString(key, null);
    }

    public static void setCacheValue(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(DB_CACHE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getCacheValue(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(DB_CACHE_NAME, Context.MODE_PRIVATE);
        // Returns null when the key is absent, including after clearCache.
        return pref.getString(key, null);
    }

    /**
     * Only the cache file is cleared. Values saved with setPermanentValue are kept.
     */
    public static void clearCache(Context context) {
        SharedPreferences pref = context.getSharedPreferences(DB_CACHE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
    }
}
