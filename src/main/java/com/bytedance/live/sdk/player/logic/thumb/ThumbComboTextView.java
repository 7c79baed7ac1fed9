/*
 * A text view for the combo count that measures itself normally and then makes its measured width
 * one dp wider, keeping the measured height.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.live.common.utils.SizeUtils;

/**
 * 连击Textview
 */

public class ThumbComboTextView extends androidx.appcompat.widget.AppCompatTextView {


    public ThumbComboTextView(Context context) {
        super(context);

    }

    public ThumbComboTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbComboTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 测量宽度额外增加1dp的偏差值
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int offset = SizeUtils.dp2px(1f);
        // The extra pixels are added after super.onMeasure, so the parent sees the wider size; the
        // measure specs are not checked again, so the result can exceed an exact or at-most width.
        setMeasuredDimension(getMeasuredWidth() + offset, getMeasuredHeight());
    }
}
