/*
 * Typed access to the views of the tvu_dialog_player_resolution_portrait layout: a title TextView,
 * a GridLayout of choices and a cancel TextView. It also holds a SettingResolutionModel as the
 * layout's bindable variable. Callers obtain an instance through inflate, which builds the views,
 * or through bind, which wraps views already inflated from this layout. Either way the data
 * binding runtime returns the generated subclass. The model is then given through
 * setResolutionModel and read back through getResolutionModel, which returns the protected field
 * that the subclass writes.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;

/**
 * 画质-竖屏
 */
public abstract class TvuDialogPlayerResolutionPortraitBinding extends ViewDataBinding {
  @NonNull
  public final TextView resolutionCancelBtn;

  @NonNull
  public final GridLayout resolutionGridlayout;

  @NonNull
  public final TextView resolutionPlayTitleText;

  @Bindable
  protected SettingResolutionModel mResolutionModel;

  /**
   * A subclass passes the three views it found. _localFieldCount is the number of observable slots
   * to reserve for the model.
   */
  protected TvuDialogPlayerResolutionPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView resolutionCancelBtn, GridLayout resolutionGridlayout,
      TextView resolutionPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionCancelBtn = resolutionCancelBtn;
    this.resolutionGridlayout = resolutionGridlayout;
    this.resolutionPlayTitleText = resolutionPlayTitleText;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the model triggers any view
   * update.
   */
  public abstract void setResolutionModel(@Nullable SettingResolutionModel resolutionModel);

  @Nullable
  public SettingResolutionModel getResolutionModel() {
    // Returns the last model set, or null before any set.
    return mResolutionModel;
  }

  @NonNull
  public static TvuDialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil so callers do not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuDialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerResolutionPortraitBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_resolution_portrait, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuDialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerResolutionPortraitBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_resolution_portrait, null, false, component);
  }

  public static TvuDialogPlayerResolutionPortraitBinding bind(@NonNull View view) {
    // The view must have been inflated from tvu_dialog_player_resolution_portrait, because that
    // layout id is what the lookup checks.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPlayerResolutionPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuDialogPlayerResolutionPortraitBinding)bind(component, view, R.layout.tvu_dialog_player_resolution_portrait);
  }
}
