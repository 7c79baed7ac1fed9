/*
 * Draws a run of text as a tag: a rounded rectangle, either filled or outlined, with the text
 * inside at its own font size and typeface. getSize reserves the text width plus padding and
 * margins. draw paints the box and then the text, using fixed pixel adjustments near the baseline.
 * Colours, radius and outline mode can change after construction and are used on the next draw.
 */
package com.bytedance.live.sdk.player.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import com.bytedance.live.common.utils.SizeUtils;

public class TagSpan extends ReplacementSpan {

    private final RectF                          mRect             = new RectF();
    private int                                  mBackgroundColor;
    private int                                  mForegroundColor;
    private final int                                  mHorizontalPadding;
    private final int                                  mVerticalPadding;
    private final int                                  mRightMargin;
    private final int                                  mLeftMargin;
    private int                                  mRadius;
    private final float                                mFontSize;
    /**
     * The host TextView's font size. The difference from the tag's font size pushes the tag's top
     * down so a smaller tag lines up lower in the line.
     */
    private final float                                mTextViewFontSize;
    private       boolean                          isStroke;
    private       int                              strokeWidth;
    private       Typeface mTypeface;

    public void setTypeface(Typeface mTypeface) {
        this.mTypeface = mTypeface;
    }

    public TagSpan(int backgroundColor, int foregroundColor, int horizontal, int vertical, int leftMargin, int rightMargin, int radius, float fontSize, float textViewFontSize) {
        super();
        mBackgroundColor = backgroundColor;
        mForegroundColor = foregroundColor;
        mHorizontalPadding = horizontal;
        mVerticalPadding = vertical;
        mRightMargin = rightMargin;
        mLeftMargin = leftMargin;
        mRadius = radius;
        mFontSize = fontSize;
        mTextViewFontSize = textViewFontSize;
    }


    /**
     * Changes the shared Paint: text size, typeface, colour, style and stroke width. The Paint is
     * left in FILL style with the foreground colour and the tag font size.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(mFontSize);
        // Applied even when null, while getSize skips a null typeface.
        paint.setTypeface(mTypeface);
        float offset = mTextViewFontSize - mFontSize;
        float tagTop = top + offset - mVerticalPadding;
        float textCenterVertical = (paint.descent() + paint.ascent()) / 2;
        // The box bottom sits below baseline y by half of ascent plus descent, plus the vertical
        // padding, then 3 pixels higher, matching the 3-pixel lift of the text baseline below.
        float tagBottom = y - textCenterVertical + mVerticalPadding - 3;
        paint.setColor(mBackgroundColor);
        // In outline mode the box is drawn with a 1dp stroke and pulled in 2 pixels at top and
        // bottom so the stroke stays inside the fill area.
        if(isStroke){
            float rectMargin = 2.0F;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(SizeUtils.dp2px(1));
            tagTop += rectMargin;
            tagBottom -= rectMargin;
        }
        // Left edge starts 1 pixel inside the left margin. The right edge covers the text plus
        // padding on both sides, and the right margin is left as space after the box.
        mRect.set(x + mLeftMargin + 1.0F,
                tagTop,
                x + paint.measureText(text, start, end) + mHorizontalPadding * 2 + mLeftMargin,
                tagBottom);
        canvas.drawRoundRect(mRect, mRadius, mRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(mForegroundColor);
        // The text starts after the left margin and the left padding, with its baseline lifted 3
        // pixels to match the box.
        canvas.drawText(text, start, end, Math.round(x) + mHorizontalPadding + mLeftMargin, y - 3, paint);
    }

    /**
     * Font metrics are left unchanged, so the tag does not change the line height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
        }
        paint.setTextSize(mFontSize);
        // Rounded total plus 2 extra pixels. Example: text width 30, horizontal padding 4, margins
        // 2 and 3 gives 30+8+5=43, and 45 after the extra 2.
        return Math.round(paint.measureText(text, start, end) + mHorizontalPadding * 2 + mLeftMargin + mRightMargin)+2;
    }

    public void setStroke(boolean stroke) {
        isStroke = stroke;
    }


    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setForegroundColor(int color) {
        mForegroundColor = color;
    }

}
