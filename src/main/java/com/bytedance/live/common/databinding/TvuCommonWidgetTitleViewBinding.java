/*
 * Typed access to the title view layout: a title text, left and right linear containers and a line
 * view. The inflate methods build the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view already inflated from it. Each overload with no component hands on
 * DataBindingUtil.getDefaultComponent(). The root layout has no field here, and the four view
 * fields are final and set once by the constructor.
 */
package com.bytedance.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.R;

public abstract class TvuCommonWidgetTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout linearLeftContainer;

  @NonNull
  public final LinearLayout linearRightContainer;

  @NonNull
  public final TextView textTitle;

  protected TvuCommonWidgetTitleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineView, LinearLayout linearLeftContainer,
      LinearLayout linearRightContainer, TextView textTitle) {
    // The subclass passes 0 for _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.linearLeftContainer = linearLeftContainer;
    this.linearRightContainer = linearRightContainer;
    this.textTitle = textTitle;
  }

  @NonNull
  public static TvuCommonWidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent chooses between adding the root to parent and only borrowing its layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommonWidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tvu_common_widget_title_view, parent, attachToParent, component);
  }

  @NonNull
  public static TvuCommonWidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommonWidgetTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's XML layout params are not applied until it is
    // placed in a container.
    return ViewDataBinding.<TvuCommonWidgetTitleViewBinding>inflateInternal(inflater, R.layout.tvu_common_widget_title_view, null, false, component);
  }

  public static TvuCommonWidgetTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommonWidgetTitleViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for this layout id on the view, cast to this type.
    return (TvuCommonWidgetTitleViewBinding)bind(component, view, R.layout.tvu_common_widget_title_view);
  }
}
