// Stand-in for the closed vivo push SDK (not served): its logger.
package com.vivo.push.util;

import android.util.Log;

public final class t {
    public static int c(String tag, String msg) {
        return Log.i(tag, msg);
    }
}
