/*
 * Declares the data-binding holder for dialog_player_resolution_land, which exposes a GridLayout
 * and a title TextView and has no binding variables. All of its inflate and bind overloads pass
 * the layout ID to ViewDataBinding, using DataBindingUtil's default component when none is
 * supplied. Each returns the concrete subclass cast to this type.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatec.galravik.R;

public abstract class DialogPlayerResolutionLandBinding extends ViewDataBinding {
  /**
   * Typed as GridLayout; the view behind the resolution_linearlayout ID is expected to be one.
   */
  @NonNull
  public final GridLayout resolutionLinearlayout;

  @NonNull
  public final TextView resolutionTitleText;

  /**
   * No variables or observables are declared here, so the only state is the two views.
   */
  protected DialogPlayerResolutionLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridLayout resolutionLinearlayout, TextView resolutionTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionLinearlayout = resolutionLinearlayout;
    this.resolutionTitleText = resolutionTitleText;
  }

  @NonNull
  public static DialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayerResolutionLandBinding>inflateInternal(inflater, R.layout.dialog_player_resolution_land, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree: no parent, and attachToRoot is false.
    return ViewDataBinding.<DialogPlayerResolutionLandBinding>inflateInternal(inflater, R.layout.dialog_player_resolution_land, null, false, component);
  }

  public static DialogPlayerResolutionLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayerResolutionLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogPlayerResolutionLandBinding)bind(component, view, R.layout.dialog_player_resolution_land);
  }
}
