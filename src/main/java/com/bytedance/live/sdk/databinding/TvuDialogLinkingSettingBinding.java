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
 * Views with an id in the tvu_dialog_linking_setting layout, one final field each.
 */
public abstract class TvuDialogLinkingSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linkingSettingAudioMuteBtn;

  @NonNull
  public final android.widget.ImageView linkingSettingAudioMuteIcon;

  @NonNull
  public final android.widget.TextView linkingSettingAudioMuteText;

  @NonNull
  public final android.widget.LinearLayout linkingSettingCameraFlopBtn;

  @NonNull
  public final android.widget.TextView linkingSettingCameraFlopText;

  @NonNull
  public final android.widget.TextView linkingSettingCancelBtn;

  @NonNull
  public final android.widget.LinearLayout linkingSettingUnlinkBtn;

  @NonNull
  public final android.widget.TextView linkingSettingUnlinkText;

  @NonNull
  public final android.widget.LinearLayout linkingSettingVideoMuteBtn;

  @NonNull
  public final android.widget.ImageView linkingSettingVideoMuteIcon;

  @NonNull
  public final android.widget.TextView linkingSettingVideoMuteText;

  protected TvuDialogLinkingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout linkingSettingAudioMuteBtn, android.widget.ImageView linkingSettingAudioMuteIcon, android.widget.TextView linkingSettingAudioMuteText, android.widget.LinearLayout linkingSettingCameraFlopBtn, android.widget.TextView linkingSettingCameraFlopText, android.widget.TextView linkingSettingCancelBtn, android.widget.LinearLayout linkingSettingUnlinkBtn, android.widget.TextView linkingSettingUnlinkText, android.widget.LinearLayout linkingSettingVideoMuteBtn, android.widget.ImageView linkingSettingVideoMuteIcon, android.widget.TextView linkingSettingVideoMuteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkingSettingAudioMuteBtn = linkingSettingAudioMuteBtn;
    this.linkingSettingAudioMuteIcon = linkingSettingAudioMuteIcon;
    this.linkingSettingAudioMuteText = linkingSettingAudioMuteText;
    this.linkingSettingCameraFlopBtn = linkingSettingCameraFlopBtn;
    this.linkingSettingCameraFlopText = linkingSettingCameraFlopText;
    this.linkingSettingCancelBtn = linkingSettingCancelBtn;
    this.linkingSettingUnlinkBtn = linkingSettingUnlinkBtn;
    this.linkingSettingUnlinkText = linkingSettingUnlinkText;
    this.linkingSettingVideoMuteBtn = linkingSettingVideoMuteBtn;
    this.linkingSettingVideoMuteIcon = linkingSettingVideoMuteIcon;
    this.linkingSettingVideoMuteText = linkingSettingVideoMuteText;
  }

  @NonNull
  public static TvuDialogLinkingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLinkingSettingBinding>inflateInternal(inflater, R.layout.tvu_dialog_linking_setting, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLinkingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogLinkingSettingBinding>inflateInternal(inflater, R.layout.tvu_dialog_linking_setting, null, false, component);
  }

  public static TvuDialogLinkingSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogLinkingSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogLinkingSettingBinding)bind(component, view, R.layout.tvu_dialog_linking_setting);
  }
}
