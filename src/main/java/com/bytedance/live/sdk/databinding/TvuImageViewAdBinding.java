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
 * Views with an id in the tvu_image_view_ad layout, one final field each.
 */
public abstract class TvuImageViewAdBinding extends ViewDataBinding {
  @Nullable
  protected com.bytedance.live.sdk.player.model.SingleAdModel mSingleAdModel;

  protected TvuImageViewAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSingleAdModel(@Nullable com.bytedance.live.sdk.player.model.SingleAdModel singleAdModel);

  @Nullable
  public com.bytedance.live.sdk.player.model.SingleAdModel getSingleAdModel() {
    return mSingleAdModel;
  }

  @NonNull
  public static TvuImageViewAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuImageViewAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuImageViewAdBinding>inflateInternal(inflater, R.layout.tvu_image_view_ad, root, attachToRoot, component);
  }

  @NonNull
  public static TvuImageViewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuImageViewAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuImageViewAdBinding>inflateInternal(inflater, R.layout.tvu_image_view_ad, null, false, component);
  }

  public static TvuImageViewAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuImageViewAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuImageViewAdBinding)bind(component, view, R.layout.tvu_image_view_ad);
  }
}
