/*
 * Builds a search bar around a data-bound layout holding an edit field, a search icon and a clear
 * icon. Initialization applies the XML hint and the current theme's icons and colors, then
 * attaches a TextWatcher. The watcher forwards every callback to an optional listener and, after
 * each change, shows the clear icon only when the text is non-empty. Clicking the clear icon
 * empties the field, which runs the watcher again and hides the icon. Theme modes 0 and 1 arrive
 * through WidgetThemeModel registration, which is added on init and attach and removed on detach.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;
import com.bytedance.live.common.databinding.TvuCommonWidgetSearchViewBinding;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ViewUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

/**
 * 搜索栏控件。
 *
 */
public class TvuCommonWidgetSearchView extends LinearLayout implements WidgetThemeModel.OnThemeChangeListener {
    /**
     * Generated binding for the layout, used for searchEdit, searchImage, clearImage and
     * editLayout.
     */
    private TvuCommonWidgetSearchViewBinding mBinding;
    /**
     * Optional. Each watcher callback checks it for null, so it can be set or replaced at any
     * time.
     */
    private OnSearchTextChangedListener mOnSearchTextChangedListener;
    public interface OnSearchTextChangedListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
        void onTextChanged(CharSequence s, int start, int before, int count);
        void afterTextChanged(Editable edit);
    }
    public TvuCommonWidgetSearchView(Context context) {
        this(context, null);
    }

    public TvuCommonWidgetSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvuCommonWidgetSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_common_widget_search_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TvuCommonWidgetSearchView);
        String hintText = typedArray.getString(R.styleable.TvuCommonWidgetSearchView_tvu_common_search_hint_text);
        // A missing attribute gives null, which setHintText ignores, so the layout's own hint is
        // kept.
        setHintText(hintText);
        // Applies the current mode once before registering, because the listener only reports
        // later changes.
        setThemeMode(WidgetThemeModel.getInstance().getThemeMode());
        WidgetThemeModel.getInstance().addListener(this);

        mBinding.searchEdit.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(mOnSearchTextChangedListener!=null){
                    mOnSearchTextChangedListener.beforeTextChanged(s,start,count,after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mOnSearchTextChangedListener!=null){
                    mOnSearchTextChangedListener.onTextChanged(s,start,before,count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets the clear icon's visibility before notifying the outside listener. Because
                // this calls the one-argument setShowClearIcon, every text change replaces any
                // custom clear listener with the default one.
                if (StringUtils.isEmpty(s)) {
                    setShowClearIcon(GONE);
                } else {
                    setShowClearIcon(VISIBLE);
                }
                if(mOnSearchTextChangedListener!=null){
                    mOnSearchTextChangedListener.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    public void onThemeChange(int model) {
        setThemeMode(model);
    }

    /**
     * A mode other than 0 or 1 leaves the previous icons and colors unchanged.
     */
    private void setThemeMode(int model) {
        if (model == 0) {
            mBinding.searchImage.setImageResource(R.drawable.tvu_common_svg_search_black);
            mBinding.clearImage.setImageResource(R.drawable.tvu_common_svg_clear_black);
            // Eight-digit strings put alpha first, as Color.parseColor reads them in #AARRGGBB
            // form.
            setTextColor("#57161823","#161823");
            setEditLayoutBackground("#0D161823");
        } else if (model == 1) {
            mBinding.searchImage.setImageResource(R.drawable.tvu_common_svg_search_white);
            mBinding.clearImage.setImageResource(R.drawable.tvu_common_svg_clear_white);
            setTextColor("#57FFFFFF","#E5FFFFFF");
            setEditLayoutBackground("#26FFFFFF");
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so callers
     * must pass #RRGGBB or #AARRGGBB.
     */
    public void setTextColor(String hintTextColor,String textColor) {
        mBinding.searchEdit.setHintTextColor(Color.parseColor(hintTextColor));
        mBinding.searchEdit.setTextColor(Color.parseColor(textColor));
    }

    public void setEditLayoutBackground(String color) {
        // Converts 8dp to pixels before passing it to the shared background helper.
        ViewUtils.setViewBackground(mBinding.editLayout,Color.parseColor(color), SizeUtils.dp2px(8f), true);
    }

    public EditText getEditText(){
        return mBinding.searchEdit;
    }

    /**
     * The default clear action empties the field, and the resulting afterTextChanged hides the
     * icon again.
     */
    public void setShowClearIcon(int visible) {
        setShowClearIcon(visible, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.searchEdit.setText("");
            }
        });
    }
    /**
     * A custom listener set here lasts only until the next text change, when afterTextChanged
     * installs the default one.
     */
    public void setShowClearIcon(int visible, OnClickListener clearClick) {
        mBinding.clearImage.setVisibility(visible);
        mBinding.clearImage.setOnClickListener(clearClick);
    }

    /**
     * Null is ignored rather than clearing the current hint.
     */
    public void setHintText(String hint) {
        if (hint != null) {
            mBinding.searchEdit.setHint(hint);
        }
    }
    public OnSearchTextChangedListener getOnSearchTextChangedListener() {
        return mOnSearchTextChangedListener;
    }

    public void setOnSearchTextChangedListener(OnSearchTextChangedListener listener) {
        this.mOnSearchTextChangedListener = listener;
    }
    /**
     * Re-registers and resyncs the theme, so a view reattached after a mode change shows the
     * current colors.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetThemeModel.getInstance().addListener(this);
        setThemeMode(WidgetThemeModel.getInstance().getThemeMode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WidgetThemeModel.getInstance().removeListener(this);
    }


}
