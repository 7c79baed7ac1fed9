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
 * Views with an id in the tvu_dialog_vote_detail layout, one final field each.
 */
public abstract class TvuDialogVoteDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBtn;

  @NonNull
  public final com.bytedance.live.sdk.player.view.RoundTextView confirmBtn;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.TextView voteJoinCountTv;

  @NonNull
  public final android.widget.TextView voteOptionTypeTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView voteRecyclerview;

  @NonNull
  public final android.widget.TextView voteTitleTv;

  protected TvuDialogVoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeBtn, com.bytedance.live.sdk.player.view.RoundTextView confirmBtn, android.widget.FrameLayout rootLayout, android.widget.TextView voteJoinCountTv, android.widget.TextView voteOptionTypeTv, androidx.recyclerview.widget.RecyclerView voteRecyclerview, android.widget.TextView voteTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.rootLayout = rootLayout;
    this.voteJoinCountTv = voteJoinCountTv;
    this.voteOptionTypeTv = voteOptionTypeTv;
    this.voteRecyclerview = voteRecyclerview;
    this.voteTitleTv = voteTitleTv;
  }

  @NonNull
  public static TvuDialogVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogVoteDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_vote_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogVoteDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_vote_detail, null, false, component);
  }

  public static TvuDialogVoteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogVoteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogVoteDetailBinding)bind(component, view, R.layout.tvu_dialog_vote_detail);
  }
}
