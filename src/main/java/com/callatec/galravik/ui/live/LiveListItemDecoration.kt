/*
 * Paints a fixed-height header layout over the top edge of a RecyclerView and pushes the first
 * item down by the same height. The header is inflated lazily and never added to the view tree. It
 * is measured, laid out and drawn by hand on the canvas in onDrawOver. updateExpandIcon changes
 * only the header's arrow image, which appears the next time the list draws.
 */
package com.callatec.galravik.ui.live

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galravik.framework.utils.DisplayUtil
import com.callatec.galravik.R

class LiveListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * This single value sizes both the drawn header and the first item's offset, so the two always
     * line up.
     */
    val fixedHeaderHeight = DisplayUtil.dpToPx(48)  // 你的头布局固定高度

    // 延迟初始化头布局
    private val customHeaderView: View by lazy {
        // Because the layout is inflated with no parent, its layout params have to be set here by
        // hand.
        LayoutInflater.from(context).inflate(R.layout.head_live_list_image, null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                fixedHeaderHeight
            )
        }
    }

    /**
     * The first access to this field also triggers inflation of the header.
     */
    private val ivExpand: ImageView by lazy { customHeaderView.findViewById(R.id.ivExpand) }

    fun updateExpandIcon(isMonthView: Boolean) {
        ivExpand.setImageResource(
            if (isMonthView) {
                R.drawable.icon_calendar_open
            } else {
                R.drawable.icon_calendar_close
            }
        )
        // 强制刷新布局
        customHeaderView.apply {
            post {
                requestLayout()
                invalidate()
            }
        }
    }

    /**
     * onDrawOver runs after the items are drawn, so the header covers whatever has scrolled
     * beneath it. It is measured again on every draw against the current parent width.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // 测量固定头布局尺寸
        customHeaderView.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(fixedHeaderHeight, View.MeasureSpec.EXACTLY)
        )
        customHeaderView.layout(0, 0, parent.width, fixedHeaderHeight)

        // 直接在顶部绘制（覆盖首项）
        c.save()
        // Drawing at the origin keeps the header pinned to the top-left however far the list
        // scrolls.
        c.translate(0f, 0f)
        customHeaderView.draw(c)
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // 为首项增加顶部偏移
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = fixedHeaderHeight
        }
    }
}
