/*
 * Declares the data-binding holder for dialog_player_line_land: two child views plus a click
 * listener variable. The static inflate and bind methods pass the layout ID to ViewDataBinding,
 * which produces the concrete subclass. The overloads without a component argument use
 * DataBindingUtil's default component. setClickListener is left abstract, so the subclass decides
 * how the listener reaches the views.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatec.galravik.R;

public abstract class DialogPlayerLineLandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lineLinearlayout;

  @NonNull
  public final TextView lineTitleText;

  /**
   * Backing field for the clickListener variable; getClickListener reads it and the subclass's
   * setClickListener writes it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected DialogPlayerLineLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lineLinearlayout, TextView lineTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineLinearlayout = lineLinearlayout;
    this.lineTitleText = lineTitleText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static DialogPlayerLineLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot through lets ViewDataBinding add the tree to root itself, so root must
    // be non-null when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerLineLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayerLineLandBinding>inflateInternal(inflater, R.layout.dialog_player_line_land, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayerLineLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerLineLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached tree: no parent and no attach, with the caller's component or the default one.
    return ViewDataBinding.<DialogPlayerLineLandBinding>inflateInternal(inflater, R.layout.dialog_player_line_land, null, false, component);
  }

  public static DialogPlayerLineLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayerLineLandBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for a binding of dialog_player_line_land on the given view and casts
    // the result to this type.
    return (DialogPlayerLineLandBinding)bind(component, view, R.layout.dialog_player_line_land);
  }
}
