/*
 * Typed access to the basic panels dialog layout's root frame layout, its background view and its
 * linear container. The inflate methods create the layout through ViewDataBinding.inflateInternal,
 * and bind attaches to a view already inflated from it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() on. The three view fields are final and set once by the
 * constructor.
 */
package com.bytedance.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.R;

public abstract class TvuCommonWidgetBasicPanelsDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final View viewBackground;

  protected TvuCommonWidgetBasicPanelsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameRoot, LinearLayout linearContainer,
      View viewBackground) {
    // _localFieldCount is 0 in the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameRoot = frameRoot;
    this.linearContainer = linearContainer;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static TvuCommonWidgetBasicPanelsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the root is added to parent or parent only lends layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommonWidgetBasicPanelsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tvu_common_widget_basic_panels_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static TvuCommonWidgetBasicPanelsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommonWidgetBasicPanelsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so root layout params from XML are dropped until the view is
    // added to a container.
    return ViewDataBinding.<TvuCommonWidgetBasicPanelsDialogBinding>inflateInternal(inflater, R.layout.tvu_common_widget_basic_panels_dialog, null, false, component);
  }

  public static TvuCommonWidgetBasicPanelsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommonWidgetBasicPanelsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for this layout id on the view and casts it to this type.
    return (TvuCommonWidgetBasicPanelsDialogBinding)bind(component, view, R.layout.tvu_common_widget_basic_panels_dialog);
  }
}
