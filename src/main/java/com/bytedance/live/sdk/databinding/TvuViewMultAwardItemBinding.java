package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Binding for the tvu_view_mult_award_item layout. It holds references to the award item's views
 * and has no bindable variables.
 */
public abstract class TvuViewMultAwardItemBinding extends ViewDataBinding {
    @NonNull
    public final com.bytedance.live.sdk.player.view.RoundBgFrameLayout awardItemBg;

    @NonNull
    public final com.bytedance.live.sdk.player.view.RoundImageView ivAward;

    @NonNull
    public final android.widget.RelativeLayout rlContent;

    @NonNull
    public final TextView tvAwardCount;

    @NonNull
    public final TextView tvAwardName;

    protected TvuViewMultAwardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.bytedance.live.sdk.player.view.RoundBgFrameLayout awardItemBg
            , com.bytedance.live.sdk.player.view.RoundImageView ivAward
            , android.widget.RelativeLayout rlContent
            , TextView tvAwardCount
            , TextView tvAwardName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awardItemBg = awardItemBg;
        this.ivAward = ivAward;
        this.rlContent = rlContent;
        this.tvAwardCount = tvAwardCount;
        this.tvAwardName = tvAwardName;
    }


    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, root must be non-null for
     * the inflated view to be attached to it.
     */
    public static TvuViewMultAwardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewMultAwardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TvuViewMultAwardItemBinding>inflateInternal(inflater, R.layout.tvu_view_mult_award_item, root, attachToRoot, component);
    }


    /**
     * Inflates with no parent, so layout params from the layout's root are not applied until a
     * parent adds the view.
     */
    public static TvuViewMultAwardItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewMultAwardItemBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TvuViewMultAwardItemBinding>inflateInternal(inflater, R.layout.tvu_view_mult_award_item, null, false, component);
    }


    /**
     * view must be the root of a tvu_view_mult_award_item layout, otherwise binding to that layout
     * id fails.
     */
    public static TvuViewMultAwardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * The component should be casted to DataBindingComponent inside the method.
     */
    @Deprecated
    public static TvuViewMultAwardItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvuViewMultAwardItemBinding) bind(component, view, R.layout.tvu_view_mult_award_item);
    }


}
