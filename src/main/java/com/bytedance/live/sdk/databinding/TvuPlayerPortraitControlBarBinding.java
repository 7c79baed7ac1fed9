/*
 * Gives typed access to the views of the tvu_player_portrait_control_bar layout and holds the five
 * models its data-binding expressions read. The static inflate methods create the view tree from
 * that layout. The bind methods attach a binding to a view tree that already exists. Both return
 * this abstract type, and a concrete subclass supplies the setters that store a model and schedule
 * a rebind. Getters only return the last stored model, so each gives null until its setter has
 * run.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.view.FusionPlayerSeekBar;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuPlayerPortraitControlBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout giftEntryContainer;

  @NonNull
  public final FusionPlayerSeekBar progressBar;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView speed;

  @NonNull
  public final RoundTextView stopTimeShiftBtn;

  @Bindable
  protected FusionPlayerModel mPlayerModel;

  @Bindable
  protected SettingSpeedModel mSpeedModel;

  @Bindable
  protected CustomSettings mCustomSettings;

  @Bindable
  protected SettingResolutionModel mResolutionModel;

  @Bindable
  protected PlayUIModel mPlayUIModel;

  /**
   * Hands the binding component, root and local observable count to ViewDataBinding, then keeps
   * the five view references found by the concrete subclass; these final fields never change for
   * the life of the binding.
   */
  protected TvuPlayerPortraitControlBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout giftEntryContainer, FusionPlayerSeekBar progressBar,
      ImageView refreshIcon, TextView speed, RoundTextView stopTimeShiftBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftEntryContainer = giftEntryContainer;
    this.progressBar = progressBar;
    this.refreshIcon = refreshIcon;
    this.speed = speed;
    this.stopTimeShiftBtn = stopTimeShiftBtn;
  }

  /**
   * Abstract: the concrete subclass stores the model in mPlayerModel and arranges the rebind, so
   * callers must go through this setter rather than the protected field.
   */
  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  public abstract void setResolutionModel(@Nullable SettingResolutionModel resolutionModel);

  @Nullable
  public SettingResolutionModel getResolutionModel() {
    return mResolutionModel;
  }

  public abstract void setPlayUIModel(@Nullable PlayUIModel playUIModel);

  @Nullable
  public PlayUIModel getPlayUIModel() {
    return mPlayUIModel;
  }

  @NonNull
  public static TvuPlayerPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPlayerPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding, which creates the views and the binding
    // together; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<TvuPlayerPortraitControlBarBinding>inflateInternal(inflater, R.layout.tvu_player_portrait_control_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPlayerPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPlayerPortraitControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root view has no parent until the caller
    // adds it.
    return ViewDataBinding.<TvuPlayerPortraitControlBarBinding>inflateInternal(inflater, R.layout.tvu_player_portrait_control_bar, null, false, component);
  }

  public static TvuPlayerPortraitControlBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPlayerPortraitControlBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view; the result is cast to
    // this type.
    return (TvuPlayerPortraitControlBarBinding)bind(component, view, R.layout.tvu_player_portrait_control_bar);
  }
}
