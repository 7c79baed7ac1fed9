/*
 * Holds typed references to the six views of the tvu_view_comment_list_view layout. These are an
 * edit text, a send button view, a content LinearLayout, the comment list, a pinned comment view
 * and the root FrameLayout. It also carries two bindable variables, a CommentConfigModel and a
 * CustomSettings. Their setters are left abstract for a subclass, and their getters read the
 * protected fields directly. Static factories inflate the layout, or bind an existing root,
 * through ViewDataBinding with this layout id.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;
import com.bytedance.live.sdk.player.view.PortraitPinnedCommentView;
import com.bytedance.live.sdk.player.view.comment.CommentSendBtnView;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;

public abstract class TvuViewCommentListViewBinding extends ViewDataBinding {
  @NonNull
  public final SendCommentEditText commentEditText;

  @NonNull
  public final CommentSendBtnView commentSendBtnView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final PortraitCommentListView portraitCommentList;

  @NonNull
  public final PortraitPinnedCommentView portraitPinnedComment;

  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  protected CommentConfigModel mCommentConfigModel;

  @Bindable
  protected CustomSettings mCustomSettings;

  /**
   * The six view parameters are in alphabetical field order, and a subclass must pass them in that
   * same order.
   */
  protected TvuViewCommentListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SendCommentEditText commentEditText,
      CommentSendBtnView commentSendBtnView, LinearLayout contentLl,
      PortraitCommentListView portraitCommentList, PortraitPinnedCommentView portraitPinnedComment,
      FrameLayout rootLayout) {
    // _localFieldCount sets the size of the superclass table of observed fields that the subclass
    // passes in.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentEditText = commentEditText;
    this.commentSendBtnView = commentSendBtnView;
    this.contentLl = contentLl;
    this.portraitCommentList = portraitCommentList;
    this.portraitPinnedComment = portraitPinnedComment;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract, so the class that extends this one decides how a new model is stored and rebound.
   * Null is allowed.
   */
  public abstract void setCommentConfigModel(@Nullable CommentConfigModel commentConfigModel);

  @Nullable
  public CommentConfigModel getCommentConfigModel() {
    // Returns the field as it stands. The result is null before any model has been set.
    return mCommentConfigModel;
  }

  /**
   * Abstract like the model setter. It takes a nullable CustomSettings.
   */
  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    // Returns the stored settings, or null if none have been set yet.
    return mCustomSettings;
  }

  @NonNull
  public static TvuViewCommentListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewCommentListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the view is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<TvuViewCommentListViewBinding>inflateInternal(inflater, R.layout.tvu_view_comment_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static TvuViewCommentListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewCommentListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<TvuViewCommentListViewBinding>inflateInternal(inflater, R.layout.tvu_view_comment_list_view, null, false, component);
  }

  /**
   * The view must be the root of an inflated tvu_view_comment_list_view. If a binding is already
   * stored on it, that binding is returned.
   */
  public static TvuViewCommentListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuViewCommentListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is created, and the result is cast to this type.
    return (TvuViewCommentListViewBinding)bind(component, view, R.layout.tvu_view_comment_list_view);
  }
}
