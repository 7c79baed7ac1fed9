package com.galravik.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravik.common.R;
import com.galravik.common.databinding.LayoutTitleBarBinding;

/**
 * The screens' title bar: a back button (closing the screen unless a listener is set), a middle
 * title and a right text or icon, from layout attributes or the setters.
 */
public class TitleBar extends FrameLayout {

    private final LayoutTitleBarBinding mBinding;
    private OnClickListener mLeftBackListener;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setMiddleText(a.getText(R.styleable.TitleBar_middleText));
        mBinding.tvLeft.setText(a.getText(R.styleable.TitleBar_leftText));
        setRightText(a.getText(R.styleable.TitleBar_rightText));
        int rightIcon = a.getResourceId(R.styleable.TitleBar_rightIcon, 0);
        if (rightIcon != 0) setRightIcon(rightIcon);
        mBinding.llBackLayer.setVisibility(a.getBoolean(R.styleable.TitleBar_showBack, true) ? VISIBLE : INVISIBLE);
        a.recycle();
        mBinding.llBackLayer.setOnClickListener(v -> {
            if (mLeftBackListener != null) {
                mLeftBackListener.onClick(v);
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) activity.onBackPressed();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setMiddleText(CharSequence text) {
        mBinding.tvMiddle.setText(text);
    }

    public void setRightText(CharSequence text) {
        mBinding.tvRight.setText(text);
        mBinding.tvRight.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setRightIcon(@DrawableRes int id) {
        mBinding.rightIvIcon.setImageResource(id);
        mBinding.rightIvIcon.setVisibility(VISIBLE);
    }

    /** Clicks on the right text or icon. */
    public void setRightOnClickListener(OnClickListener listener) {
        mBinding.llRightLayer.setOnClickListener(listener);
    }

    /** Replaces the back button's default (closing the screen). */
    public void setLeftBackListener(OnClickListener listener) {
        mLeftBackListener = listener;
    }

    public TextView getRightTextView() {
        return mBinding.tvRight;
    }

    public TextView getLeftTextView() {
        return mBinding.tvLeft;
    }
}
