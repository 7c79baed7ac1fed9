/*
 * Holds the typed references to the shop-card entrance button, a CardView and the ImageView inside
 * it, for R.layout.tvu_view_shop_card_entrance_btn. The static inflate and bind overloads either
 * inflate that layout or attach to an existing root. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated form that takes one.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuViewShopCardEntranceBtnBinding extends ViewDataBinding {
  public final CardView shoppingCardMenuCv;

  public final ImageView shoppingCardMenuIv;

  /**
   * The subclass passes the card and the icon it found in the inflated tree.
   */
  protected TvuViewShopCardEntranceBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView shoppingCardMenuCv, ImageView shoppingCardMenuIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shoppingCardMenuCv = shoppingCardMenuCv;
    this.shoppingCardMenuIv = shoppingCardMenuIv;
  }

  @NonNull
  public static TvuViewShopCardEntranceBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewShopCardEntranceBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<TvuViewShopCardEntranceBtnBinding>inflateInternal(inflater, R.layout.tvu_view_shop_card_entrance_btn, root, attachToRoot, component);
  }

  @NonNull
  public static TvuViewShopCardEntranceBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewShopCardEntranceBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached.
    return ViewDataBinding.<TvuViewShopCardEntranceBtnBinding>inflateInternal(inflater, R.layout.tvu_view_shop_card_entrance_btn, null, false, component);
  }

  public static TvuViewShopCardEntranceBtnBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuViewShopCardEntranceBtnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a tvu_view_shop_card_entrance_btn layout.
    return (TvuViewShopCardEntranceBtnBinding)bind(component, view, R.layout.tvu_view_shop_card_entrance_btn);
  }
}
