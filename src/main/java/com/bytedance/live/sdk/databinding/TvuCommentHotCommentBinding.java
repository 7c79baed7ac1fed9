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
 * Views with an id in the tvu_comment_hot_comment layout, one final field each.
 */
public abstract class TvuCommentHotCommentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentList;

  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final android.widget.TextView noComments;

  @Nullable
  protected com.bytedance.live.sdk.player.CustomSettings mCustomSettings;

  protected TvuCommentHotCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView commentList, android.widget.LinearLayout emptyLayout, android.widget.TextView noComments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.emptyLayout = emptyLayout;
    this.noComments = noComments;
  }

  public abstract void setCustomSettings(@Nullable com.bytedance.live.sdk.player.CustomSettings customSettings);

  @Nullable
  public com.bytedance.live.sdk.player.CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  @NonNull
  public static TvuCommentHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommentHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuCommentHotCommentBinding>inflateInternal(inflater, R.layout.tvu_comment_hot_comment, root, attachToRoot, component);
  }

  @NonNull
  public static TvuCommentHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommentHotCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuCommentHotCommentBinding>inflateInternal(inflater, R.layout.tvu_comment_hot_comment, null, false, component);
  }

  public static TvuCommentHotCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommentHotCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuCommentHotCommentBinding)bind(component, view, R.layout.tvu_comment_hot_comment);
  }
}
