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
 * Views with an id in the tvu_comment_action_popupwindow layout, one final field each.
 */
public abstract class TvuCommentActionPopupwindowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancelBtn;

  @NonNull
  public final android.widget.TextView reportBtn;

  protected TvuCommentActionPopupwindowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cancelBtn, android.widget.TextView reportBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.reportBtn = reportBtn;
  }

  @NonNull
  public static TvuCommentActionPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommentActionPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuCommentActionPopupwindowBinding>inflateInternal(inflater, R.layout.tvu_comment_action_popupwindow, root, attachToRoot, component);
  }

  @NonNull
  public static TvuCommentActionPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuCommentActionPopupwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuCommentActionPopupwindowBinding>inflateInternal(inflater, R.layout.tvu_comment_action_popupwindow, null, false, component);
  }

  public static TvuCommentActionPopupwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuCommentActionPopupwindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuCommentActionPopupwindowBinding)bind(component, view, R.layout.tvu_comment_action_popupwindow);
  }
}
