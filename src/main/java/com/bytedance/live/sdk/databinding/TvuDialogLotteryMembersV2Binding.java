/*
 * Exposes typed references to the nine id-carrying views of the tvu_dialog_lottery_members_v2
 * layout, plus static entry points for getting them. The inflate overloads build the view tree
 * from that layout through ViewDataBinding.inflateInternal. The bind overloads wrap a tree that
 * has already been inflated. Either way, the concrete subclass's constructor fills the final view
 * fields, and each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.common.widget.MaxHeightRecyclerview;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

/**
 * Callers work with this abstract type while the subclass adds the rebind bookkeeping; the view
 * fields are final, so each reference stays fixed for the life of the binding.
 */
public abstract class TvuDialogLotteryMembersV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView awardWinCount;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout dialogBg;

  @NonNull
  public final ImageView dialogTopImage;

  @NonNull
  public final ImageView noAwardWin;

  @NonNull
  public final MaxHeightRecyclerview recyclerView;

  @NonNull
  public final TextView singleAwardWin;

  @NonNull
  public final RoundTextView title;

  /**
   * Parameters arrive in alphabetical field order and must match the order the subclass passes
   * them, because several share a type and a swap would still compile; _localFieldCount is the
   * number of observed fields, given as 0 by the subclass.
   */
  protected TvuDialogLotteryMembersV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView awardWinCount, ImageView backBtn, ImageView closeBtn,
      FrameLayout dialogBg, ImageView dialogTopImage, ImageView noAwardWin,
      MaxHeightRecyclerview recyclerView, TextView singleAwardWin, RoundTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardWinCount = awardWinCount;
    this.backBtn = backBtn;
    this.closeBtn = closeBtn;
    this.dialogBg = dialogBg;
    this.dialogTopImage = dialogTopImage;
    this.noAwardWin = noAwardWin;
    this.recyclerView = recyclerView;
    this.singleAwardWin = singleAwardWin;
    this.title = title;
  }

  @NonNull
  public static TvuDialogLotteryMembersV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryMembersV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller adds the view itself.
    return ViewDataBinding.<TvuDialogLotteryMembersV2Binding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_members_v2, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLotteryMembersV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLotteryMembersV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a tree with no parent and no layout parameters taken from one.
    return ViewDataBinding.<TvuDialogLotteryMembersV2Binding>inflateInternal(inflater, R.layout.tvu_dialog_lottery_members_v2, null, false, component);
  }

  public static TvuDialogLotteryMembersV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLotteryMembersV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns a ViewDataBinding chosen by the layout id, so the cast to this
    // type rests on that id.
    return (TvuDialogLotteryMembersV2Binding)bind(component, view, R.layout.tvu_dialog_lottery_members_v2);
  }
}
