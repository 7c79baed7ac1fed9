/*
 * Holds the cancel, confirm and title TextViews of the common confirm dialog layout and offers
 * static factories that inflate that layout or bind an existing view of it. The overloads without
 * a component argument fill in DataBindingUtil's default component and call the component-taking
 * overloads. Those pass the layout id to ViewDataBinding, which builds the concrete subclass, and
 * that subclass calls the protected constructor.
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

import com.bytedance.live.sdk.R;

public abstract class TvuDialogCommonConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass supplies these views from its slot array in a different order than its slots (2,
   * 3, 1), so each argument must keep its position.
   */
  protected TvuDialogCommonConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, TextView confirmBtn, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.titleText = titleText;
  }

  @NonNull
  public static TvuDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogCommonConfirmBinding>inflateInternal(inflater, R.layout.tvu_dialog_common_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not added to any container.
    return ViewDataBinding.<TvuDialogCommonConfirmBinding>inflateInternal(inflater, R.layout.tvu_dialog_common_confirm, null, false, component);
  }

  @NonNull
  public static TvuDialogCommonConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogCommonConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogCommonConfirmBinding)bind(component, view, R.layout.tvu_dialog_common_confirm);
  }
}
