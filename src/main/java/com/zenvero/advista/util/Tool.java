/*
 * Checks whether a runtime permission is granted to the given context, treating any error during
 * the check, such as a null context, as not granted.
 */
package com.zenvero.advista.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zenvero.advista.AdvistaCrashHandler;

public abstract class Tool {
    public static boolean hasPermission(Context context, String permission) {
        boolean granted;
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; every other result, including denial, maps
            // to false.
            if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                granted = true;
            } else {
                granted = false;
            }
            return granted;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return false;
        }
    }
}
