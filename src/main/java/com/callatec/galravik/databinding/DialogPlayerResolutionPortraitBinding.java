/*
 * Declares the typed handle for the portrait resolution dialog layout. It exposes the cancel
 * image, the grid that holds the resolution choices and the title text as final fields, and it
 * keeps the bound SettingResolutionModel in a protected field that the concrete subclass sets.
 * Callers get an instance from inflate, which reads R.layout.dialog_player_resolution_portrait, or
 * from bind on a view tree already inflated from that layout. Both paths go through
 * ViewDataBinding, which constructs the matching subclass. The short overloads supply
 * DataBindingUtil's default component and delegate to the overloads that take one.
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

public abstract class DialogPlayerResolutionPortraitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView resolutionCancelBtn;

  @NonNull
  public final GridLayout resolutionGridlayout;

  @NonNull
  public final TextView resolutionPlayTitleText;

  /**
   * Only the subclass's setter writes this field. The getter below returns whatever was stored
   * last, or null before any call.
   */
  @Bindable
  protected SettingResolutionModel mResolutionModel;

  protected DialogPlayerResolutionPortraitBinding(Object _bindingComponent, View _root,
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
  public static DialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayerResolutionPortraitBinding>inflateInternal(inflater, R.layout.dialog_player_resolution_portrait, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerResolutionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<DialogPlayerResolutionPortraitBinding>inflateInternal(inflater, R.layout.dialog_player_resolution_portrait, null, false, component);
  }

  public static DialogPlayerResolutionPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayerResolutionPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the lookup can pick the implementation for this layout, then casts
    // the result to this type.
    return (DialogPlayerResolutionPortraitBinding)bind(component, view, R.layout.dialog_player_resolution_portrait);
  }
}
