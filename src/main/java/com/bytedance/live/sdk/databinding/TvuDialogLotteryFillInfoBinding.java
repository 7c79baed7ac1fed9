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
 * Views with an id in the tvu_dialog_lottery_fill_info layout, one final field each.
 */
public abstract class TvuDialogLotteryFillInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText addressEdittext;

  @NonNull
  public final android.widget.TextView addressTitle;

  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final com.bytedance.live.sdk.player.view.RoundTextView confirmBtn;

  @NonNull
  public final android.widget.TextView dialogBottomTip;

  @NonNull
  public final android.widget.LinearLayout fillAddressContainer;

  @NonNull
  public final android.widget.LinearLayout fillMobileContainer;

  @NonNull
  public final android.widget.TextView inputAddressTip;

  @NonNull
  public final android.widget.TextView inputMobileTip;

  @NonNull
  public final android.widget.EditText mobileEdittext;

  @NonNull
  public final android.widget.TextView mobileTitle;

  @NonNull
  public final android.widget.TextView title;

  protected TvuDialogLotteryFillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText addressEdittext, android.widget.TextView addressTitle, android.widget.ImageView closeBtn, com.bytedance.live.sdk.player.view.RoundTextView confirmBtn, android.widget.TextView dialogBottomTip, android.widget.LinearLayout fillAddressContainer, android.widget.LinearLayout fillMobileContainer, android.widget.TextView inputAddressTip, android.widget.TextView inputMobileTip, android.widget.EditText mobileEdittext, android.widget.TextView mobileTitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEdittext = addressEdittext;
    this.addressTitle = addressTitle;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.dialogBottomTip = dialogBottomTip;
    this.fillAddressContainer = fillAddressContainer;
    this.fillMobileContainer = fillMobileContainer;
    this.inputAddressTip = inputAddressTip;
    this.inputMobileTip = inputMobileTip;
    this.mobileEdittext = mobileEdittext;
    this.mobileTitle = mobileTitle;
    this.title = title;
  }

  @NonNull
  public static TvuDialogLotteryFillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryFillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryFillInfoBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_fill_info, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLotteryFillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryFillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryFillInfoBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_fill_info, null, false, component);
  }

  public static TvuDialogLotteryFillInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLotteryFillInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogLotteryFillInfoBinding)bind(component, view, R.layout.tvu_dialog_lottery_fill_info);
  }
}
