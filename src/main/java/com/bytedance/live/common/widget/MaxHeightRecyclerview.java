/*
 * Caps the height a RecyclerView is measured at by rewriting the height spec it is given, and
 * leaves the width spec untouched.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 限制最高高度的 RecyclerView
 *
 */
public class MaxHeightRecyclerview extends RecyclerView {

    /**
     * Cap in pixels. The default, 0, and any negative value turn capping off.
     */
    private int maxHeight;

    public MaxHeightRecyclerview(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the value. The setter requests no layout, so the cap applies from the next
     * measure pass.
     */
    public void setMaxHeight(int int_maxHeight) {
        maxHeight = int_maxHeight;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int newMeasureSpec = heightMeasureSpec;
        // Example: the parent offers 800 and maxHeight is 400, so the spec becomes AT_MOST 400 and
        // the list may end up shorter. An EXACTLY spec is turned into AT_MOST as well, and a spec
        // whose size is 0 passes through uncapped.
        if(heightSize > maxHeight && maxHeight > 0) {
            newMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newMeasureSpec);
    }
}
