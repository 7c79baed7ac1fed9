/*
 * Typed access to the views of the tvu_dialog_player_speed_land layout. It exposes only the title
 * TextView as a field, and it carries a SettingSpeedModel as the layout's bindable variable.
 * inflate creates the views and bind wraps views already inflated from this layout, both through
 * the data binding runtime, which returns the generated subclass. The model goes in through
 * setSpeedModel, which the subclass implements to observe the model and rebind the speed options.
 * getSpeedModel reads the protected field back.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;

public abstract class TvuDialogPlayerSpeedLandBinding extends ViewDataBinding {
  @NonNull
  public final TextView speedPlayTitleText;

  @Bindable
  protected SettingSpeedModel mSpeedModel;

  /**
   * The subclass finds the title view and passes it in. The other speed views stay private to the
   * subclass.
   */
  protected TvuDialogPlayerSpeedLandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView speedPlayTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedPlayTitleText = speedPlayTitleText;
  }

  /**
   * In the concrete binding, this call is what starts observing the model and schedules a rebind.
   */
  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  @Nullable
  public SettingSpeedModel getSpeedModel() {
    // Null until a model has been set.
    return mSpeedModel;
  }

  @NonNull
  public static TvuDialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the deprecated overload that
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuDialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerSpeedLandBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_speed_land, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvuDialogPlayerSpeedLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPlayerSpeedLandBinding>inflateInternal(inflater, R.layout.tvu_dialog_player_speed_land, null, false, component);
  }

  public static TvuDialogPlayerSpeedLandBinding bind(@NonNull View view) {
    // The view must come from tvu_dialog_player_speed_land, because that is the layout id the
    // runtime lookup uses.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPlayerSpeedLandBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TvuDialogPlayerSpeedLandBinding)bind(component, view, R.layout.tvu_dialog_player_speed_land);
  }
}
