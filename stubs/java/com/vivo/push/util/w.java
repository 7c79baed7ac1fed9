// Stand-in for the closed vivo push SDK (not served): whether an Activity can host the guide dialog.
package com.vivo.push.util;

import android.app.Activity;

public final class w {
    public static boolean a(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
