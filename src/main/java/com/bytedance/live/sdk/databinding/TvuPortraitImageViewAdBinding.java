/*
 * Declares the typed binding for the portrait image ad layout: it exposes the content image and
 * exit button views plus the bindable ad model, and leaves setSingleAdModel to a subclass. Each
 * inflate and bind overload ends in the base class's inflateInternal or bind with the same layout
 * resource, so the object returned is the subclass wired to that layout.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuPortraitImageViewAdBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView contentImageView;

  @NonNull
  public final ImageView exitBtn;

  @Bindable
  protected SingleAdModel mSingleAdModel;

  protected TvuPortraitImageViewAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView contentImageView, ImageView exitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImageView = contentImageView;
    this.exitBtn = exitBtn;
  }

  public abstract void setSingleAdModel(@Nullable SingleAdModel singleAdModel);

  @Nullable
  public SingleAdModel getSingleAdModel() {
    return mSingleAdModel;
  }

  @NonNull
  public static TvuPortraitImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component, then delegates to the overload that takes
    // one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitImageViewAdBinding>inflateInternal(inflater, R.layout.tvu_portrait_image_view_ad, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPortraitImageViewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitImageViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree that the caller must add
    // to a parent itself.
    return ViewDataBinding.<TvuPortraitImageViewAdBinding>inflateInternal(inflater, R.layout.tvu_portrait_image_view_ad, null, false, component);
  }

  /**
   * The layout resource id tells the base bind which binding to create for the given view; the
   * result is cast to this type.
   */
  public static TvuPortraitImageViewAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitImageViewAdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuPortraitImageViewAdBinding)bind(component, view, R.layout.tvu_portrait_image_view_ad);
  }
}
