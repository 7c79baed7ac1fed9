/*
 * Declares the typed handle for the landscape playback-speed dialog layout. It exposes the two row
 * containers and the title text as final fields and holds one click listener in a protected
 * bindable field. Instances come from inflate, which reads R.layout.dialog_player_speed_land, or
 * from bind on an already inflated tree. Each path ends in ViewDataBinding, which creates the
 * concrete subclass. Overloads without a component pass DataBindingUtil's default one.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.callatec.galravik.R;

public abstract class DialogPlayerSpeedLandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearlayout1;

  @NonNull
  public final LinearLayout linearlayout2;

  @NonNull
  public final TextView speedPlayTitleText;

  /**
   * The concrete subclass writes this field and hands it to the six speed option views on the next
   * binding pass. A null value clears their click listeners.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected DialogPlayerSpeedLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearlayout1, LinearLayout linearlayout2,
      TextView speedPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearlayout1 = linearlayout1;
    this.linearlayout2 = linearlayout2;
    this.speedPlayTitleText = speedPlayTitleText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static DialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayerSpeedLandBinding>inflateInternal(inflater, R.layout.dialog_player_speed_land, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result.
    return ViewDataBinding.<DialogPlayerSpeedLandBinding>inflateInternal(inflater, R.layout.dialog_player_speed_land, null, false, component);
  }

  public static DialogPlayerSpeedLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayerSpeedLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id drives the lookup of the implementation. The cast assumes the view was
    // inflated from this layout.
    return (DialogPlayerSpeedLandBinding)bind(component, view, R.layout.dialog_player_speed_land);
  }
}
