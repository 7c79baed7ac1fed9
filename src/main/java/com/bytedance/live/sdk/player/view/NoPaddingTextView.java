/*
 * Shows a TextView that can size itself to the bounds of its text glyphs, dropping font padding,
 * when tvuRmoveFontPadding is true. onMeasure then replaces the measured size with those bounds.
 * onDraw always draws the text itself with the view's paint, shifted so that the top-left of the
 * bounds sits at the origin. TextView's own text drawing is not used in either mode.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.live.sdk.R;

/**
 * Feature: 让 TextView 的 height 和文字的实际高度一样
 */
public class NoPaddingTextView extends AppCompatTextView {


    private Paint mPaint;
    private Rect mBounds;
    private Boolean mRemoveFontPadding;


    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mPaint = getPaint();
        this.mBounds = new Rect();
        this.mRemoveFontPadding = false;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView);
            // Defaults to false when the attribute is absent or no attributes are given, which
            // keeps the normal measured size.
            this.mRemoveFontPadding = typedArray.getBoolean(R.styleable.NoPaddingTextView_tvuRmoveFontPadding, false);
            typedArray.recycle();
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.mRemoveFontPadding) {
            this.calculateTextParams();
            // Height is bottom minus a negative top; for example, bounds of left 2, top -30, right
            // 100 and bottom 8 give a size of 98 by 38, and padding is ignored.
            this.setMeasuredDimension(mBounds.right - mBounds.left, -mBounds.top + mBounds.bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No super call, so TextView's own text rendering, padding and gravity do not apply even
        // when the flag is off.
        this.drawText(canvas);
    }


    private String calculateTextParams() {
        String text = getText().toString();
        int textLength = text.length();
        this.mPaint.getTextBounds(text, 0, textLength, this.mBounds);
        // Forces zero width for empty text, so the view measures zero wide.
        if (textLength == 0) {
            this.mBounds.right = this.mBounds.left;
        }
        return text;
    }

    private void drawText(Canvas canvas) {
        String text = this.calculateTextParams();
        int left = this.mBounds.left;
        int bottom = this.mBounds.bottom;
        // After the offset, mBounds.bottom equals the glyph height; with top -30 and bottom 8 the
        // baseline is 38 - 8 = 30, and the x of -2 cancels a left of 2, so the glyphs start at
        // 0,0.
        this.mBounds.offset(-this.mBounds.left, -this.mBounds.top);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(this.getCurrentTextColor());
        canvas.drawText(text, (float) (-left), (float) (this.mBounds.bottom - bottom), this.mPaint);
    }

}
