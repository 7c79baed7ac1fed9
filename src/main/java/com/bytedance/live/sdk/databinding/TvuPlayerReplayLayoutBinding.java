package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * Views with an id in the tvu_player_replay_layout layout, one final field each.
 */
public abstract class TvuPlayerReplayLayoutBinding extends ViewDataBinding {
  @Nullable
  protected com.bytedance.live.sdk.player.CustomSettings mCustomSettings;

  @Nullable
  protected com.bytedance.live.sdk.player.model.FusionPlayerModel mPlayerModel;

  protected TvuPlayerReplayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings customSettings);

  @Nullable
  public com.bytedance.live.sdk.player.CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  public abstract void setPlayerModel(@Nullable com.bytedance.live.sdk.player.model.FusionPlayerModel playerModel);

  @Nullable
  public com.bytedance.live.sdk.player.model.FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  @NonNull
  public static TvuPlayerReplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPlayerReplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPlayerReplayLayoutBinding>inflateInternal(inflater, R.layout.tvu_player_replay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPlayerReplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPlayerReplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuPlayerReplayLayoutBinding>inflateInternal(inflater, R.layout.tvu_player_replay_layout, null, false, component);
  }

  public static TvuPlayerReplayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPlayerReplayLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuPlayerReplayLayoutBinding)bind(component, view, R.layout.tvu_player_replay_layout);
  }
}
