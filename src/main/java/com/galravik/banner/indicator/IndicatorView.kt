package com.galravik.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.galravik.banner.options.IndicatorOptions
import com.galravik.banner.utils.IndicatorUtils

/** Rounded sliders, one a page, placed by [IndicatorUtils]. */
class IndicatorView(context: Context, val options: IndicatorOptions) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setPosition(position: Int) {
        options.currentPosition = position
        invalidate()
    }

    fun setPageSize(size: Int) {
        options.pageSize = size
        visibility = if (size > 1) VISIBLE else GONE
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = maxOf(options.normalSliderWidth, options.checkedSliderWidth)
        val count = options.pageSize
        val width = if (count == 0) 0f else max + (options.normalSliderWidth + options.sliderGap) * (count - 1)
        setMeasuredDimension(width.toInt() + 1, options.sliderHeight.toInt() + 1)
    }

    override fun onDraw(canvas: Canvas) {
        val max = maxOf(options.normalSliderWidth, options.checkedSliderWidth)
        for (i in 0 until options.pageSize) {
            val checked = i == options.currentPosition
            val width = if (checked) options.checkedSliderWidth else options.normalSliderWidth
            val cx = IndicatorUtils.getCoordinateX(options, max, i)
            paint.color = if (checked) options.checkedColor else options.normalColor
            rect.set(cx - width / 2, 0f, cx + width / 2, options.sliderHeight)
            canvas.drawRoundRect(rect, options.sliderHeight / 2, options.sliderHeight / 2, paint)
        }
    }
}
