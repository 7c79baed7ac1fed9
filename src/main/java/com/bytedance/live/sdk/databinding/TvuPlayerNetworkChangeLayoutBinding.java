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
 * Views with an id in the tvu_player_network_change_layout layout, one final field each.
 */
public abstract class TvuPlayerNetworkChangeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.bytedance.live.sdk.player.view.RoundTextView networkChangeBtn;

  @Nullable
  protected com.bytedance.live.sdk.player.CustomSettings mCustomSettings;

  @Nullable
  protected com.bytedance.live.sdk.player.model.FusionPlayerModel mPlayerModel;

  protected TvuPlayerNetworkChangeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.bytedance.live.sdk.player.view.RoundTextView networkChangeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkChangeBtn = networkChangeBtn;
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
  public static TvuPlayerNetworkChangeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPlayerNetworkChangeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPlayerNetworkChangeLayoutBinding>inflateInternal(inflater, R.layout.tvu_player_network_change_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPlayerNetworkChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPlayerNetworkChangeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuPlayerNetworkChangeLayoutBinding>inflateInternal(inflater, R.layout.tvu_player_network_change_layout, null, false, component);
  }

  public static TvuPlayerNetworkChangeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPlayerNetworkChangeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuPlayerNetworkChangeLayoutBinding)bind(component, view, R.layout.tvu_player_network_change_layout);
  }
}
