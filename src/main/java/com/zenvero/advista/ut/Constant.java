/*
 * Holds process-wide settings as public static mutable fields. Scene timeouts start at 5000 ms and
 * are reset and overridden by applyTimeouts from a comma-separated string. getTimeoutForScene
 * reads them back, picking the value for a scene's ordinal and capping it by a caller's timeout.
 * Any parse problem falls back to 5000 ms for that slot.
 */
package com.zenvero.advista.ut;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.BidRequestEntity;

import java.util.ArrayList;

public abstract class Constant {

    public static boolean testMode;

    // Tracking endpoint base URL
    public static String trackUrl = "https://tracking.example/track/";

    public static double sampleRate = 0.33;
    public static double fallbackRate = 0.0;

    public static boolean usePersonalRecommend = true;
    public static boolean featureFlagL = true;

    public static boolean enabled = false;

    public static int maxEvents = 10;

    public static long flushDelayMs = 1000L;

    public static int minDelayMs = 1000;
    public static int maxQueueSize = 1000;
    public static int flushIntervalMs = 1000;

    // Timeout config
    public static int timeoutScene4Ms = 5000;
    public static int timeoutScene6Ms = 5000;
    public static int timeoutScene3Ms = 5000;
    public static int timeoutScene1Ms = 5000;

    public static long oneDayMillis = 86400000L;
    public static int retryCount = 5;

    public static String promptTextA = "\u6447\u52a8\u624b\u673a\u6216\u70b9\u51fb\u6309\u94ae\n\u8df3\u8f6c\u7b2c\u4e09\u65b9\u5e94\u7528/\u8be6\u60c5\u9875";
    public static String promptTextB = "\u70b9\u51fb\u8df3\u8f6c\u7b2c\u4e09\u65b9\u5e94\u7528/\u8be6\u60c5\u9875";

    public static String linkTextA = "\u4e86\u89e3\u66f4\u591a";
    public static String linkTextB = "\u6447\u4e00\u6447 \u4e86\u89e3\u8be6\u60c5";

    public static boolean canGetGeo = true;
    public static boolean canGetMac = true;
    public static boolean canGetAppList = true;
    public static boolean canGetWifiState = true;
    public static boolean canGetImei = true;
    public static boolean canGetOaid = true;
    public static boolean canGetAndroidId = true;

    public static boolean optOut = false;
    public static boolean debugMode = false;

    public static ArrayList pendingEvents = new ArrayList<Object>();

    // Resets the scene timeouts to 5000 ms, then applies the comma-separated overrides
    public static void applyTimeouts(String s) {
        try {
            timeoutScene4Ms = 5000;
            timeoutScene6Ms = 5000;
            timeoutScene3Ms = 5000;
            timeoutScene1Ms = 5000;
            if (s != null && !s.trim().isEmpty()) {
                // Split with limit -1 keeps trailing empty fields, so positions stay fixed. For
                // "3000,,abc", scene 4 gets 3000. Scene 6 and scene 1 get 5000 because their
                // entries fail to parse, and scene 3 gets 5000 because index 3 is absent.
                String[] array = s.split(",", -1);
                // The order in the string is scene 4, scene 6, scene 1, scene 3, not ascending.
                timeoutScene4Ms = parsePositiveInt(array, 0);
                timeoutScene6Ms = parsePositiveInt(array, 1);
                timeoutScene1Ms = parsePositiveInt(array, 2);
                timeoutScene3Ms = parsePositiveInt(array, 3);
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Returns true for null, empty or whitespace-only text; "  " is blank, " a " is not.
     */
    public static boolean isBlank(String s) {
        if (s != null) {
            try {
                if (!s.trim().isEmpty()) {
                    return false;
                }
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 5000 for a null array, a negative or out-of-range index, a non-numeric entry, or a
     * value of zero or less. "0" and "-7" both give 5000, while " 250 " gives 250 after trimming.
     */
    public static int parsePositiveInt(String[] array, int index) {
        if (array != null && index >= 0) {
            try {
                if (index >= array.length) {
                    return 5000;
                }
                int value = Integer.parseInt(array[index].trim());
                return (value > 0) ? value : 5000;
            } catch (Throwable t) {
                return 5000;
            }
        }
        return 5000;
    }

    public static int getTimeoutForScene(BidRequestEntity.SpaceScene spaceScene, int timeoutMsConfig) {
        try {
            int sceneTimeout;
            if (spaceScene != null) {
                // Ordinals 1, 3, 4 and 6 select their configured timeouts; every other ordinal,
                // and a null scene, use 5000 ms.
                int ordinal = spaceScene.ordinal();
                if (ordinal == 1) {
                    sceneTimeout = Constant.timeoutScene1Ms;
                } else if (ordinal == 6) {
                    sceneTimeout = Constant.timeoutScene6Ms;
                } else if (ordinal == 3) {
                    sceneTimeout = Constant.timeoutScene3Ms;
                } else if (ordinal == 4) {
                    sceneTimeout = Constant.timeoutScene4Ms;
                } else {
                    sceneTimeout = 5000;
                }
            } else {
                sceneTimeout = 5000;
            }
            int timeout;
            // A positive caller timeout can only shorten the scene timeout. With a scene value of
            // 3000, a caller value of 2000 gives 2000 and 8000 gives 3000; 0 or a negative value
            // keeps 3000.
            if (timeoutMsConfig > 0) {
                timeout = Math.min(timeoutMsConfig, sceneTimeout);
            } else {
                timeout = sceneTimeout;
            }
            return timeout;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            // On an unexpected error the result is 0, not the 5000 default.
            return 0;
        }
    }

}
