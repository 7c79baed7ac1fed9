/*
 * Declares the binding for the tvu_dialog_base_dim layout. It exposes a root frame, a linear
 * container and a background view as final fields. It declares no bindable variables. Static
 * inflate and bind helpers produce an instance from that layout, either by inflating it or by
 * wrapping an already inflated view.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogBaseDimBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final LinearLayout linearContainer;

  /**
   * Typed as a plain View, so callers get only the generic View methods for the background.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Stores the views resolved at construction. The local field count goes to the superclass for
   * its observer slots.
   */
  protected TvuDialogBaseDimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameRoot, LinearLayout linearContainer, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameRoot = frameRoot;
    this.linearContainer = linearContainer;
    this.viewBackground = viewBackground;
  }

  /**
   * Delegates using the default binding component. With attachToRoot false, the root only supplies
   * layout params.
   */
  @NonNull
  public static TvuDialogBaseDimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogBaseDimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogBaseDimBinding>inflateInternal(inflater, R.layout.tvu_dialog_base_dim, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root.
   */
  @NonNull
  public static TvuDialogBaseDimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogBaseDimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogBaseDimBinding>inflateInternal(inflater, R.layout.tvu_dialog_base_dim, null, false, component);
  }

  /**
   * Wraps an existing view from this layout and returns it typed as this binding.
   */
  public static TvuDialogBaseDimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogBaseDimBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogBaseDimBinding)bind(component, view, R.layout.tvu_dialog_base_dim);
  }
}
