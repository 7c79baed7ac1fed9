/*
 * Exposes typed references to the six id-carrying views of the tvu_dialog_lottery_result layout.
 * The inflate overloads create that tree through ViewDataBinding.inflateInternal, and bind wraps a
 * tree that is already inflated. Both routes end in the concrete subclass's constructor filling
 * the final fields, and overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

/**
 * The fields are final, so each view reference is fixed once the subclass constructor has run.
 */
public abstract class TvuDialogLotteryResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkLotteryMembersBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView dialogBottomTip;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleImage;

  /**
   * Parameters follow alphabetical field order, and the subclass must pass views in this exact
   * order; four are TextViews, so a swap among them would compile and point a field at the wrong
   * view.
   */
  protected TvuDialogLotteryResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView checkLotteryMembersBtn, ImageView closeBtn, TextView confirmBtn,
      TextView dialogBottomTip, TextView title, ImageView titleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLotteryMembersBtn = checkLotteryMembersBtn;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.dialogBottomTip = dialogBottomTip;
    this.title = title;
    this.titleImage = titleImage;
  }

  @NonNull
  public static TvuDialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view.
    return ViewDataBinding.<TvuDialogLotteryResultBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_result, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the tree unattached and without parent layout parameters.
    return ViewDataBinding.<TvuDialogLotteryResultBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_result, null, false, component);
  }

  public static TvuDialogLotteryResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLotteryResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast follows from the layout id selecting this binding class.
    return (TvuDialogLotteryResultBinding)bind(component, view, R.layout.tvu_dialog_lottery_result);
  }
}
