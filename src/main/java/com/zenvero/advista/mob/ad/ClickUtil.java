/*
 * Fills ad URL macros with values, substituting each placeholder only when its argument differs
 * from the neutral value (0, or -1 for the finished flag), so unknown values leave the macro text
 * in place.
 */
package com.zenvero.advista.mob.ad;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;

public abstract class ClickUtil {
    /**
     * A click-only variant: space size and __TIME__ are skipped by passing 0 and __IS_FINISHED__
     * by passing -1, while __TS__ and __TMS__ are filled from the current time in milliseconds. It
     * returns null only if that call throws.
     */
    public static String replaceClickMacros(String url, int clkX, int clkY, int upClkX, int upClkY) {
        try {
            return replaceAllMacros(url, 0, 0, clkX, clkY, upClkX,
                    upClkY, 0, -1, System.currentTimeMillis());
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return null;
    }

    /**
     * A null or empty url is returned as is, and on any exception the unchanged url is returned.
     * Example: clkX 120 with clkY 0 turns __CLICK_DOWN_X__ into 120 but leaves __CLICK_DOWN_Y__
     * untouched.
     */
    public static String replaceAllMacros(String url, int spaceW, int spaceH, int clkX, int clkY, int upClkX,
                                          int upClkY, long time, int isEnd, long tsInSec) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        try {
            String result = url;
            if (spaceW != 0)
                result = result.replace("__SPACE_WIDTH__", String.valueOf(spaceW));
            if (spaceH != 0)
                result = result.replace("__SPACE_HEIGHT__", String.valueOf(spaceH));
            if (clkX != 0)
                result = result.replace("__CLICK_DOWN_X__", String.valueOf(clkX));
            if (clkY != 0)
                result = result.replace("__CLICK_DOWN_Y__", String.valueOf(clkY));
            if (upClkX != 0)
                result = result.replace("__CLICK_UP_X__", String.valueOf(upClkX));
            if (upClkY != 0)
                result = result.replace("__CLICK_UP_Y__", String.valueOf(upClkY));
            if (time != 0) {
                // time is divided by 1000 before substitution, so 5,500 becomes 5.
                result = result.replace("__TIME__", String.valueOf(time / 1000));
            }
            if (isEnd != -1) {
                result = result.replace("__IS_FINISHED__", String.valueOf(isEnd));
            }
            if (tsInSec != 0) {
                result = result.replace("__TS__", String.valueOf(tsInSec));
                // __TMS__ receives tsInSec divided by 1000, while __TS__ receives it unchanged.
                result = result.replace("__TMS__", String.valueOf(tsInSec / 1000));
            }
            return result;
        } catch (Throwable t) {
            LogUtils.reportException("ClickUtil", t);
        }
        return url;
    }
}
