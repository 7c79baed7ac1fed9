/*
 * Draws camera guides over whatever lies beneath the view: either a three-by-three grid or a
 * centred square scan frame with a darkened surround. setMode stores the mode and invalidates, and
 * onDraw picks the matching routine. Both routines share one Paint and set its colour and width
 * themselves. drawGrid relies on the STROKE style, which the initializer sets and drawScanFrame
 * restores after its fill.
 */
package com.callatec.galravik.ali_speech

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Lightweight camera guides drawn as an overlay.
 */
class CameraOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class OverlayMode { GRID, SCAN }

    private var mode = OverlayMode.GRID

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
    }

    private val path = Path()

    fun setMode(mode: OverlayMode) {
        this.mode = mode
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (mode) {
            OverlayMode.GRID -> drawGrid(canvas)
            OverlayMode.SCAN -> drawScanFrame(canvas)
        }
    }

    /**
     * Two lines each way at one and two thirds of width and height; e.g. a 300x600 view gets
     * verticals at x=100 and 200 and horizontals at y=200 and 400.
     */
    private fun drawGrid(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        paint.color = Color.parseColor("#FFFFFF")
        paint.strokeWidth = 3f

        // 绘制九宫格线条
        val cellW = w / 3
        val cellH = h / 3
        for (i in 1..2) {
            // 纵向线
            val x = cellW * i
            canvas.drawLine(x, 0f, x, h, paint)
            // 横向线
            val y = cellH * i
            canvas.drawLine(0f, y, w, y, paint)
        }
    }

    private fun drawScanFrame(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()

        // 扫描框边长为视图短边的60%
        val frameSize = w.coerceAtMost(h) * 0.60f
        // E.g. in a 1080x1920 view the frame is 648 px square, with left 216 and top 636.
        val left = (w - frameSize) / 2
        val top = (h - frameSize) / 2
        val right = left + frameSize
        val bottom = top + frameSize

        // 绘制半透明阴影层
        paint.color = Color.parseColor("#80000000")
        paint.style = Paint.Style.FILL
        path.reset()
        path.addRect(0f, 0f, w, h, Path.Direction.CW)
        // The inner rectangle is wound opposite to the outer one, so under the path's default
        // non-zero fill rule the frame area stays unfilled and only the surround is shaded.
        path.addRect(left, top, right, bottom, Path.Direction.CCW)
        canvas.drawPath(path, paint)

        // 绘制扫描框边框
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = 3f
        canvas.drawRect(left, top, right, bottom, paint)

        // 绘制四个角（较粗的线）
        val cornerLength = frameSize * 0.15f
        paint.strokeWidth = 5f
        paint.color = Color.parseColor("#00FF00")

        // 左上角
        canvas.drawLine(left, top, left + cornerLength, top, paint)
        canvas.drawLine(left, top, left, top + cornerLength, paint)

        // 右上角
        canvas.drawLine(right - cornerLength, top, right, top, paint)
        canvas.drawLine(right, top, right, top + cornerLength, paint)

        // 左下角
        canvas.drawLine(left, bottom - cornerLength, left, bottom, paint)
        canvas.drawLine(left, bottom, left + cornerLength, bottom, paint)

        // 右下角
        canvas.drawLine(right - cornerLength, bottom, right, bottom, paint)
        canvas.drawLine(right, bottom - cornerLength, right, bottom, paint)
    }
}
