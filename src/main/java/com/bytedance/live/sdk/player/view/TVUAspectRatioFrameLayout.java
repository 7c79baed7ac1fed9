/*
 * Frame layout that sizes itself to an aspect ratio. A positive expected ratio set at runtime is
 * used first; when that is zero or less, widthRatio / heightRatio is used. Fixed-width mode keeps
 * the given width and forces the height, fixed-height mode does the opposite, and fill mode
 * measures like a plain FrameLayout. Every setter calls requestLayout so the change applies on the
 * next measure pass.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.R;

public class TVUAspectRatioFrameLayout extends FrameLayout {

    private static final float ASPECT_RATIO_CHANGE_THREASHOLD = 0.01f;

    public static int RESIZE_MODE_FIXED_WIDTH = 1;
    public static int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static int RESIZE_MODE_FILL = 3;

    /**
     * An instance created in code starts at 16:9 in fixed-width mode, with -1 meaning no expected
     * ratio.
     */
    private int widthRatio = 16;
    private int heightRatio = 9;
    private float expectAspectRatio = -1.0f;
    private int resizeMode = RESIZE_MODE_FIXED_WIDTH;

    public TVUAspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public TVUAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVUAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // When XML attributes are present, a missing ratio attribute becomes 1, so an inflated
            // layout without them is 1:1 rather than 16:9.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TVUAspectRatioFrameLayout);
            widthRatio = array.getInt(R.styleable.TVUAspectRatioFrameLayout_arfWidthRatio, 1);
            heightRatio = array.getInt(R.styleable.TVUAspectRatioFrameLayout_arfHeightRatio, 1);
            resizeMode = array.getInt(R.styleable.TVUAspectRatioFrameLayout_arfResizeMode, RESIZE_MODE_FIXED_WIDTH);
            array.recycle();
        }
    }

    public float getExpectAspectRatio() {
        return expectAspectRatio;
    }

    public void setExpectAspectRatio(float expectAspectRatio) {
        this.expectAspectRatio = expectAspectRatio;
        requestLayout();
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
        requestLayout();
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
        requestLayout();
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Normal measurement is used only for fill mode or when no usable ratio exists. A positive
        // expected ratio is enough even if either integer ratio is zero or negative.
        if (resizeMode == RESIZE_MODE_FILL || ((widthRatio <= 0 || heightRatio <= 0) && expectAspectRatio <= 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {

            float specWidth = MeasureSpec.getSize(widthMeasureSpec);
            float specHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Example: with no expected ratio and 4:3, the ratio is 1.333…; an expected ratio of
            // 2.0 overrides any integer ratio.
            float aspectRatio = expectAspectRatio <= 0.0f ? (float) widthRatio  / heightRatio : expectAspectRatio;

            if (resizeMode == RESIZE_MODE_FIXED_WIDTH) {
                // Example: width 1200 at 4:3 gives round(1200 / 1.333…) = 900. The width spec
                // passes through unchanged, while the height becomes EXACTLY 900.
                int tunedHeight = Math.round(specWidth / aspectRatio);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tunedHeight, MeasureSpec.EXACTLY));
            } else if (resizeMode == RESIZE_MODE_FIXED_HEIGHT) {
                int tunedWidth = Math.round(specHeight * aspectRatio);
                super.onMeasure(MeasureSpec.makeMeasureSpec(tunedWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

}
