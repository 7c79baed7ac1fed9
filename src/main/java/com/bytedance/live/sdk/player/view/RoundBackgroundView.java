/*
 * A plain view whose background is a GradientDrawable built from attributes for fill colour,
 * corner radius and an optional border. Setters change the fill and the radius later.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.bytedance.live.sdk.R;

/**
 * 带边框，背景颜色的背景View
 */
public class RoundBackgroundView extends View {

    public RoundBackgroundView(Context context) {
        this(context, null);
    }

    public RoundBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults: no border, a black border colour, square corners and a white fill.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundBackGroundView, defStyleAttr, 0);
        int borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundBackGroundView_rbvBorderWidth, 0);
        int borderColor = typedArray.getColor(R.styleable.RoundBackGroundView_rbvBorderColor, Color.BLACK);
        float radius = typedArray.getDimension(R.styleable.RoundBackGroundView_rbvRadius, 0f);
        int bgColor = typedArray.getColor(R.styleable.RoundBackGroundView_rbvBgColor, Color.WHITE);
        typedArray.recycle();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        // A stroke is drawn only for a positive border width, so a width of 0 ignores the border
        // colour.
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColor);
        }
        setBackground(drawable);
    }


    /**
     * 设置背景颜色
     *
     * @param color 背景颜色
     */
    public void setBackGroundColor(@ColorInt int color) {
        // Both setters cast the current background, so the GradientDrawable set in the constructor
        // must still be the background.
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setColor(color);
    }

    /**
     * 设置圆角半径
     *
     * @param radius 半径
     */
    public void setRadius(float radius) {
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setCornerRadius(radius);
    }
}
