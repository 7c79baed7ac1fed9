/*
 * A text label with a line on each side, inflated through data binding. It offers a dark or light
 * colour preset or explicit colours, and a settable text.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuRecyclerviewFooterViewBinding;

public class RecyclerViewFooterView extends LinearLayout {
    private Context context;

    private TvuRecyclerviewFooterViewBinding mBinding;

    public RecyclerViewFooterView(Context context) {
        this(context, null);
    }

    public RecyclerViewFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    void init() {
        // Attaches the bound layout to this view. mBinding is set in the constructor, before any
        // setter can run.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_recyclerview_footer_view, this, true);
    }

    public void setTheme(boolean isDark) {
        if (isDark) {
            // Each preset passes one ARGB colour for the text and one for both lines to
            // setThemeColor.
            setThemeColor(Color.parseColor("#57161823"), Color.parseColor("#1F161823"));
        } else {
            setThemeColor(Color.parseColor("#80FFFFFF"), Color.parseColor("#14FFFFFF"));
        }
    }


    /**
     * Both side lines share lineColor; textColor only affects the label.
     */
    public void setThemeColor(@ColorInt int textColor, @ColorInt int lineColor) {
        mBinding.shoppingCardFooterLeftLine.setBackgroundColor(lineColor);
        mBinding.shoppingCardFooterRightLine.setBackgroundColor(lineColor);
        mBinding.shoppingCardFooterText.setTextColor(textColor);
    }

    public void setText(String text) {
        mBinding.shoppingCardFooterText.setText(text);
    }
}
