/*
 * Abstract binding for the portrait center ad page. It exposes the vertical view pager and a
 * bindable PageCenterAdModel whose setter a subclass supplies. The static inflate and bind
 * overloads all resolve to ViewDataBinding with the tvu_portrait_center_ad_page layout, and they
 * cast the result to this type.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.view.CustomVerticalViewPager;

public abstract class TvuPortraitCenterAdPageBinding extends ViewDataBinding {
  @NonNull
  public final CustomVerticalViewPager portraitPageAds;

  @Bindable
  protected PageCenterAdModel mPageCenterAdModel;

  protected TvuPortraitCenterAdPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomVerticalViewPager portraitPageAds) {
    // _localFieldCount tells the base class how many observable sources the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.portraitPageAds = portraitPageAds;
  }

  public abstract void setPageCenterAdModel(@Nullable PageCenterAdModel pageCenterAdModel);

  @Nullable
  public PageCenterAdModel getPageCenterAdModel() {
    return mPageCenterAdModel;
  }

  @NonNull
  public static TvuPortraitCenterAdPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default DataBindingComponent and delegates to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitCenterAdPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes this layout yields a binding of this type; attachToRoot has
    // LayoutInflater's meaning.
    return (TvuPortraitCenterAdPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_center_ad_page, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPortraitCenterAdPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitCenterAdPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the view detached.
    return (TvuPortraitCenterAdPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_center_ad_page, null, false, component);
  }

  public static TvuPortraitCenterAdPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitCenterAdPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (TvuPortraitCenterAdPageBinding)bind(component, view, R.layout.tvu_portrait_center_ad_page);
  }
}
