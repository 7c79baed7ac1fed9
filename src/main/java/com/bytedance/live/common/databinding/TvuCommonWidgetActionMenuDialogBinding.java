/*
 * Typed access to the action menu dialog layout's root linear layout, scroll container, inner
 * linear container and bottom linear layout. The inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it. Each
 * overload without a component forwards DataBindingUtil.getDefaultComponent() to the one that
 * takes it. The view fields are final and filled once by the constructor.
 */
package com.bytedance.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.R;

public abstract class TvuCommonWidgetActionMenuDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final ScrollView scrollContainer;

  protected TvuCommonWidgetActionMenuDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearBottom, LinearLayout linearContainer,
      LinearLayout linearRoot, ScrollView scrollContainer) {
    // Subclasses pass 0 for _localFieldCount, as this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearBottom = linearBottom;
    this.linearContainer = linearContainer;
    this.linearRoot = linearRoot;
    this.scrollContainer = scrollContainer;
  }

  @NonNull
  public static TvuCommonWidgetActionMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; with false, parent only supplies
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommonWidgetActionMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tvu_common_widget_action_menu_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static TvuCommonWidgetActionMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommonWidgetActionMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params are not applied until it is added to a
    // container.
    return ViewDataBinding.<TvuCommonWidgetActionMenuDialogBinding>inflateInternal(inflater, R.layout.tvu_common_widget_action_menu_dialog, null, false, component);
  }

  public static TvuCommonWidgetActionMenuDialogBinding bind(@NonNull View view) {
    // Looks up a binding for this layout id on the view and casts it to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommonWidgetActionMenuDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuCommonWidgetActionMenuDialogBinding)bind(component, view, R.layout.tvu_common_widget_action_menu_dialog);
  }
}
