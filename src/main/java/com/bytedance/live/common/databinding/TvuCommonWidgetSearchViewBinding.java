/*
 * Typed access to the search view layout: its root linear layout, a search image, the edit text
 * and a clear image. The inflate methods build the layout through ViewDataBinding.inflateInternal,
 * and bind wraps a view already inflated from it. Each overload lacking a component supplies
 * DataBindingUtil.getDefaultComponent(). The four view fields are final and set once in the
 * constructor.
 */
package com.bytedance.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.R;

public abstract class TvuCommonWidgetSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchImage;

  protected TvuCommonWidgetSearchViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearImage, LinearLayout editLayout, EditText searchEdit,
      ImageView searchImage) {
    // The subclass passes 0 for _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearImage = clearImage;
    this.editLayout = editLayout;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
  }

  @NonNull
  public static TvuCommonWidgetSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params and the root stays detached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommonWidgetSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tvu_common_widget_search_view, parent, attachToParent, component);
  }

  @NonNull
  public static TvuCommonWidgetSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommonWidgetSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root's XML layout params are ignored until it joins a container.
    return ViewDataBinding.<TvuCommonWidgetSearchViewBinding>inflateInternal(inflater, R.layout.tvu_common_widget_search_view, null, false, component);
  }

  public static TvuCommonWidgetSearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommonWidgetSearchViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fetches the binding for this layout id on the view and casts it to this type.
    return (TvuCommonWidgetSearchViewBinding)bind(component, view, R.layout.tvu_common_widget_search_view);
  }
}
