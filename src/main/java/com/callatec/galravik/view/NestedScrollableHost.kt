/*
 * A NestedScrollView that never intercepts touches meant for its children. Whenever it handles a
 * touch, it asks its parent not to intercept the rest of the gesture, so an enclosing scroller
 * does not take it over.
 */
package com.callatec.galravik.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild3
import androidx.core.widget.NestedScrollView

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs), NestedScrollingChild3 {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This runs on every event, before the scroll view acts on it.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}
