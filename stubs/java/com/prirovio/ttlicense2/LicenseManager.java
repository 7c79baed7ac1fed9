/*
 * Stand-in for the player SDK's licence manager (com.prirovio.ttlicense2), a licence check that
 * can't be had here. As a licence server stand-in it always refuses: every licence fails to load
 * and checkFeatureAuth never answers 1 (allowed), so the SDK's own fallbacks run.
 */
package com.prirovio.ttlicense2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LicenseManager {

    /** checkFeatureAuth's answer: the feature is not authorised (1 would be allowed). */
    public static final int FEATURE_NOT_AUTHORISED = -1;

    private static final String TAG = "LicenseManager";
    private static LicenseManager sInstance;
    private static boolean sLogcat;

    private LicenseManager() {
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) sInstance = new LicenseManager();
    }

    public static synchronized LicenseManager getInstance() {
        if (sInstance == null) sInstance = new LicenseManager();
        return sInstance;
    }

    public static void turnOnLogcat(boolean on) {
        sLogcat = on;
    }

    /** The licence is refused: the callback hears a load error, without retry, on the main thread. */
    public void addLicense(final String uri, final Callback callback) {
        if (sLogcat) Log.d(TAG, "addLicense " + uri);
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onLicenseLoadError(uri, new Exception("licence refused: " + uri), false));
    }

    public int checkFeatureAuth(String module, String feature) {
        return FEATURE_NOT_AUTHORISED;
    }

    public interface Callback {
        void onLicenseLoadSuccess(String uri, String licenseId);

        void onLicenseLoadError(String uri, Exception e, boolean retryAble);

        void onLicenseLoadRetry(String uri);

        void onLicenseUpdateSuccess(String uri, String licenseId);

        void onLicenseUpdateError(String uri, Exception e, boolean retryAble);

        void onLicenseUpdateRetry(String uri);
    }
}
