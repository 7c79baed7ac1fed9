package com.galravik.framework.utils

import android.annotation.SuppressLint
import android.content.Context

/** The status bar's height, which screens drawn under it leave free at the top. */
object StatusBarSettingHelper {

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
