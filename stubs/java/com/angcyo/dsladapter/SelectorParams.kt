/*
 * Stand-in for DslAdapter's selection request (see DslAdapter.kt and ItemSelectorHelper.java).
 */
package com.angcyo.dsladapter

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View

data class SelectorParams(
    /** The item to (de)select; null for all. */
    var item: DslAdapterItem? = null,
    var selectOption: Int = OPTION_SELECT,
    /** Rebinds the changed items. */
    var notify: Boolean = true,
) {
    companion object {
        const val OPTION_DESELECT = 0
        const val OPTION_SELECT = 1
    }
}

fun Boolean.toSelectOption(): Int = if (this) SelectorParams.OPTION_SELECT else SelectorParams.OPTION_DESELECT

/** One dp in pixels. */
val dpi: Int get() = Resources.getSystem().displayMetrics.density.toInt().coerceAtLeast(1)

fun View.setBgDrawable(drawable: Drawable?) {
    background = drawable
}

/** Sets the layout width and height (-1 match parent, -2 wrap content). */
fun View.setWidthHeight(width: Int, height: Int) {
    val params = layoutParams
    if (params == null) {
        layoutParams = android.view.ViewGroup.LayoutParams(width, height)
    } else {
        params.width = width
        params.height = height
        layoutParams = params
    }
}

/** Sets the status from the data now: the empty state (1) with no data items, else none. */
fun DslAdapter.updateAdapterState() = autoAdapterStatus()
