/*
 * Clips an image view to a rounded rectangle whose four corners may differ. init reads the radii
 * from attributes in pixels, and each corner left at 0 takes the shared radius. onLayout caches
 * the view size, and onDraw builds a closed path through the four corners and clips the canvas
 * before the normal image drawing. The per-corner setters take dp values and convert them to
 * pixels, while setRadius stores its value as given.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.util.UIUtil;

public class RoundImageView extends AppCompatImageView {
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private final int defaultRadius = 0;
    float width, height;

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Attributes are read without a default style, so the defStyle argument of the three-argument
     * constructor does not affect them.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        //优先读radius
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_left_bottom_radius, defaultRadius);

        // Worked example: radius=10 with left_top_radius unset gives 0 here, which becomes 10. A
        // left_top_radius of 4 stays 4. An explicit 0 cannot be told apart from an unset value, so
        // it also falls back to the shared radius.
        if (leftTopRadius == 0) {
            leftTopRadius = radius;
        }

        if (rightTopRadius == 0) {
            rightTopRadius = radius;
        }

        if (rightBottomRadius == 0) {
            rightBottomRadius = radius;
        }

        if (leftBottomRadius == 0) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached as floats so onDraw can do its path arithmetic without calling the getters each
        // frame.
        this.width = getWidth();
        this.height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The check uses only the shared radius, not the per-corner values. For example, a view
        // that has not been laid out yet has height 0, which is not above any radius of 0 or more,
        // so no clip is applied.
        if (width >= radius && height > radius) {
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            //右上
            path.lineTo(width - rightTopRadius, 0);
            // Each quadTo uses the true corner point as its control point, which bends the edge
            // into a curve. Here the curve runs from (width - rightTopRadius, 0) to (width,
            // rightTopRadius).
            path.quadTo(width, 0, width, rightTopRadius);
            //右下
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            //左下
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0,height,0,height - leftBottomRadius);
            //左上
            path.lineTo(0, leftTopRadius);
            path.quadTo(0,0,leftTopRadius, 0);
            // Clipping must happen before super.onDraw so that the image drawn next is confined to
            // the rounded path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    /**
     * The dp value is converted to pixels and truncated to int. No layout or redraw is requested
     * here; setAllCornerRadius calls requestLayout after setting all four corners.
     */
    public void setLeftTopRadius(int radius) {
        this.leftTopRadius = (int)UIUtil.dip2px(getContext(), radius);
    }

    public void setRightTopRadius(int radius) {
        this.rightTopRadius = (int)UIUtil.dip2px(getContext(), radius);
    }

    public void setRightBottomRadius(int radius) {
        this.rightBottomRadius = (int)UIUtil.dip2px(getContext(), radius);
    }

    public void setLeftBottomRadius(int radius) {
        this.leftBottomRadius = (int)UIUtil.dip2px(getContext(), radius);
    }

    /**
     * Only the shared radius used by onDraw's size check changes here. Corner radii that init
     * already resolved from it keep their values.
     */
    public void setRadius(int radius){
        this.radius = radius;
        this.requestLayout();
    }

    public void setAllCornerRadius(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        setLeftTopRadius(leftTop);
        setRightTopRadius(rightTop);
        setLeftBottomRadius(leftBottom);
        setRightBottomRadius(rightBottom);
        this.requestLayout();
    }
}
