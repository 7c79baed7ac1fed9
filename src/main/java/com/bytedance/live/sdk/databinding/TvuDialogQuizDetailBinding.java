/*
 * Declares the views and two bindable values of the quiz detail dialog layout for the data binding
 * library. Callers get an instance through inflate or bind, which build it from
 * tvu_dialog_quiz_detail. The concrete subclass receives the view references in the protected
 * constructor and implements the two setters, which store the value, mark it dirty and schedule a
 * rebind. The getters return the last stored value, which stays null until its setter has run.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogQuizDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final com.bytedance.live.sdk.player.view.RoundTextView confirmBtn;
    @NonNull
    public final android.widget.ImageView quizCountdownIcon;
    @NonNull
    public final android.widget.LinearLayout quizCountdownLl;
    @NonNull
    public final com.bytedance.live.sdk.player.view.RoundTextView quizCountdownMinTv;
    @NonNull
    public final com.bytedance.live.sdk.player.view.RoundTextView quizCountdownSecTv;
    @NonNull
    public final android.widget.TextView quizOptionTypeTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView quizRecyclerview;
    @NonNull
    public final android.widget.TextView quizTitleTv;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Read by the subclass when it rebinds, and changed only through setCountDownTipStr so that
     * the change is noticed.
     */
    @Bindable
    protected String mCountDownTipStr;
    /**
     * Boxed so it can be null; the subclass unboxes a null colour to 0 before applying it.
     */
    @Bindable
    protected Integer mCountDownTextColor;

    /**
     * View parameters come in alphabetical order of field name. Several share a type, so a swapped
     * argument would still compile yet wire the wrong view.
     */
    protected TvuDialogQuizDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeBtn
        , com.bytedance.live.sdk.player.view.RoundTextView confirmBtn
        , android.widget.ImageView quizCountdownIcon
        , android.widget.LinearLayout quizCountdownLl
        , com.bytedance.live.sdk.player.view.RoundTextView quizCountdownMinTv
        , com.bytedance.live.sdk.player.view.RoundTextView quizCountdownSecTv
        , android.widget.TextView quizOptionTypeTv
        , androidx.recyclerview.widget.RecyclerView quizRecyclerview
        , android.widget.TextView quizTitleTv
        , android.widget.FrameLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.quizCountdownIcon = quizCountdownIcon;
        this.quizCountdownLl = quizCountdownLl;
        this.quizCountdownMinTv = quizCountdownMinTv;
        this.quizCountdownSecTv = quizCountdownSecTv;
        this.quizOptionTypeTv = quizOptionTypeTv;
        this.quizRecyclerview = quizRecyclerview;
        this.quizTitleTv = quizTitleTv;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract so the subclass can record which value changed and request a rebind; assigning
     * mCountDownTipStr directly would skip that, and the view would not update.
     */
    public abstract void setCountDownTipStr(@Nullable String countDownTipStr);
    @Nullable
    public String getCountDownTipStr() {
        return mCountDownTipStr;
    }
    /**
     * Same contract as the tip setter, but the value drives a colour, not text.
     */
    public abstract void setCountDownTextColor(@Nullable Integer countDownTextColor);
    @Nullable
    public Integer getCountDownTextColor() {
        return mCountDownTextColor;
    }

    /**
     * Inflates through the default component set on DataBindingUtil; with attachToRoot false, a
     * non-null root only supplies layout parameters.
     */
    @NonNull
    public static TvuDialogQuizDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated in favour of the overloads without a component argument, which supply the default
     * component.
     */
    @NonNull
    @Deprecated
    public static TvuDialogQuizDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TvuDialogQuizDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_quiz_detail, root,
        attachToRoot, component);
    }

    @NonNull
    public static TvuDialogQuizDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    @Deprecated
    public static TvuDialogQuizDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TvuDialogQuizDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_quiz_detail,
        null, false, component);
    }

    /**
     * Creates the binding for a view that is already the root of tvu_dialog_quiz_detail instead of
     * inflating a new one.
     */
    @NonNull
    public static TvuDialogQuizDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuDialogQuizDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuDialogQuizDetailBinding)bind(component, view, R.layout.tvu_dialog_quiz_detail);
    }
}
