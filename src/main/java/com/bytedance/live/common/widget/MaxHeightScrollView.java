/*
 * Caps the height a ScrollView is measured at by replacing an over-large height spec before normal
 * measuring runs; the width spec is unchanged.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 限制最高高度的 ScrollView
 *
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * Cap in pixels. Values of 0 or less, including the default, leave measuring as it is.
     */
    private int maxHeight;

    public MaxHeightScrollView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the cap without requesting layout, so it takes effect at the next measure pass.
     */
    public void setMaxHeight(int int_maxHeight) {
        maxHeight = int_maxHeight;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int newMeasureSpec = heightMeasureSpec;
        // Example: an offered height of 1000 with maxHeight 500 becomes AT_MOST 500, so content
        // taller than 500 scrolls inside it. Offered sizes at or below the cap keep their original
        // spec and mode.
        if(heightSize > maxHeight && maxHeight > 0) {
            newMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newMeasureSpec);
    }
}
