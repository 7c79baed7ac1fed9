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
 * Views with an id in the tvu_gift_anim_tray_layout_fullscreen layout, one final field each.
 */
public abstract class TvuGiftAnimTrayLayoutFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView animGiftContainer;

  @NonNull
  public final com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animGiftViewFirst;

  @NonNull
  public final com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animGiftViewSecond;

  @Nullable
  protected com.bytedance.live.sdk.player.CustomSettings mCustomSetting;

  protected TvuGiftAnimTrayLayoutFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount, com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView animGiftContainer, com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animGiftViewFirst, com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView animGiftViewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animGiftContainer = animGiftContainer;
    this.animGiftViewFirst = animGiftViewFirst;
    this.animGiftViewSecond = animGiftViewSecond;
  }

  public abstract void setCustomSetting(@Nullable com.bytedance.live.sdk.player.CustomSettings customSetting);

  @Nullable
  public com.bytedance.live.sdk.player.CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  @NonNull
  public static TvuGiftAnimTrayLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuGiftAnimTrayLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuGiftAnimTrayLayoutFullscreenBinding>inflateInternal(inflater, R.layout.tvu_gift_anim_tray_layout_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static TvuGiftAnimTrayLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuGiftAnimTrayLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuGiftAnimTrayLayoutFullscreenBinding>inflateInternal(inflater, R.layout.tvu_gift_anim_tray_layout_fullscreen, null, false, component);
  }

  public static TvuGiftAnimTrayLayoutFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuGiftAnimTrayLayoutFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuGiftAnimTrayLayoutFullscreenBinding)bind(component, view, R.layout.tvu_gift_anim_tray_layout_fullscreen);
  }
}
