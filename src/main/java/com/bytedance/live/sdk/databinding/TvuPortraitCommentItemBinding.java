/*
 * Abstract binding for one portrait comment item. It holds public references to the avatar, card,
 * text content, image area, thumb button and upload status icon, plus two bindable variables (the
 * comment and its display configuration) whose setters a subclass implements. The static inflate
 * and bind overloads resolve to ViewDataBinding with the tvu_portrait_comment_item layout and cast
 * the result to this type.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.MyCircleImageView;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuPortraitCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final MyCircleImageView avatarImageView;

  @NonNull
  public final CardView commentItemCv;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentImageLayout;

  @NonNull
  public final RoundImageView contentImageview;

  @NonNull
  public final ImageView thumbBtn;

  @NonNull
  public final ImageView uploadingStatusIcon;

  @Bindable
  protected SingleCommentModel mCommentModel;

  @Bindable
  protected CommentConfigModel mCommentConfig;

  protected TvuPortraitCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCircleImageView avatarImageView, CardView commentItemCv, TextView content,
      LinearLayout contentImageLayout, RoundImageView contentImageview, ImageView thumbBtn,
      ImageView uploadingStatusIcon) {
    // _localFieldCount is passed straight to ViewDataBinding, and the views are kept in the order
    // the subclass hands them over.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.commentItemCv = commentItemCv;
    this.content = content;
    this.contentImageLayout = contentImageLayout;
    this.contentImageview = contentImageview;
    this.thumbBtn = thumbBtn;
    this.uploadingStatusIcon = uploadingStatusIcon;
  }

  /**
   * The concrete binding decides how a new comment is observed and rebound.
   */
  public abstract void setCommentModel(@Nullable SingleCommentModel commentModel);

  @Nullable
  public SingleCommentModel getCommentModel() {
    return mCommentModel;
  }

  public abstract void setCommentConfig(@Nullable CommentConfigModel commentConfig);

  @Nullable
  public CommentConfigModel getCommentConfig() {
    return mCommentConfig;
  }

  @NonNull
  public static TvuPortraitCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default DataBindingComponent and delegates to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the comment item layout yields a binding of this type.
    return (TvuPortraitCommentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPortraitCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the view detached, for example before a list adapter
    // attaches it.
    return (TvuPortraitCommentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tvu_portrait_comment_item, null, false, component);
  }

  public static TvuPortraitCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from the comment item layout.
    return (TvuPortraitCommentItemBinding)bind(component, view, R.layout.tvu_portrait_comment_item);
  }
}
