/*
 * Typed access to the views of the tvu_dialog_player_resolution_land layout: a LinearLayout that
 * holds the resolution entries and a title TextView. The inflate overloads create the views from
 * that layout. The bind overloads attach to views already inflated from it. Each call goes through
 * the data binding runtime, which returns the generated subclass, and the two views are then read
 * straight from the public final fields.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuDialogPlayerResolutionLandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout resolutionLinearlayout;

  @NonNull
  public final TextView resolutionTitleText;

  /**
   * A subclass supplies the two views it located. The count fixes how many observable slots the
   * runtime tracks.
   */
  protected TvuDialogPlayerResolutionLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout resolutionLinearlayout, TextView resolutionTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionLinearlayout = resolutionLinearlayout;
    this.resolutionTitleText = resolutionTitleText;
  }

  @NonNull
  public static TvuDialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil and delegates to the deprecated
    // overload that does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuDialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerResolutionLandBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_resolution_land, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params until
    // the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuDialogPlayerResolutionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerResolutionLandBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_resolution_land, null, false, component);
  }

  public static TvuDialogPlayerResolutionLandBinding bind(@NonNull View view) {
    // The view must come from tvu_dialog_player_resolution_land, because that layout id is what
    // the runtime checks in the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPlayerResolutionLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuDialogPlayerResolutionLandBinding)bind(component, view, R.layout.tvu_dialog_player_resolution_land);
  }
}
