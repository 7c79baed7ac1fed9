/*
 * Clips everything the layout's children draw to a rounded rectangle, with either all four corners
 * rounded or only the top two. onSizeChanged sets the bounds to the view size and rebuilds the
 * clip path, the setters rebuild the path and redraw, and dispatchDraw applies it around the
 * normal child drawing. A zero-size layout skips the clip and draws normally.
 */
package com.zenvero.advista.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.DensityUtil;

/**
 * 圆角 ConstraintLayout。
 *
 * 本类在 dispatchDraw 里主动用 clipPath 把绘制区域限制住，子 View 溢出部分被裁掉。
 */
public class RoundedCornerConstraintLayout extends ConstraintLayout {

    /** 圆角半径（px） */
    public float cornerRadius = 16f;
    /** true 所有四角圆角；false 只顶部两角圆角 */
    public boolean roundAllCorners = false;
    /** true 表示已通过 setCornerRadius 指定了圆角 */
    private boolean cornerRadiusSet = false;

    /**
     * Rebuilt by updateClipPath whenever the size, radius or corner mode changes, never during
     * drawing.
     */
    public Path clipPath;
    public RectF bounds;

    public RoundedCornerConstraintLayout(Context context) {
        super(context);
        initClip();
    }

    public RoundedCornerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClip();
    }

    public RoundedCornerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClip();
    }

    public final void initClip() {
        try {
            clipPath = new Path();
            bounds = new RectF();
            // 子 View 裁剪在本 group 边界内
            setClipChildren(true);
            setClipToPadding(true);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    public final void updateClipPath() {
        try {
            clipPath.reset();
            if (roundAllCorners) {
                // All-corners mode uses one radius on both axes at every corner.
                clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            } else {
                // The eight values are x,y radius pairs going clockwise from top-left, so the two
                // zero pairs leave the bottom corners square: a 300x200 view is rounded only at
                // (0,0) and (300,0).
                clipPath.addRoundRect(bounds, new float[]{
                        cornerRadius, cornerRadius,   // topLeft
                        cornerRadius, cornerRadius,   // topRight
                        0f, 0f,                       // bottomRight  直
                        0f, 0f                        // bottomLeft    直
                }, Path.Direction.CW);
            }
            clipPath.close();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * ConstraintLayout 走 dispatchDraw 而不是 onDraw，所以裁剪要挂在 dispatchDraw。
     * saveLayer + clipPath + super.dispatchDraw + restoreToCount 在本 View 以内独立完成。
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (canvas == null) return;
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        try {
            // saveLayer sends the children's drawing to an offscreen layer that the clip bounds;
            // restoreToCount then composites the layer and removes the clip.
            int saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saveCount);
        } catch (Throwable t) {
            LogUtils.reportException("RoundedCornerConstraintLayout", t);
            // On failure the children are drawn again without the clip, so the content stays
            // visible with square corners.
            try { super.dispatchDraw(canvas); } catch (Throwable ignored) { }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            // 未指定时默认 16dp
            if (!cornerRadiusSet) {
                cornerRadius = DensityUtil.dpToPx(getContext(), 16f);
            }
            // bounds is set only here, so a setter called before layout builds a path over an
            // empty rect, and this call replaces it later.
            bounds.set(0f, 0f, w, h);
            updateClipPath();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /** 动态修改圆角（dp）；改后立即重绘 */
    public void setCornerRadius(float radiusDp) {
        try {
            // Takes dp, unlike the cornerRadius field, which holds pixels.
            cornerRadius = DensityUtil.dpToPx(getContext(), radiusDp);
            cornerRadiusSet = true;
            updateClipPath();
            invalidate();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /** true 所有四角圆角；false 只顶部两角 */
    public void setRoundAllCorners(boolean roundAll) {
        try {
            this.roundAllCorners = roundAll;
            updateClipPath();
            invalidate();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
