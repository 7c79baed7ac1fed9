/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer.log;

import android.util.Log;

public class MyLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
