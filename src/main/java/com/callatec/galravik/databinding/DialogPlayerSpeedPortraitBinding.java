/*
 * Declares the typed handle for the portrait playback-speed dialog layout. It exposes the two
 * rows, the cancel image and the title text as final fields, and keeps one click listener in a
 * protected bindable field that the concrete subclass sets. Instances come from inflate, which
 * reads R.layout.dialog_player_speed_portrait, or from bind on an already inflated tree. On each
 * path ViewDataBinding creates the matching subclass. The short overloads supply DataBindingUtil's
 * default component.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatec.galravik.R;

public abstract class DialogPlayerSpeedPortraitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final LinearLayout linearlayout2;

  @NonNull
  public final ImageView speedCancelBtn;

  @NonNull
  public final TextView speedPlayTitleText;

  /**
   * The subclass gives this listener to the six speed options only; speedCancelBtn never receives
   * it. Setting null removes the options' click handling on the next pass.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected DialogPlayerSpeedPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearlayout1, LinearLayout linearlayout2,
      ImageView speedCancelBtn, TextView speedPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearlayout1 = linearlayout1;
    this.linearlayout2 = linearlayout2;
    this.speedCancelBtn = speedCancelBtn;
    this.speedPlayTitleText = speedPlayTitleText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static DialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayerSpeedPortraitBinding>inflateInternal(inflater, R.layout.dialog_player_speed_portrait, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerSpeedPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent and never attaches it.
    return ViewDataBinding.<DialogPlayerSpeedPortraitBinding>inflateInternal(inflater, R.layout.dialog_player_speed_portrait, null, false, component);
  }

  public static DialogPlayerSpeedPortraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayerSpeedPortraitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (DialogPlayerSpeedPortraitBinding)bind(component, view, R.layout.dialog_player_speed_portrait);
  }
}
