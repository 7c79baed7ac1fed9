/*
 * Draws the image view's normal content through a rounded-rectangle clip whose radius comes from a
 * layout attribute. The path is rebuilt from the current width and height on every onDraw, so size
 * changes need no separate handling.
 */
package com.zenvero.advista.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.log.LogUtils;

/**
 * 圆角 ImageView，在 onDraw 中用 clipPath 裁剪 canvas。
 * <p>
 * 圆角像素值来自 attrs（advista_cornerRadius）。
 */
public class RoundedImageView extends AppCompatImageView {

    public float cornerRadius;
    public Path clipPath;
    public RectF bounds;

    public RoundedImageView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /** 读取圆角属性并初始化裁剪用的 Path/RectF */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        try {
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.advista_RoundedImageView);
                // Without the attribute, or with the one-argument constructor, the radius stays 0
                // and the clip is a plain rectangle.
                cornerRadius = a.getDimension(R.styleable.advista_RoundedImageView_advista_cornerRadius, 0);
                // recycle releases the TypedArray, so it must come after the last read.
                a.recycle();
            }
            clipPath = new Path();
            bounds = new RectF();
            new Paint().setAntiAlias(true);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) return;
        try {
            int w = getWidth();
            int h = getHeight();
            // A zero-size view skips the clip and draws normally.
            if (w <= 0 || h <= 0) {
                super.onDraw(canvas);
                return;
            }
            bounds.set(0, 0, w, h);
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            // One radius is used for every corner on both axes.
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
        } catch (Throwable t) {
            // 裁剪异常时走 fallback 不裁剪直接绘一份，图片照显不消失
            LogUtils.reportException("RoundedImageView", t);
            try { super.onDraw(canvas); } catch (Throwable ignored) { }
        }
    }

}
