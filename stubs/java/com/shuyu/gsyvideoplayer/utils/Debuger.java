/*
 * Stand-in for GSYVideoPlayer (not served), a video renderer: plain stand-in. Its log helper.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfError(String log) {
        Log.e("GSYVideoPlayer", log);
    }
}
