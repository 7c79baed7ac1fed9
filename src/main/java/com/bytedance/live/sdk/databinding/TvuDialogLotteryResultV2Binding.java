/*
 * Exposes typed references to the thirty-six id-carrying views of the tvu_dialog_lottery_result_v2
 * layout, along with static entry points for getting them. The inflate overloads build that tree
 * through ViewDataBinding.inflateInternal, and bind wraps a tree that is already inflated. Either
 * way, the concrete subclass's constructor assigns every final field. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take one, so all paths meet in inflateInternal or the superclass bind.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.dialog.award.MultAwardViewPager;
import com.bytedance.live.sdk.player.view.RoundBgFrameLayout;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.RoundTextView;

/**
 * Callers use this abstract type and read the public fields directly; because the fields are
 * final, a view reference cannot be swapped after construction.
 */
public abstract class TvuDialogLotteryResultV2Binding extends ViewDataBinding {
  /**
   * The address, mobile and recipient views each come as the same set of types: a LinearLayout
   * container, an ImageView icon, a TextView label, a RoundBgFrameLayout background and an
   * EditText.
   */
  @NonNull
  public final LinearLayout addressEditContainer;

  @NonNull
  public final EditText addressEdittext;

  @NonNull
  public final RoundBgFrameLayout addressEdittextBg;

  @NonNull
  public final ImageView addressFillIcon;

  @NonNull
  public final TextView addressInfoTv;

  @NonNull
  public final TextView addressTextview;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView areaCodeTv;

  @NonNull
  public final TextView awardNotification;

  @NonNull
  public final RoundTextView checkLotteryMembersBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RoundTextView confirmBtn;

  @NonNull
  public final FrameLayout dialogBg;

  @NonNull
  public final ImageView dialogTopImage;

  @NonNull
  public final LinearLayout llInfoEdittext;

  @NonNull
  public final RoundBgLinearLayout llInfoText;

  @NonNull
  public final LinearLayout mobileEditContainer;

  @NonNull
  public final EditText mobileEdittext;

  @NonNull
  public final RoundBgFrameLayout mobileEdittextBg;

  @NonNull
  public final ImageView mobileFillIcon;

  @NonNull
  public final TextView mobileTextview;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final ImageView modifyImage;

  @NonNull
  public final LinearLayout modifyInfo;

  @NonNull
  public final TextView modifyTv;

  /**
   * Typed as MultAwardViewPager, so the layout must hold that class at this id or construction
   * fails with a ClassCastException.
   */
  @NonNull
  public final MultAwardViewPager multAwardViewpager;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final LinearLayout recipientEditContainer;

  @NonNull
  public final EditText recipientEdittext;

  @NonNull
  public final RoundBgFrameLayout recipientEdittextBg;

  @NonNull
  public final ImageView recipientFillIcon;

  @NonNull
  public final TextView recipientTv;

  @NonNull
  public final ImageView ribbonGifImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final RoundTextView titleLotteryStatus;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSplit;

  /**
   * All thirty-six parameters follow alphabetical field order, and the subclass must pass views in
   * exactly this order. Ten are TextViews, eight ImageViews, three EditTexts and three
   * RoundTextViews, so a swap within one type would still compile but point a field at the wrong
   * view. _localFieldCount is the number of observed fields, which the subclass gives as 0.
   */
  protected TvuDialogLotteryResultV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressEditContainer, EditText addressEdittext,
      RoundBgFrameLayout addressEdittextBg, ImageView addressFillIcon, TextView addressInfoTv,
      TextView addressTextview, TextView addressTv, TextView areaCodeTv, TextView awardNotification,
      RoundTextView checkLotteryMembersBtn, ImageView closeBtn, RoundTextView confirmBtn,
      FrameLayout dialogBg, ImageView dialogTopImage, LinearLayout llInfoEdittext,
      RoundBgLinearLayout llInfoText, LinearLayout mobileEditContainer, EditText mobileEdittext,
      RoundBgFrameLayout mobileEdittextBg, ImageView mobileFillIcon, TextView mobileTextview,
      TextView mobileTv, ImageView modifyImage, LinearLayout modifyInfo, TextView modifyTv,
      MultAwardViewPager multAwardViewpager, TextView nameTextview,
      LinearLayout recipientEditContainer, EditText recipientEdittext,
      RoundBgFrameLayout recipientEdittextBg, ImageView recipientFillIcon, TextView recipientTv,
      ImageView ribbonGifImage, ImageView titleImage, RoundTextView titleLotteryStatus,
      View viewSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEditContainer = addressEditContainer;
    this.addressEdittext = addressEdittext;
    this.addressEdittextBg = addressEdittextBg;
    this.addressFillIcon = addressFillIcon;
    this.addressInfoTv = addressInfoTv;
    this.addressTextview = addressTextview;
    this.addressTv = addressTv;
    this.areaCodeTv = areaCodeTv;
    this.awardNotification = awardNotification;
    this.checkLotteryMembersBtn = checkLotteryMembersBtn;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.dialogBg = dialogBg;
    this.dialogTopImage = dialogTopImage;
    this.llInfoEdittext = llInfoEdittext;
    this.llInfoText = llInfoText;
    this.mobileEditContainer = mobileEditContainer;
    this.mobileEdittext = mobileEdittext;
    this.mobileEdittextBg = mobileEdittextBg;
    this.mobileFillIcon = mobileFillIcon;
    this.mobileTextview = mobileTextview;
    this.mobileTv = mobileTv;
    this.modifyImage = modifyImage;
    this.modifyInfo = modifyInfo;
    this.modifyTv = modifyTv;
    this.multAwardViewpager = multAwardViewpager;
    this.nameTextview = nameTextview;
    this.recipientEditContainer = recipientEditContainer;
    this.recipientEdittext = recipientEdittext;
    this.recipientEdittextBg = recipientEdittextBg;
    this.recipientFillIcon = recipientFillIcon;
    this.recipientTv = recipientTv;
    this.ribbonGifImage = ribbonGifImage;
    this.titleImage = titleImage;
    this.titleLotteryStatus = titleLotteryStatus;
    this.viewSplit = viewSplit;
  }

  @NonNull
  public static TvuDialogLotteryResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters for the returned view.
    return ViewDataBinding.<TvuDialogLotteryResultV2Binding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_result_v2, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLotteryResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and forwards to the overload without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a tree that has no parent and no parent layout parameters.
    return ViewDataBinding.<TvuDialogLotteryResultV2Binding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_result_v2, null, false, component);
  }

  public static TvuDialogLotteryResultV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLotteryResultV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, which is what the cast to this type rests on.
    return (TvuDialogLotteryResultV2Binding)bind(component, view, R.layout.tvu_dialog_lottery_result_v2);
  }
}
