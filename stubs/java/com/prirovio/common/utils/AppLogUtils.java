/* Stand-in for the TTSDK base (com.prirovio.common), a vendor library that is not served: only the members the live SDK calls. */
package com.prirovio.common.utils;

public class AppLogUtils {

    /** Whether the analytics SDK is on the class path: its stand-in is. */
    public static boolean isAppLogExist() {
        try {
            Class.forName("com.bytedance.applog.AppLog");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
