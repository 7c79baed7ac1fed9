/*
 * Lets code force a FrameLayout to an exact pixel size that overrides whatever its parent allows.
 * When either stored dimension is 0 or less, it measures normally.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TVUAbstractSizeFrameLayout extends FrameLayout {
    private int absWidth;
    private int absHeight;

    public TVUAbstractSizeFrameLayout(Context context) {
        super(context);
    }

    public TVUAbstractSizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbsSize(int width, int height) {
        absWidth = width;
        absHeight = height;
        // requestLayout makes onMeasure run again with the new size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: setAbsSize(300, 200) passes EXACTLY 300 by 200 to the superclass, so the
        // children are measured within that box. setAbsSize(300, 0) leaves the parent's specs
        // unchanged.
        if (absWidth > 0 && absHeight > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(absWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(absHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
