package com.callatec.galravik.utils

import android.view.View

/** Runs [action] for a click unless the last one it ran was less than [debounceTime] ms ago. */
class DebounceClickListener(
    private val debounceTime: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= debounceTime) {
            lastClickTime = now
            action(v)
        }
    }
}
