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
 * Views with an id in the tvu_force_offline_tip_layout layout, one final field each.
 */
public abstract class TvuForceOfflineTipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView closeBtn;

  @NonNull
  public final android.widget.TextView forceOfflineTip1;

  @NonNull
  public final android.widget.TextView forceOfflineTip2;

  @NonNull
  public final android.widget.TextView forceOfflineTitle;

  @NonNull
  public final android.widget.LinearLayout llForceOfflineTipContainer2;

  protected TvuForceOfflineTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView closeBtn, android.widget.TextView forceOfflineTip1, android.widget.TextView forceOfflineTip2, android.widget.TextView forceOfflineTitle, android.widget.LinearLayout llForceOfflineTipContainer2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.forceOfflineTip1 = forceOfflineTip1;
    this.forceOfflineTip2 = forceOfflineTip2;
    this.forceOfflineTitle = forceOfflineTitle;
    this.llForceOfflineTipContainer2 = llForceOfflineTipContainer2;
  }

  @NonNull
  public static TvuForceOfflineTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuForceOfflineTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuForceOfflineTipLayoutBinding>inflateInternal(inflater, R.layout.tvu_force_offline_tip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TvuForceOfflineTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuForceOfflineTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvuForceOfflineTipLayoutBinding>inflateInternal(inflater, R.layout.tvu_force_offline_tip_layout, null, false, component);
  }

  public static TvuForceOfflineTipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuForceOfflineTipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuForceOfflineTipLayoutBinding)bind(component, view, R.layout.tvu_force_offline_tip_layout);
  }
}
