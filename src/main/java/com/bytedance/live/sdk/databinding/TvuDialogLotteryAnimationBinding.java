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
 * Views with an id in the tvu_dialog_lottery_animation layout, one final field each.
 */
public abstract class TvuDialogLotteryAnimationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView lotteryAnimationImage;

  protected TvuDialogLotteryAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView lotteryAnimationImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lotteryAnimationImage = lotteryAnimationImage;
  }

  @NonNull
  public static TvuDialogLotteryAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryAnimationBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_animation, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLotteryAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryAnimationBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_animation, null, false, component);
  }

  public static TvuDialogLotteryAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLotteryAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogLotteryAnimationBinding)bind(component, view, R.layout.tvu_dialog_lottery_animation);
  }
}
