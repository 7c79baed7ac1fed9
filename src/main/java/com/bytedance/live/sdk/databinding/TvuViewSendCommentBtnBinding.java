/*
 * Declares the view references and the two bindable variables for the send-comment button layout:
 * a text label, a RoundBgFrameLayout and an image button. The concrete subclass implements the
 * variable setters, and the getters return whatever was last stored. The static inflate and bind
 * overloads create or attach a binding for R.layout.tvu_view_send_comment_btn, with each overload
 * that lacks a component argument filling in DataBindingUtil.getDefaultComponent() and delegating.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.view.RoundBgFrameLayout;

public abstract class TvuViewSendCommentBtnBinding extends ViewDataBinding {
  public final TextView bottomText;

  public final RoundBgFrameLayout roundBgFrameLayout;

  public final ImageView sendImageBtn;

  /**
   * Written by the subclass setter and read by its binding pass; it is null until a model is set.
   */
  @Bindable
  protected CommentConfigModel mCommentConfigModel;

  /**
   * Stored by the subclass setter and returned by getCustomSettings.
   */
  @Bindable
  protected CustomSettings mCustomSettings;

  /**
   * The three views are passed in by the subclass after it maps the inflated tree.
   */
  protected TvuViewSendCommentBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomText, RoundBgFrameLayout roundBgFrameLayout,
      ImageView sendImageBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
    this.roundBgFrameLayout = roundBgFrameLayout;
    this.sendImageBtn = sendImageBtn;
  }

  /**
   * The subclass decides how setting the model triggers view updates.
   */
  public abstract void setCommentConfigModel(@Nullable CommentConfigModel commentConfigModel);

  @Nullable
  public CommentConfigModel getCommentConfigModel() {
    return mCommentConfigModel;
  }

  public abstract void setCustomSettings(@Nullable CustomSettings customSettings);

  @Nullable
  public CustomSettings getCustomSettings() {
    return mCustomSettings;
  }

  @NonNull
  public static TvuViewSendCommentBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewSendCommentBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tvu_view_send_comment_btn into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<TvuViewSendCommentBtnBinding>inflateInternal(inflater, R.layout.tvu_view_send_comment_btn, root, attachToRoot, component);
  }

  @NonNull
  public static TvuViewSendCommentBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewSendCommentBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<TvuViewSendCommentBtnBinding>inflateInternal(inflater, R.layout.tvu_view_send_comment_btn, null, false, component);
  }

  public static TvuViewSendCommentBtnBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuViewSendCommentBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tvu_view_send_comment_btn layout.
    return (TvuViewSendCommentBtnBinding)bind(component, view, R.layout.tvu_view_send_comment_btn);
  }
}
