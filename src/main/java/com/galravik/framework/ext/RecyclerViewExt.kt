package com.galravik.framework.ext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** No change animations: updated rows don't blink. */
fun RecyclerView.noItemAnim() {
    itemAnimator = null
}

/**
 * A [height]-px gap of [color] between rows (a transparent gap for 0); [includeLast] adds one
 * after the last row too.
 */
fun RecyclerView.divider(color: Int, height: Int, includeLast: Boolean = true) {
    val paint = Paint().apply { this.color = color }
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        private fun hasGap(view: View, parent: RecyclerView): Boolean {
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            return position != RecyclerView.NO_POSITION && (includeLast || position < count - 1)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (hasGap(view, parent)) outRect.bottom = height
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (color == 0) return
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (!hasGap(child, parent)) continue
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
            }
        }
    })
}

/** Scrolls so the row at [position] ends up in the middle of the list. */
fun RecyclerView.scrollToCenterOfRecyclerView(position: Int) {
    val manager = layoutManager as? LinearLayoutManager ?: return scrollToPosition(position)
    val scroller = object : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
            (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
    scroller.targetPosition = position
    manager.startSmoothScroll(scroller)
}
