/*
 * Builds a text watermark as a drawable that repeats the text in rotated rows. It shows that
 * drawable as a full-size overlay on an activity's content view or on a given FrameLayout. The
 * show methods go through getFrameLayout, which caches one overlay layout and rebuilds it only
 * when the context or text changes. Hiding removes and drops the cached layout, so the next show
 * builds a fresh one. Showing with a new text also replaces the stored default text.
 */
package com.bytedance.live.sdk.player.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.live.common.utils.SizeUtils;

public class Watermark {

    private Context mContext;
    private String mText;
    private int mTextColor;
    private float mTextSize;
    private float mRotation;
    private FrameLayout mFrameLayout;

    /**
     * Copies the builder's values, so later builder changes do not affect this watermark.
     */
    public Watermark(Builder builder) {
        mText = builder.getText();
        mTextColor = builder.getTextColor();
        mTextSize = builder.getTextSize();
        mRotation = builder.getRotation();
    }

    public void show(Activity activity) {
        show(activity, mText);
    }

    public void show(Activity activity, String text) {
        // May return the cached layout. If it is still attached somewhere, it is detached from
        // that parent before being added again.
        FrameLayout frameLayout = getFrameLayout(activity, text);
        if (frameLayout != null) {
            // The content view is the activity's root frame, and adding the overlay last draws it
            // above the existing children.
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            if (viewGroup != null) {
                if (frameLayout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
                }
                viewGroup.addView(frameLayout);
            }
        }
    }

    public void hide(Activity activity) {
        if (mFrameLayout != null) {
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            if (viewGroup != null) {
                // Only the content view is searched, but the cached layout is dropped in either
                // case.
                viewGroup.removeView(mFrameLayout);
            }
            mFrameLayout = null;
        }
    }

    public void show(FrameLayout view) {
        show(view, mText);
    }

    public void show(FrameLayout view, String text) {
        FrameLayout frameLayout = getFrameLayout(view.getContext(), text);
        if (frameLayout != null) {
            if (frameLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            view.addView(frameLayout);
        }
    }

    public void hide(FrameLayout view) {
        if (mFrameLayout != null) {
            view.removeView(mFrameLayout);
            mFrameLayout = null;
        }
    }

    public Drawable generateDrawable() {
        return generateDrawable(mText);
    }

    /**
     * Each call returns a new drawable that copies the current style values, and its text may
     * differ from the stored default.
     */
    public Drawable generateDrawable(String text) {
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.mText = text;
        watermarkDrawable.mTextColor = mTextColor;
        watermarkDrawable.mTextSize = mTextSize;
        watermarkDrawable.mRotation = mRotation;
        return watermarkDrawable;
    }

    public FrameLayout generateFrameLayout(Context context, String text) {
        // The context and text recorded here are what getFrameLayout compares for its cache.
        mContext = context;
        mText = text;
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setBackground(generateDrawable(text));
        return frameLayout;
    }

    public FrameLayout getFrameLayout(Context context, String text) {
        // Null input yields null, and the show methods then do nothing.
        if (context == null || text == null) {
            return null;
        }
        // Context is compared by identity. Any mismatch, a changed text or a missing cached layout
        // builds a new layout.
        if (mContext != context || !text.equals(mText) || mFrameLayout == null) {
            mFrameLayout = generateFrameLayout(context, text);
        }
        return mFrameLayout;
    }

    public static class Builder {
        private String mText;
        private int mTextColor;
        private float mTextSize;
        private float mRotation;

        public Builder(String text) {
            mText = text;
            mTextColor = 0xAEAEAEAE;
            // Text size is in sp and is converted at draw time; rotation is in degrees, as passed
            // to Canvas.rotate.
            mTextSize = 24F;
            mRotation = -25F;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public String getText() {
            return mText;
        }

        public Builder setTextColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public int getTextColor() {
            return mTextColor;
        }

        public Builder setTextSize(float textSize) {
            mTextSize = textSize;
            return this;
        }

        public float getTextSize() {
            return mTextSize;
        }

        public Builder setRotation(float rotation) {
            mRotation = rotation;
            return this;
        }

        public float getRotation() {
            return mRotation;
        }

        public Watermark build() {
            return new Watermark(this);
        }
    }

    private class WatermarkDrawable extends Drawable {

        private Paint mPaint = new Paint();
        private String mText;
        private int mTextColor;
        private float mTextSize;
        private float mRotation;

        @Override
        public void draw(Canvas canvas) {
            // Right and bottom serve as width and height, which assumes the bounds start at the
            // origin, as they do for a view background.
            int width = getBounds().right;
            int height = getBounds().bottom;
            // Rows are spaced along the diagonal so the rotated text can still reach the corners.
            // Example: 1080×1920 gives a max of 2202 and a row step of 440, with rows at 440, 880,
            // 1320, 1760 and 2200.
            int max = (int) Math.sqrt(width * width + height * height);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(SizeUtils.sp2px(mTextSize));
            mPaint.setAntiAlias(true);
            float textWidth = mPaint.measureText(mText);
            canvas.drawColor(Color.TRANSPARENT);
            // The canvas rotates about the top-left origin. Starting each row at -width extends it
            // past the left edge, so rotated rows can still cover that side.
            canvas.rotate(mRotation);
            // A zero row step or text width would never advance the loops
            if (max / 5 <= 0 || textWidth <= 0) {
                return;
            }
            int count = 0;
            // Odd rows are shifted right by one text width
            for (int bh = max / 5; bh <= max; bh += max / 5) {
                // Each row places one copy every four text widths, which leaves three widths of
                // gap between copies.
                for (float bw = -width + textWidth * (count % 2); bw < width; bw += textWidth * 4) {
                    canvas.drawText(mText, bw, bh, mPaint);
                }
                count++;
            }
            canvas.save();
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            // Do nothing
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // Do nothing
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT tells the framework the drawable has transparent pixels, so views behind
            // the overlay are still drawn.
            return PixelFormat.TRANSLUCENT;
        }
    }

}
