/*
 * Converts dp to pixels using the display density, rounding to the nearest pixel: 10 dp at density
 * 2.75 is 27.5 + 0.5 = 28 px.
 */
package com.zenvero.advista.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zenvero.advista.log.LogUtils;

public abstract class DensityUtil {
    public static int dpToPx(Context context, float f) {
        // Without a Context, or on error, the dp value is returned truncated, as if density were
        // 1.
        if (context == null) {
            return (int) f;
        }
        try {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            return (int) ((displayMetrics.density * f) + 0.5f);
        } catch (Throwable th) {
            LogUtils.reportException("DensityUtil", th);
            return (int) f;
        }
    }
}
