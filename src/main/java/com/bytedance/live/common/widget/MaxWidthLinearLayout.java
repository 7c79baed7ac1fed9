/*
 * Caps the width a LinearLayout is measured at by replacing an over-large width spec; the height
 * spec passes through unchanged.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 限制最大宽度的线性布局
 *
 */
public class MaxWidthLinearLayout extends LinearLayout {

    /**
     * Cap in pixels. Values of 0 or less, the default included, disable the cap.
     */
    private int maxWidth;

    public MaxWidthLinearLayout(Context context) {
        super(context);
    }

    public MaxWidthLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the value. No layout is requested here, so it is used at the next measure pass.
     */
    public void setMaxWidth(int int_maxWidth) {
        maxWidth = int_maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int newMeasureSpec = widthMeasureSpec;
        // Example: an offered width of 1080 with maxWidth 600 becomes AT_MOST 600, and the layout
        // may measure narrower. A width of 600 or less keeps the parent's spec.
        if(widthSize > maxWidth && maxWidth > 0) {
            newMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(newMeasureSpec, heightMeasureSpec);
    }
}
