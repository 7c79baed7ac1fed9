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
 * Views with an id in the tvu_dialog_lottery_join_v2 layout, one final field each.
 */
public abstract class TvuDialogLotteryJoinV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout awardConditionContainer;

  @NonNull
  public final android.widget.TextView awardRequirementTitle;

  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final com.bytedance.live.sdk.player.view.RoundTextView confirmBtn;

  @NonNull
  public final android.widget.LinearLayout dialogBg;

  @NonNull
  public final android.widget.ImageView dialogTopImage;

  @NonNull
  public final android.widget.ImageView explainBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCondition;

  @NonNull
  public final com.bytedance.live.sdk.player.view.RoundBgLinearLayout taskBg;

  @NonNull
  public final android.widget.LinearLayout timeLl;

  @NonNull
  public final com.bytedance.live.sdk.player.view.RoundTextView title;

  @NonNull
  public final com.bytedance.live.sdk.player.dialog.award.MultAwardViewPager viewPager;

  protected TvuDialogLotteryJoinV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout awardConditionContainer, android.widget.TextView awardRequirementTitle, android.widget.ImageView closeBtn, com.bytedance.live.sdk.player.view.RoundTextView confirmBtn, android.widget.LinearLayout dialogBg, android.widget.ImageView dialogTopImage, android.widget.ImageView explainBtn, androidx.recyclerview.widget.RecyclerView rvCondition, com.bytedance.live.sdk.player.view.RoundBgLinearLayout taskBg, android.widget.LinearLayout timeLl, com.bytedance.live.sdk.player.view.RoundTextView title, com.bytedance.live.sdk.player.dialog.award.MultAwardViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardConditionContainer = awardConditionContainer;
    this.awardRequirementTitle = awardRequirementTitle;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.dialogBg = dialogBg;
    this.dialogTopImage = dialogTopImage;
    this.explainBtn = explainBtn;
    this.rvCondition = rvCondition;
    this.taskBg = taskBg;
    this.timeLl = timeLl;
    this.title = title;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TvuDialogLotteryJoinV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryJoinV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryJoinV2Binding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_join_v2, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLotteryJoinV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryJoinV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryJoinV2Binding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_join_v2, null, false, component);
  }

  public static TvuDialogLotteryJoinV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLotteryJoinV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogLotteryJoinV2Binding)bind(component, view, R.layout.tvu_dialog_lottery_join_v2);
  }
}
