/*
 * Banner helpers: one process-wide debug flag, set through setDebugMode, gates both log methods,
 * and dp2px turns density-independent pixels into device pixels using the system display density.
 */
package com.galravik.banner.utils

import android.content.res.Resources
import android.util.Log

/**
 * 轮播工具类
 */
object BannerUtils {
    /** 是否显示调试信息（默认为false） */
    private var debugMode: Boolean = false
    private const val TAG = "BVP"

    fun setDebugMode(isDebug: Boolean) {
        debugMode = isDebug
    }

    fun isDebugMode(): Boolean = debugMode

    /** dp转px */
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /** 输出LOG信息 */
    fun log(tag: String?, msg: String?) {
        if (isDebugMode()) {
            // Messages go out at error level, and a null message becomes an empty string.
            Log.e(tag, msg ?: "")
        }
    }

    /** 输出LOG信息 */
    fun log(msg: String?) {
        if (isDebugMode()) {
            log(TAG, msg)
        }
    }

    /** 获取真实的位置 */
    fun getRealPosition(position: Int, pageSize: Int): Int =
        if (pageSize == 0) 0 else (position + pageSize) % pageSize

    /** 获取原始的位置 */
    fun getOriginalPosition(pageSize: Int): Int = (Int.MAX_VALUE shr 2) - (Int.MAX_VALUE shr 2) % pageSize
}
