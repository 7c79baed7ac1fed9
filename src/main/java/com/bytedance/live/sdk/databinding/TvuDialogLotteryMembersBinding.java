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
 * Views with an id in the tvu_dialog_lottery_members layout, one final field each.
 */
public abstract class TvuDialogLotteryMembersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final android.widget.ImageView loadingProgressBar;

  @NonNull
  public final android.widget.LinearLayout memberListContainer;

  @NonNull
  public final android.widget.TextView membersCount;

  @NonNull
  public final android.widget.TextView noneMemberTip;

  @NonNull
  public final com.bytedance.live.common.widget.MaxHeightRecyclerview recyclerView;

  @NonNull
  public final android.widget.TextView tips;

  @NonNull
  public final android.widget.TextView title;

  protected TvuDialogLotteryMembersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeBtn, android.widget.ImageView loadingProgressBar, android.widget.LinearLayout memberListContainer, android.widget.TextView membersCount, android.widget.TextView noneMemberTip, com.bytedance.live.common.widget.MaxHeightRecyclerview recyclerView, android.widget.TextView tips, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.loadingProgressBar = loadingProgressBar;
    this.memberListContainer = memberListContainer;
    this.membersCount = membersCount;
    this.noneMemberTip = noneMemberTip;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.title = title;
  }

  @NonNull
  public static TvuDialogLotteryMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryMembersBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_members, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLotteryMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLotteryMembersBinding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_members, null, false, component);
  }

  public static TvuDialogLotteryMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLotteryMembersBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogLotteryMembersBinding)bind(component, view, R.layout.tvu_dialog_lottery_members);
  }
}
