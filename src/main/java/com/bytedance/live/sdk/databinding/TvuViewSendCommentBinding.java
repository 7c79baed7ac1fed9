/*
 * Holds the typed view references for the send-comment layout: the text input, its character-limit
 * label, the image picker cards, the send control and a keyboard background view. The static
 * inflate and bind overloads create or attach a binding for R.layout.tvu_view_send_comment. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates to the deprecated overload that takes one. Construction is left to a concrete
 * subclass, which supplies the views it found in the tree.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuViewSendCommentBinding extends ViewDataBinding {
  public final TextView charLimitTv;

  public final EditText commentEdit;

  public final CardView editLayout;

  public final LinearLayout rootLayout;

  public final ImageView selectImage;

  public final CardView selectImageCl;

  public final LinearLayout sendCommentLayout;

  public final RoundTextView sentComment;

  public final View softKeyboardBg;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed objects, and the view
   * arguments must already match the declared types.
   */
  protected TvuViewSendCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView charLimitTv, EditText commentEdit, CardView editLayout, LinearLayout rootLayout,
      ImageView selectImage, CardView selectImageCl, LinearLayout sendCommentLayout,
      RoundTextView sentComment, View softKeyboardBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charLimitTv = charLimitTv;
    this.commentEdit = commentEdit;
    this.editLayout = editLayout;
    this.rootLayout = rootLayout;
    this.selectImage = selectImage;
    this.selectImageCl = selectImageCl;
    this.sendCommentLayout = sendCommentLayout;
    this.sentComment = sentComment;
    this.softKeyboardBg = softKeyboardBg;
  }

  @NonNull
  public static TvuViewSendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that every inflate path goes through one place, using the process-wide default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewSendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates tvu_view_send_comment into root, attaching it only when
    // attachToRoot is true, and returns the binding created for the inflated tree.
    return ViewDataBinding.<TvuViewSendCommentBinding>inflateInternal(inflater, R.layout.tvu_view_send_comment, root, attachToRoot, component);
  }

  @NonNull
  public static TvuViewSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the overload below, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewSendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and has no
    // parent layout params.
    return ViewDataBinding.<TvuViewSendCommentBinding>inflateInternal(inflater, R.layout.tvu_view_send_comment, null, false, component);
  }

  public static TvuViewSendCommentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuViewSendCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated tvu_view_send_comment layout.
    return (TvuViewSendCommentBinding)bind(component, view, R.layout.tvu_view_send_comment);
  }
}
