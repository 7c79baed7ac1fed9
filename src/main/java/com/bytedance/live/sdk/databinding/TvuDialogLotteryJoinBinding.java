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
 * Views with an id in the tvu_dialog_lottery_join layout, one final field each.
 */
public abstract class TvuDialogLotteryJoinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView awardCount;

  @NonNull
  public final android.widget.TextView awardName;

  @NonNull
  public final android.widget.TextView awardRequirement;

  @NonNull
  public final android.widget.TextView awardRequirementDetail;

  @NonNull
  public final android.widget.LinearLayout awardRequirementDetailContainer;

  @NonNull
  public final android.widget.TextView awardRequirementTip;

  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final com.bytedance.live.sdk.player.view.RoundTextView confirmBtn;

  @NonNull
  public final android.widget.LinearLayout timeLl;

  @NonNull
  public final android.widget.TextView title;

  protected TvuDialogLotteryJoinBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView awardCount, android.widget.TextView awardName, android.widget.TextView awardRequirement, android.widget.TextView awardRequirementDetail, android.widget.LinearLayout awardRequirementDetailContainer, android.widget.TextView awardRequirementTip, android.widget.ImageView closeBtn, com.bytedance.live.sdk.player.view.RoundTextView confirmBtn, android.widget.LinearLayout timeLl, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardCount = awardCount;
    this.awardName = awardName;
    this.awardRequirement = awardRequirement;
    this.awardRequirementDetail = awardRequirementDetail;
    this.awardRequirementDetailContainer = awardRequirementDetailContainer;
    this.awardRequirementTip = awardRequirementTip;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.timeLl = timeLl;
    this.title = title;
  }

  @NonNull
  public static TvuDialogLotteryJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryJoinBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_join, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLotteryJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryJoinBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_join, null, false, component);
  }

  public static TvuDialogLotteryJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLotteryJoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogLotteryJoinBinding)bind(component, view, R.layout.tvu_dialog_lottery_join);
  }
}
