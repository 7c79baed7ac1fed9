/*
 * Declares the data-binding holder for dialog_player_line_portralt: a cancel ImageView, a
 * GridLayout and a title TextView, plus a SettingResolutionModel variable. Callers get the
 * concrete subclass through the static inflate and bind methods. These hand
 * R.layout.dialog_player_line_portralt to ViewDataBinding and use DataBindingUtil's default
 * component unless a component is given. The model is set through the abstract setResolutionModel
 * and read back with getResolutionModel.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.callatec.galravik.R;

public abstract class DialogPlayerLinePortraltBinding extends ViewDataBinding {
  @NonNull
  public final ImageView resolutionCancelBtn;

  @NonNull
  public final GridLayout resolutionGridlayout;

  @NonNull
  public final TextView resolutionPlayTitleText;

  /**
   * Backing field shared with the subclass, which writes it in setResolutionModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected SettingResolutionModel mResolutionModel;

  /**
   * The subclass passes 1 as _localFieldCount, which is one observable slot for the model.
   */
  protected DialogPlayerLinePortraltBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView resolutionCancelBtn, GridLayout resolutionGridlayout,
      TextView resolutionPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionCancelBtn = resolutionCancelBtn;
    this.resolutionGridlayout = resolutionGridlayout;
    this.resolutionPlayTitleText = resolutionPlayTitleText;
  }

  public abstract void setResolutionModel(@Nullable SettingResolutionModel resolutionModel);

  @Nullable
  public SettingResolutionModel getResolutionModel() {
    return mResolutionModel;
  }

  @NonNull
  public static DialogPlayerLinePortraltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so every inflate path ends
    // in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerLinePortraltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be the ViewGroup that receives the inflated tree.
    return ViewDataBinding.<DialogPlayerLinePortraltBinding>inflateInternal(inflater, R.layout.dialog_player_line_portralt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayerLinePortraltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerLinePortraltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attach.
    return ViewDataBinding.<DialogPlayerLinePortraltBinding>inflateInternal(inflater, R.layout.dialog_player_line_portralt, null, false, component);
  }

  public static DialogPlayerLinePortraltBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayerLinePortraltBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPlayerLinePortraltBinding)bind(component, view, R.layout.dialog_player_line_portralt);
  }
}
