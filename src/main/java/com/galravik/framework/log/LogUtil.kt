package com.galravik.framework.log

import android.util.Log

/** Error-level log lines under one tag. */
object LogUtil {
    private const val TAG = "LogUtil"

    fun e(msg: String?, tag: String = TAG) {
        Log.e(tag, msg ?: "")
    }
}
