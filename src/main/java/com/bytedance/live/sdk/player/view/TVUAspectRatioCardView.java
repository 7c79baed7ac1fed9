/*
 * Card view that can size itself to a width:height ratio taken from XML attributes or setters.
 * Fixed-width mode keeps the incoming width and forces the height, and fixed-height mode does the
 * reverse. Fill mode, or any ratio at or below zero, falls back to normal CardView measurement.
 * Each setter stores its value and calls requestLayout so the next measure pass uses it.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.bytedance.live.sdk.R;

public class TVUAspectRatioCardView extends CardView {

    private static final float ASPECT_RATIO_CHANGE_THREASHOLD = 0.01f;

    public static int RESIZE_MODE_FIXED_WIDTH = 1;
    public static int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static int RESIZE_MODE_FILL = 3;

    private int widthRatio;
    private int heightRatio;
    private int resizeMode;

    public TVUAspectRatioCardView(Context context) {
        this(context, null);
    }

    public TVUAspectRatioCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVUAspectRatioCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Missing ratio attributes read as 0, which leaves measurement to CardView until both
            // ratios are set positive.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TVUAspectRatioCardView);
            widthRatio = array.getInt(R.styleable.TVUAspectRatioCardView_arcWidthRatio, 0);
            heightRatio = array.getInt(R.styleable.TVUAspectRatioCardView_arcHeightRatio, 0);
            resizeMode = array.getInt(R.styleable.TVUAspectRatioCardView_arcResizeMode, RESIZE_MODE_FIXED_WIDTH);
            array.recycle();
        }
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
        if (resizeMode == RESIZE_MODE_FILL || widthRatio <= 0 || heightRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {

            // Only the spec sizes are used and their modes are ignored. The computed axis gets an
            // EXACTLY spec, so the parent's limit on that axis does not apply.
            float specWidth = MeasureSpec.getSize(widthMeasureSpec);
            float specHeight = MeasureSpec.getSize(heightMeasureSpec);
            float aspectRatio = (float) widthRatio  / heightRatio;

            if (resizeMode == RESIZE_MODE_FIXED_WIDTH) {
                // Example: width 1920 at 16:9 gives 1920 / 1.777… = 1080 for the height.
                int tunedHeight = Math.round(specWidth / aspectRatio);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tunedHeight, MeasureSpec.EXACTLY));
            } else if (resizeMode == RESIZE_MODE_FIXED_HEIGHT) {
                // Example: height 900 at 16:9 gives round(900 × 1.777…) = 1600 for the width.
                int tunedWidth = Math.round(specHeight * aspectRatio);
                super.onMeasure(MeasureSpec.makeMeasureSpec(tunedWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

}
