package com.bytedance.live.common.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last; create() sets
 * the result on the TextView given to with(), if any, and returns it.
 */
public final class SpanUtils {

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mStart = -1;
    private int mForegroundColor;
    private boolean mHasColor;
    private int mFontSize = -1;
    private boolean mFontSizeIsDp;
    private boolean mBold;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        applyLast();
        mStart = mBuilder.length();
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        mHasColor = true;
        return this;
    }

    /** Size in pixels. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        mFontSize = size;
        mFontSizeIsDp = isSp;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        if (mTextView != null) mTextView.setText(mBuilder);
        return mBuilder;
    }

    private void applyLast() {
        if (mStart < 0) return;
        int end = mBuilder.length();
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (mHasColor) mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), mStart, end, flag);
        if (mFontSize != -1) mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, mFontSizeIsDp), mStart, end, flag);
        if (mBold) mBuilder.setSpan(new StyleSpan(Typeface.BOLD), mStart, end, flag);
        mStart = -1;
        mHasColor = false;
        mFontSize = -1;
        mBold = false;
    }
}
