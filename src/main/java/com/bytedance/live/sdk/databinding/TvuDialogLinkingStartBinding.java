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
 * Views with an id in the tvu_dialog_linking_start layout, one final field each.
 */
public abstract class TvuDialogLinkingStartBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linkingStartAudioBtn;

  @NonNull
  public final android.widget.TextView linkingStartAudioText;

  @NonNull
  public final android.widget.TextView linkingStartCancelBtn;

  @NonNull
  public final android.widget.LinearLayout linkingStartVideoBtn;

  @NonNull
  public final android.widget.TextView linkingStartVideoText;

  protected TvuDialogLinkingStartBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linkingStartAudioBtn, android.widget.TextView linkingStartAudioText, android.widget.TextView linkingStartCancelBtn, android.widget.LinearLayout linkingStartVideoBtn, android.widget.TextView linkingStartVideoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkingStartAudioBtn = linkingStartAudioBtn;
    this.linkingStartAudioText = linkingStartAudioText;
    this.linkingStartCancelBtn = linkingStartCancelBtn;
    this.linkingStartVideoBtn = linkingStartVideoBtn;
    this.linkingStartVideoText = linkingStartVideoText;
  }

  @NonNull
  public static TvuDialogLinkingStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLinkingStartBinding>inflateInternal(inflater, R.layout.tvu_dialog_linking_start, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLinkingStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLinkingStartBinding>inflateInternal(inflater, R.layout.tvu_dialog_linking_start, null, false, component);
  }

  public static TvuDialogLinkingStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLinkingStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogLinkingStartBinding)bind(component, view, R.layout.tvu_dialog_linking_start);
  }
}
