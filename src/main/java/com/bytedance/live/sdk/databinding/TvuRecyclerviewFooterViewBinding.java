/*
 * Abstract binding for the recycler view footer layout, holding the three views with ids: a left
 * line, a text and a right line. It has no variables. Its static inflate and bind methods resolve
 * to the generated implementation through ViewDataBinding.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Callers hold this type; the concrete subclass fills the view fields.
 */
public abstract class TvuRecyclerviewFooterViewBinding extends ViewDataBinding {
  // views
    @NonNull
    public final View shoppingCardFooterLeftLine;
    @NonNull
    public final View shoppingCardFooterRightLine;
    @NonNull
    public final TextView shoppingCardFooterText;
    /**
     * Called by the implementation with views already cast from the bindings array; the local
     * field count is passed on to ViewDataBinding.
     */
    protected TvuRecyclerviewFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , View shoppingCardFooterLeftLine, View shoppingCardFooterRightLine, TextView shoppingCardFooterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shoppingCardFooterLeftLine = shoppingCardFooterLeftLine;
        this.shoppingCardFooterRightLine = shoppingCardFooterRightLine;
        this.shoppingCardFooterText = shoppingCardFooterText;
    }



    @NonNull
    public static TvuRecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuRecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the footer layout and returns the binding created for it.
        return ViewDataBinding.<TvuRecyclerviewFooterViewBinding>inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_recyclerview_footer_view, root, attachToRoot, component);
    }


    @NonNull
    public static TvuRecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TvuRecyclerviewFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the view is inflated without layout params from a container and
        // is not attached.
        return ViewDataBinding.<TvuRecyclerviewFooterViewBinding>inflateInternal(inflater, com.bytedance.live.sdk.R.layout.tvu_recyclerview_footer_view, null, false, component);
    }


    public static TvuRecyclerviewFooterViewBinding bind(@NonNull View view) {
        // Binds to a view tree that was already inflated from the footer layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TvuRecyclerviewFooterViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id resolving to this binding type.
        return (TvuRecyclerviewFooterViewBinding)bind(component, view, com.bytedance.live.sdk.R.layout.tvu_recyclerview_footer_view);
    }
}
