/*
 * Typed access to the views of the tvu_dialog_more_interact_tool layout: a title TextView, a
 * GridLayout of tools and a cancel TextView, held as final fields. The inflate methods build the
 * views from the layout and return a binding for them. The bind methods instead wrap a hierarchy
 * that was already inflated from this same layout. Both paths go through the Android data binding
 * runtime, which picks the concrete subclass, so callers reach the child views through the fields
 * instead of looking them up by id.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogMoreInteractToolBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final GridLayout interactToolGrid;

  @NonNull
  public final TextView titleTv;

  /**
   * Only a subclass calls this, after it has found the three views. _localFieldCount tells the
   * runtime how many observable slots to reserve.
   */
  protected TvuDialogMoreInteractToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, GridLayout interactToolGrid, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.interactToolGrid = interactToolGrid;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TvuDialogMoreInteractToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component, so the caller does not need one. The deprecated
    // overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuDialogMoreInteractToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogMoreInteractToolBinding>inflateInternal(inflater, R.layout.tvu_dialog_more_interact_tool, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogMoreInteractToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuDialogMoreInteractToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogMoreInteractToolBinding>inflateInternal(inflater, R.layout.tvu_dialog_more_interact_tool, null, false, component);
  }

  public static TvuDialogMoreInteractToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogMoreInteractToolBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails in the runtime if the view was not inflated from tvu_dialog_more_interact_tool, since
    // the layout id is passed for the lookup.
    return (TvuDialogMoreInteractToolBinding)bind(component, view, R.layout.tvu_dialog_more_interact_tool);
  }
}
