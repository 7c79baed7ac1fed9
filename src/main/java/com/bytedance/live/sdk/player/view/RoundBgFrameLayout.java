/*
 * Paints the layout's background as a single GradientDrawable built from styled attributes: a fill
 * color (white by default), a corner radius (0 by default) and a border (black by default). The
 * border is added only when its width attribute is above zero. The three public setters cast the
 * current background back to GradientDrawable and change it in place. They therefore assume the
 * drawable installed by the constructor is still the background.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.R;

public class RoundBgFrameLayout extends FrameLayout {
    public RoundBgFrameLayout(Context context) {
        this(context, null);
    }

    public RoundBgFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors reach here, passing 0 for defStyleAttr. The value is forwarded to
     * obtainStyledAttributes so that a theme style can supply defaults for the four attributes.
     */
    public RoundBgFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义的attr
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundBgFrameLayout,
                defStyleAttr, 0);
        //获取
        int border_width = ta.getDimensionPixelSize(R.styleable.RoundBgFrameLayout_rflBorderWidth, 0);
        int border_color = ta.getColor(R.styleable.RoundBgFrameLayout_rflBorderColor, Color.BLACK);
        float radius = ta.getDimension(R.styleable.RoundBgFrameLayout_rflRadius, 0);
        int bgColor = ta.getColor(R.styleable.RoundBgFrameLayout_rflBgColor, Color.WHITE);
        // Recycled after all four values are read. The TypedArray must not be touched after this
        // line.
        ta.recycle();
        //设置背景
        GradientDrawable bgdDrawable = new GradientDrawable();
        bgdDrawable.setColor(bgColor);
        bgdDrawable.setCornerRadius(radius);
        //设置边框，间隔和颜色
        if (border_width > 0) {
            bgdDrawable.setStroke(border_width, border_color);
        }
        setBackground(bgdDrawable);
    }

    /**
     * 设置背景颜色变化
     */
    public void setBackGroundColor(int color) {
        ((GradientDrawable) this.getBackground()).setColor(color);
    }

    /**
     * 设置边框，间隔和颜色
     */
    public void setBorderColor(int width, int color) {
        ((GradientDrawable) this.getBackground()).setStroke(width, color);
    }

    /**
     * 设置圆角半径
     */
    public void setRadius(float radius) {
        ((GradientDrawable) this.getBackground()).setCornerRadius(radius);
    }
}
