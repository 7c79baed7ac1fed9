/*
 * Gives typed access to the five views of a private-chat comment row: a time label, two cards and
 * two content texts, split into left and right by name. It offers the same inflate and bind entry
 * points as the other layout bindings, all keyed to R.layout.tvu_portrait_private_comment_item. It
 * declares no model slots, so it only holds view references.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuPortraitPrivateCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView commentItemLeftCv;

  @NonNull
  public final CardView commentItemRightCv;

  @NonNull
  public final TextView commentTimeText;

  @NonNull
  public final TextView contentLeft;

  @NonNull
  public final TextView contentRight;

  /**
   * Stores the five views exactly as passed. Which inflated view fills each slot is decided by the
   * subclass, so a card paired with the wrong text would not be caught here.
   */
  protected TvuPortraitPrivateCommentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView commentItemLeftCv, CardView commentItemRightCv,
      TextView commentTimeText, TextView contentLeft, TextView contentRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentItemLeftCv = commentItemLeftCv;
    this.commentItemRightCv = commentItemRightCv;
    this.commentTimeText = commentTimeText;
    this.contentLeft = contentLeft;
    this.contentRight = contentRight;
  }

  @NonNull
  public static TvuPortraitPrivateCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. Passing attachToRoot true adds the row to root at once,
    // which a RecyclerView adapter must avoid because the recycler attaches item views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitPrivateCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitPrivateCommentItemBinding>inflateInternal(inflater, R.layout.tvu_portrait_private_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPortraitPrivateCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitPrivateCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach are fixed here, so the returned row is free for the caller to place.
    return ViewDataBinding.<TvuPortraitPrivateCommentItemBinding>inflateInternal(inflater, R.layout.tvu_portrait_private_comment_item, null, false, component);
  }

  public static TvuPortraitPrivateCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitPrivateCommentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result for this layout id to this type.
    return (TvuPortraitPrivateCommentItemBinding)bind(component, view, R.layout.tvu_portrait_private_comment_item);
  }
}
