/*
 * Binds the two quiz countdown values to views: setCountDownTipStr feeds the tip text, and
 * setCountDownTextColor feeds the colour of four countdown TextViews. Each setter, or setVariable
 * by BR id, stores the value, sets its dirty bit under the lock and asks for a rebind.
 * executeBindings later takes and clears the bits and updates only the views whose inputs changed.
 * Bit 0x1 is the tip, 0x2 the colour and 0x4 means everything; invalidateAll sets 0x4, and the
 * constructor calls it so the first pass writes both values.
 */
package com.bytedance.live.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;

public class TvuDialogQuizDetailBindingImpl extends TvuDialogQuizDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 11 are found by id, slots 1 to 4 hold the views that bound expressions
        // target, located by their binding tags, and slot 0 is the root, hence twelve slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.quiz_option_type_tv, 5);
        sViewsWithIds.put(R.id.quiz_title_tv, 6);
        sViewsWithIds.put(R.id.quiz_recyclerview, 7);
        sViewsWithIds.put(R.id.quiz_countdown_ll, 8);
        sViewsWithIds.put(R.id.quiz_countdown_icon, 9);
        sViewsWithIds.put(R.id.confirm_btn, 10);
        sViewsWithIds.put(R.id.close_btn, 11);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.TextView countDownTipTv;
    @NonNull
    private final android.widget.TextView countDownTimeTv;

    public TvuDialogQuizDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TvuDialogQuizDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[2]
            , (com.bytedance.live.sdk.player.view.RoundTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Each bound view has its binding tag cleared once it has been taken from the array.
        this.countDownTipTv = (android.widget.TextView) bindings[1];
        this.countDownTipTv.setTag(null);
        this.countDownTimeTv = (android.widget.TextView) bindings[3];
        this.countDownTimeTv.setTag(null);
        this.quizCountdownMinTv.setTag(null);
        this.quizCountdownSecTv.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type throws ClassCastException at the cast.
        if (BR.countDownTipStr == variableId) {
            setCountDownTipStr((String) variable);
        }
        else if (BR.countDownTextColor == variableId) {
            setCountDownTextColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCountDownTipStr(@Nullable String CountDownTipStr) {
        this.mCountDownTipStr = CountDownTipStr;
        // The bit is set under the same lock that executeBindings uses to take and clear the
        // flags, so a change made during a pass is not lost but picked up by the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.countDownTipStr);
        super.requestRebind();
    }
    public void setCountDownTextColor(@Nullable Integer CountDownTextColor) {
        this.mCountDownTextColor = CountDownTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.countDownTextColor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock fixes the set of bits the checks below use, even
            // if a setter runs meanwhile.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countDownTipStr = mCountDownTipStr;
        java.lang.Integer countDownTextColor = mCountDownTextColor;
        int javaLangIntegerCountDownTextColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null colour into 0.
            javaLangIntegerCountDownTextColor = androidx.databinding.ViewDataBinding.safeUnbox(countDownTextColor);
        }

        // Mask 0x6 covers the colour bit and the all bit. For example, after only
        // setCountDownTextColor the flags are 0x2, so this block runs and the text block below,
        // masked with 0x5, does not.
        if ((dirtyFlags & 0x6L) != 0) {
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontColor(this.countDownTipTv, javaLangIntegerCountDownTextColor);
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontColor(this.countDownTimeTv, javaLangIntegerCountDownTextColor);
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontColor(this.quizCountdownMinTv, javaLangIntegerCountDownTextColor);
            com.bytedance.live.sdk.player.adapter.DebugBindingAdapter.fontColor(this.quizCountdownSecTv, javaLangIntegerCountDownTextColor);
        }
        // Mask 0x5 covers the tip bit and the all bit, so a colour-only change leaves the tip text
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countDownTipTv, countDownTipStr);
        }
    }
}
