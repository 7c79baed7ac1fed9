/*
 * Gives typed access to five views of the tvu_portrait_account layout: two card containers, a
 * follow text view, and a people-count icon and text. It also holds the three models its binding
 * expressions read: an account banner model, custom settings and the player model. inflate builds
 * the views from that layout, and bind wraps a view tree already inflated from it, both through
 * ViewDataBinding. A concrete subclass supplies the setters, which store each model and schedule
 * the rebind, while the getters return the last stored value or null.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuPortraitAccountBinding extends ViewDataBinding {
  @NonNull
  public final CardView accountChildCv;

  @NonNull
  public final RoundTextView followTv;

  @NonNull
  public final ImageView peopleCountIcon;

  @NonNull
  public final TextView peopleCountTv;

  @NonNull
  public final CardView peopleHotCountCv;

  @Bindable
  protected AccountBannerModel mAccountBannerModel;

  /**
   * The name is singular, so the layout variable and its accessors are customSetting, unlike
   * customSettings in the control bar and replay bindings.
   */
  @Bindable
  protected CustomSettings mCustomSetting;

  @Bindable
  protected FusionPlayerModel mPlayerModel;

  /**
   * Stores the views found by the subclass; _localFieldCount is how many observable slots
   * ViewDataBinding reserves for model listeners.
   */
  protected TvuPortraitAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView accountChildCv, RoundTextView followTv, ImageView peopleCountIcon,
      TextView peopleCountTv, CardView peopleHotCountCv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountChildCv = accountChildCv;
    this.followTv = followTv;
    this.peopleCountIcon = peopleCountIcon;
    this.peopleCountTv = peopleCountTv;
    this.peopleHotCountCv = peopleHotCountCv;
  }

  public abstract void setAccountBannerModel(@Nullable AccountBannerModel accountBannerModel);

  @Nullable
  public AccountBannerModel getAccountBannerModel() {
    return mAccountBannerModel;
  }

  public abstract void setCustomSetting(@Nullable CustomSettings customSetting);

  @Nullable
  public CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  @NonNull
  public static TvuPortraitAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overload that uses the default component; the four-argument form it calls is deprecated but
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuPortraitAccountBinding>inflateInternal(inflater, R.layout.tvu_portrait_account, root, attachToRoot, component);
  }

  @NonNull
  public static TvuPortraitAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<TvuPortraitAccountBinding>inflateInternal(inflater, R.layout.tvu_portrait_account, null, false, component);
  }

  public static TvuPortraitAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view; the result is cast to
    // this type.
    return (TvuPortraitAccountBinding)bind(component, view, R.layout.tvu_portrait_account);
  }
}
