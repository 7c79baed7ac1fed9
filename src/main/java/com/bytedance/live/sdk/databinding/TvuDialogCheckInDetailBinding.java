/*
 * Declares typed view handles and a CheckInContext variable for the check-in detail dialog layout,
 * plus static factories that inflate that layout or attach to a view already inflated from it.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id,
 * and that call builds the concrete subclass. The subclass fills the final view fields through the
 * protected constructor and implements setCheckInContext, so this class reaches the stored context
 * only through getCheckInContext.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogCheckInDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkInCountdownHourSplit;

  @NonNull
  public final RoundTextView checkInCountdownHourTv;

  @NonNull
  public final RoundTextView checkInCountdownMinTv;

  @NonNull
  public final RoundTextView checkInCountdownSecTv;

  @NonNull
  public final TextView checkInTitle;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText editPersonInfo;

  @NonNull
  public final LinearLayout llCheckInContent;

  @NonNull
  public final LinearLayout llCheckInDisable;

  @NonNull
  public final LinearLayout llCheckInSuccess;

  @NonNull
  public final LinearLayout llCheckInWithComment;

  @NonNull
  public final TextView tvCheckInEndTip;

  @NonNull
  public final RoundTextView tvCheckInNow;

  @NonNull
  public final TextView tvCheckInOfflineTip;

  @NonNull
  public final RoundTextView tvCheckInStatus;

  @NonNull
  public final TextView tvCheckInSuccessTip;

  @NonNull
  public final TextView tvCheckInTanks;

  @NonNull
  public final TextView tvCheckInWithInfo;

  @NonNull
  public final TextView tvInputEmptyTip;

  /**
   * Only the subclass setter writes this field; the Bindable annotation is what gives the variable
   * the BR.checkInContext id that the subclass uses in setVariable and notifyPropertyChanged.
   */
  @Bindable
  protected CheckInContext mCheckInContext;

  /**
   * Stores each view as the subclass hands it over after picking it from its mapped slot array;
   * the local field count tells the base class how many observable objects can be registered.
   */
  protected TvuDialogCheckInDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkInCountdownHourSplit, RoundTextView checkInCountdownHourTv,
      RoundTextView checkInCountdownMinTv, RoundTextView checkInCountdownSecTv,
      TextView checkInTitle, ImageView closeBtn, EditText editPersonInfo,
      LinearLayout llCheckInContent, LinearLayout llCheckInDisable, LinearLayout llCheckInSuccess,
      LinearLayout llCheckInWithComment, TextView tvCheckInEndTip, RoundTextView tvCheckInNow,
      TextView tvCheckInOfflineTip, RoundTextView tvCheckInStatus, TextView tvCheckInSuccessTip,
      TextView tvCheckInTanks, TextView tvCheckInWithInfo, TextView tvInputEmptyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInCountdownHourSplit = checkInCountdownHourSplit;
    this.checkInCountdownHourTv = checkInCountdownHourTv;
    this.checkInCountdownMinTv = checkInCountdownMinTv;
    this.checkInCountdownSecTv = checkInCountdownSecTv;
    this.checkInTitle = checkInTitle;
    this.closeBtn = closeBtn;
    this.editPersonInfo = editPersonInfo;
    this.llCheckInContent = llCheckInContent;
    this.llCheckInDisable = llCheckInDisable;
    this.llCheckInSuccess = llCheckInSuccess;
    this.llCheckInWithComment = llCheckInWithComment;
    this.tvCheckInEndTip = tvCheckInEndTip;
    this.tvCheckInNow = tvCheckInNow;
    this.tvCheckInOfflineTip = tvCheckInOfflineTip;
    this.tvCheckInStatus = tvCheckInStatus;
    this.tvCheckInSuccessTip = tvCheckInSuccessTip;
    this.tvCheckInTanks = tvCheckInTanks;
    this.tvCheckInWithInfo = tvCheckInWithInfo;
    this.tvInputEmptyTip = tvInputEmptyTip;
  }

  /**
   * The subclass registers the new object for change notifications, stores it and schedules a
   * rebind, so the EditText hint follows the context's check-in info.
   */
  public abstract void setCheckInContext(@Nullable CheckInContext checkInContext);

  @Nullable
  public CheckInContext getCheckInContext() {
    return mCheckInContext;
  }

  @NonNull
  public static TvuDialogCheckInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil and then defers to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogCheckInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent for inflation; when attachToRoot is true the inflated view is also
    // added to it.
    return ViewDataBinding.<TvuDialogCheckInDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_check_in_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogCheckInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogCheckInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<TvuDialogCheckInDetailBinding>inflateInternal(inflater, R.layout.tvu_dialog_check_in_detail, null, false, component);
  }

  @NonNull
  public static TvuDialogCheckInDetailBinding bind(@NonNull View view) {
    // Expects the root of a view already inflated from this layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogCheckInDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the result is cast
    // to this abstract type.
    return (TvuDialogCheckInDetailBinding)bind(component, view, R.layout.tvu_dialog_check_in_detail);
  }
}
