package com.galravik.framework.utils

import android.content.Context
import android.content.res.Resources

/** dp to px on the system display (or a context's). */
object DisplayUtil {

    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat()).let { (it + if (it >= 0) 0.5f else -0.5f).toInt() }

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + if (dp >= 0) 0.5f else -0.5f).toInt()
}
