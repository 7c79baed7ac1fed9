package com.galravik.framework.ext

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun visible(vararg views: View?) = views.forEach { it?.visible() }

fun invisible(vararg views: View?) = views.forEach { it?.invisible() }

fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

/** A click listener that ignores clicks coming within [wait] ms of the last one it ran. */
fun View.onClick(wait: Long = 200, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= wait) {
            last = now
            block(it)
        }
    }
}
