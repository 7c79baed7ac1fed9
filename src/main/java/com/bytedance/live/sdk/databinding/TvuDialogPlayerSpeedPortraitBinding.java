/*
 * Declares the typed binding for the portrait playback-speed dialog layout. It exposes the
 * layout's title text and cancel button, and holds one bindable SettingSpeedModel that a concrete
 * subclass stores, observes and writes into the views. Every static factory routes into
 * ViewDataBinding. They either inflate the layout with a chosen parent and the default or a given
 * component, or wrap an already inflated root view. Either way, callers get the subclass instance
 * typed as this class.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;

public abstract class TvuDialogPlayerSpeedPortraitBinding extends ViewDataBinding {
  @NonNull
  public final TextView speedCancelBtn;

  @NonNull
  public final TextView speedPlayTitleText;

  /**
   * Written only through the subclass's setSpeedModel, so it stays null until a model is set; with
   * a null model the speed options end up with no click listener.
   */
  @Bindable
  protected SettingSpeedModel mSpeedModel;

  protected TvuDialogPlayerSpeedPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView speedCancelBtn, TextView speedPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedCancelBtn = speedCancelBtn;
    this.speedPlayTitleText = speedPlayTitleText;
  }

  /**
   * Implemented by the subclass, which also registers the model for change callbacks and schedules
   * a rebind, so setting the model and refreshing the views are not separate steps for callers.
   */
  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params for the inflated root. When
   * it is true, the root is also added to the parent.
   */
  @NonNull
  public static TvuDialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerSpeedPortraitBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_speed_portrait, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_* attributes on the layout's root are not turned into
   * LayoutParams until the view is added to some container.
   */
  @NonNull
  public static TvuDialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerSpeedPortraitBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_speed_portrait, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static TvuDialogPlayerSpeedPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPlayerSpeedPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root inflated from tvu_dialog_player_speed_portrait, since the
    // binding is resolved by that layout id.
    return (TvuDialogPlayerSpeedPortraitBinding)bind(component, view, R.layout.tvu_dialog_player_speed_portrait);
  }
}
