/*
 * Gives typed access to the four views of the risk warning dialog layout: a title, a content
 * TextView with a height-limited scroll view, and a confirm TextView. The layout has no bindable
 * values, so callers only inflate or bind and then work with the views directly. The concrete
 * subclass fills the fields through the protected constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogRiskWarningBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView confirmBtn;
    @NonNull
    public final android.widget.TextView content;
    /**
     * MaxHeightScrollView from the common widget package, not the platform ScrollView.
     */
    @NonNull
    public final com.bytedance.live.common.widget.MaxHeightScrollView contentScrollview;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Three of the parameters are TextViews, so their positions (confirm button, content, then
     * title, with the scroll view before title) must match what the subclass passes, or the wrong
     * view lands in a field without any compile error.
     */
    protected TvuDialogRiskWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView confirmBtn
        , android.widget.TextView content
        , com.bytedance.live.common.widget.MaxHeightScrollView contentScrollview
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.content = content;
        this.contentScrollview = contentScrollview;
        this.title = title;
    }

    /**
     * Inflates tvu_dialog_risk_warning through the default component; the returned object already
     * has every field filled.
     */
    @NonNull
    public static TvuDialogRiskWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuDialogRiskWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TvuDialogRiskWarningBinding>inflateInternal(inflater, R.layout.tvu_dialog_risk_warning, root,
        attachToRoot, component);
    }

    @NonNull
    public static TvuDialogRiskWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated in favour of the overloads without a component argument, which use
     * DataBindingUtil's default.
     */
    @NonNull
    @Deprecated
    public static TvuDialogRiskWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TvuDialogRiskWarningBinding>inflateInternal(inflater, R.layout.tvu_dialog_risk_warning,
        null, false, component);
    }

    /**
     * Creates the binding for an existing root of this layout instead of inflating a new one.
     */
    @NonNull
    public static TvuDialogRiskWarningBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuDialogRiskWarningBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuDialogRiskWarningBinding)bind(component, view, R.layout.tvu_dialog_risk_warning);
    }
}
