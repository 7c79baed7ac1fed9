/*
 * Keeps string values in a private SharedPreferences file and uses it to hold a cookie that is
 * reused once it has been created. getCookie caches the value in a static field and falls back to
 * the stored copy. Only when both are empty does it generate a new 16-character numeric string and
 * persist it.
 */
package com.bytedance.live.common.env;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.live.common.utils.AppContextUtil;

import java.security.SecureRandom;

public class BDLiveStorage {

    private static final String TAG = "BDLiveStorage";

    private static final int    COOKIE_VERSION = 1;
    private static final String KEY_COOKIE     = "key_cookie";

    private static final String DB_SDK_NAME    = "db_tvu_pull_xdfv3q";

    private static String mCookie;

    public static void setPermanentValue(Context context, String key, String value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(DB_SDK_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously but updates the in-memory SharedPreferences at once,
        // so an immediate getPermanentValue sees the new value.
        editor.apply();
    }

    public static String getPermanentValue(Context context, String key) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(DB_SDK_NAME,
                Context.MODE_PRIVATE);
        return sharedPrefs.getString(key, null);
    }

    /**
     * Reads the context from AppContextUtil, which BDLiveEnv.init sets up.
     */
    public static String getCookie() {
        if (TextUtils.isEmpty(mCookie)) {
            mCookie = getPermanentValue(AppContextUtil.getAppContext(), getCookieKey());
        }
        if (TextUtils.isEmpty(mCookie)) {
            mCookie = generate16DigitRandomNumber();
            setPermanentValue(AppContextUtil.getAppContext(), getCookieKey(), mCookie);
        }
        Log.d(TAG, "getCookie:" + mCookie);
        return mCookie;
    }

    /**
     * The current time in milliseconds comes first, then random digits pad the string to 16
     * characters. A 13-digit timestamp leaves r = 3 random digits. With 16 or more timestamp
     * digits, r would be zero or negative and generateRandomIntStr would add nothing.
     */
    public static String generate16DigitRandomNumber() {
        int digit = 16;
        long timerTmp = System.currentTimeMillis();
        String timer = Long.toString(timerTmp);
        StringBuilder digit16 = new StringBuilder();
        digit16.append(timer);
        int r = digit - digit16.length();
        digit16.append(generateRandomIntStr(r, true));

        return digit16.toString();
    }

    private static String generateRandomIntStr(int length, boolean zeroBegin) {
        if (length <= 0) {
            return "";
        }
        SecureRandom random = new SecureRandom();

        StringBuilder sb = new StringBuilder();
        // With zeroBegin false, the first digit comes from nextInt(9) + 1, giving 1 to 9, so the
        // string cannot start with 0; the caller passes true, so any digit may lead.
        if (!zeroBegin) {
            length = length - 1;
            sb.append(random.nextInt(9) + 1);
        }
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }

        return sb.toString();
    }

    private static String getCookieKey() {
        // Yields "key_cookie_1". Changing COOKIE_VERSION points to a different stored entry, so
        // getCookie would generate a new cookie.
        return KEY_COOKIE + "_" + COOKIE_VERSION;
    }

}
