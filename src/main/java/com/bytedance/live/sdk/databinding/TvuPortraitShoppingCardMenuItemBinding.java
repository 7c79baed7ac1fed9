/*
 * Exposes the views of one shopping-card menu row, fixed at construction, together with a single
 * ShoppingCardItemModel slot whose setter a subclass implements. Instances come from the inflate
 * overloads, which create R.layout.tvu_portrait_shopping_card_menu_item, or from bind, which wraps
 * a view already inflated from that layout. The overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.view.NoPaddingTextView;
import com.bytedance.live.sdk.player.view.ProductRemindView;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuPortraitShoppingCardMenuItemBinding extends ViewDataBinding {
  /**
   * csFlow is a ConstraintLayout Flow helper, which positions the views it references inside its
   * ConstraintLayout rather than drawing content of its own; it is held like any other view
   * reference.
   */
  @NonNull
  public final Flow csFlow;

  @NonNull
  public final ConstraintLayout csFlowContainer;

  @NonNull
  public final NoPaddingTextView highlight;

  @NonNull
  public final TextView index;

  @NonNull
  public final NoPaddingTextView itemDesc;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final CardView itemImageContainer;

  @NonNull
  public final LinearLayout itemRootLayout;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView livingGifImageView;

  @NonNull
  public final LinearLayout livingLayout;

  @NonNull
  public final ImageView livingRightTopIcon;

  @NonNull
  public final TextView livingTipText;

  @NonNull
  public final ProductRemindView productRemindView;

  @NonNull
  public final RoundImageView redirectImage;

  @NonNull
  public final NoPaddingTextView strikethrough;

  @NonNull
  public final RoundBgLinearLayout timeShiftBtnLayout;

  @NonNull
  public final TextView timeShiftBtnText;

  @Bindable
  protected ShoppingCardItemModel mShoppingCardItemModel;

  /**
   * All eighteen view arguments are stored without checks. ImageView, TextView and
   * NoPaddingTextView each appear more than once, so the subclass's call must keep this exact
   * order or views land in the wrong fields.
   */
  protected TvuPortraitShoppingCardMenuItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Flow csFlow, ConstraintLayout csFlowContainer,
      NoPaddingTextView highlight, TextView index, NoPaddingTextView itemDesc,
      ImageView itemImage, CardView itemImageContainer, LinearLayout itemRootLayout,
      TextView itemTitle, ImageView livingGifImageView, LinearLayout livingLayout,
      ImageView livingRightTopIcon, TextView livingTipText, ProductRemindView productRemindView,
      RoundImageView redirectImage, NoPaddingTextView strikethrough,
      RoundBgLinearLayout timeShiftBtnLayout, TextView timeShiftBtnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csFlow = csFlow;
    this.csFlowContainer = csFlowContainer;
    this.highlight = highlight;
    this.index = index;
    this.itemDesc = itemDesc;
    this.itemImage = itemImage;
    this.itemImageContainer = itemImageContainer;
    this.itemRootLayout = itemRootLayout;
    this.itemTitle = itemTitle;
    this.livingGifImageView = livingGifImageView;
    this.livingLayout = livingLayout;
    this.livingRightTopIcon = livingRightTopIcon;
    this.livingTipText = livingTipText;
    this.productRemindView = productRemindView;
    this.redirectImage = redirectImage;
    this.strikethrough = strikethrough;
    this.timeShiftBtnLayout = timeShiftBtnLayout;
    this.timeShiftBtnText = timeShiftBtnText;
  }

  /**
   * Declared abstract with null allowed, so how a new model reaches the views, and whether it
   * triggers a rebind, lies entirely in the subclass.
   */
  public abstract void setShoppingCardItemModel(
      @Nullable ShoppingCardItemModel shoppingCardItemModel);

  @Nullable
  public ShoppingCardItemModel getShoppingCardItemModel() {
    // Returns the stored model reference as is, or null before one has been set.
    return mShoppingCardItemModel;
  }

  @NonNull
  public static TvuPortraitShoppingCardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root at once; RecyclerView adapters must pass
    // false because the recycler attaches item views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitShoppingCardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout under root with the given component and returns the binding the
    // library creates for it.
    return ViewDataBinding.<TvuPortraitShoppingCardMenuItemBinding>inflateInternal(inflater, R.layout.tvu_portrait_shopping_card_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPortraitShoppingCardMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitShoppingCardMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null, so the row's root gets no parent-derived layout parameters and
    // is not attached.
    return ViewDataBinding.<TvuPortraitShoppingCardMenuItemBinding>inflateInternal(inflater, R.layout.tvu_portrait_shopping_card_menu_item, null, false, component);
  }

  public static TvuPortraitShoppingCardMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitShoppingCardMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's general result for this layout id to this type.
    return (TvuPortraitShoppingCardMenuItemBinding)bind(component, view, R.layout.tvu_portrait_shopping_card_menu_item);
  }
}
