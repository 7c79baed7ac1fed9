/*
 * Paints a rounded translucent fill and a horizontal start-to-end gradient stroke behind its
 * children, with sizes and colours taken from XML attributes or the setters. Every property setter
 * invalidates, and the colour setters also rebuild the shader, which updateGradient does only once
 * the view has a non-zero size; onSizeChanged rebuilds it for the new width. onDraw paints the
 * fill, then the border, then calls super so children appear on top.
 */
package com.callatec.galravik.ali_speech

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.max

/**
 * 线性布局容器：在子View之下绘制渐变边框和背景。
 */
class GradientBorderLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    var borderWidth: Float = dp(1f)
        set(value) { field = value; invalidate() }
    var cornerRadius: Float = dp(12f)
        set(value) { field = value; invalidate() }
    var startColor: Int = Color.parseColor("#31EEE8")
        set(value) { field = value; updateGradient(); invalidate() }
    var endColor: Int = Color.parseColor("#9A33FA")
        set(value) { field = value; updateGradient(); invalidate() }
    var contentBackgroundColor: Int = Color.parseColor("#0A1833C2")
        set(value) { field = value; invalidate() }

    private val drawRect = RectF()
    private var gradient: LinearGradient? = null

    init {
        // A LinearLayout skips onDraw by default, so without this nothing here would be painted.
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.GradientBorderLinearLayout, defStyleAttr, 0
        )
        try {
            // The colour setters below call updateGradient, but before layout the size is zero, so
            // no shader is built yet.
            borderWidth = a.getDimension(R.styleable.GradientBorderLinearLayout_gbl_borderWidth, borderWidth)
            cornerRadius = a.getDimension(R.styleable.GradientBorderLinearLayout_gbl_cornerRadius, cornerRadius)
            startColor = a.getColor(R.styleable.GradientBorderLinearLayout_gbl_startColor, startColor)
            endColor = a.getColor(R.styleable.GradientBorderLinearLayout_gbl_endColor, endColor)
            contentBackgroundColor = a.getColor(
                R.styleable.GradientBorderLinearLayout_gbl_backgroundColor, contentBackgroundColor
            )
        } finally {
            a.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    override fun onDraw(canvas: Canvas) {
        // 填充背景
        backgroundPaint.color = contentBackgroundColor
        drawRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, backgroundPaint)

        // 渐变描边（贴边绘制）
        val halfStroke = borderWidth / 2f
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // bounds; e.g. a 3 px border on a 200x100 view uses the rect 1.5,1.5 to 198.5,98.5.
        drawRect.set(halfStroke, halfStroke, width - halfStroke, height - halfStroke)
        borderPaint.strokeWidth = borderWidth
        // gradient stays null until the first size change, in which case the stroke draws in the
        // paint's plain colour.
        borderPaint.shader = gradient
        // The radius shrinks by the same half width so the stroke follows the fill's outer curve,
        // clamped at zero.
        val cr = max(0f, cornerRadius - halfStroke)
        canvas.drawRoundRect(drawRect, cr, cr, borderPaint)

        super.onDraw(canvas)
    }

    private fun updateGradient() {
        if (width > 0 && height > 0) {
            gradient = LinearGradient(
                0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP
            )
        }
    }

    private fun dp(value: Float): Float = value * resources.displayMetrics.density
}
