/*
 * Declares the typed binding for the poster dialog layout, exposing its fifteen views as public
 * final fields so callers reach them without findViewById. No bindable variable is declared, so
 * the class works only as a view holder. The static inflate and bind factories hand the work to
 * ViewDataBinding with this layout's resource id and return the subclass typed as this class.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuDialogPosterBinding extends ViewDataBinding {
  /**
   * The layout's root view, supplied from bindings slot 0.
   */
  @NonNull
  public final LinearLayout centerCardview;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView inviteUserName;

  @NonNull
  public final TextView liveTimeText;

  @NonNull
  public final RoundBgLinearLayout llLiving;

  @NonNull
  public final ImageView qrcodeIcon;

  @NonNull
  public final TextView scanJoinTip;

  @NonNull
  public final LinearLayout shareDialogBottomContainer;

  @NonNull
  public final LinearLayout sponsorAddressLayout;

  @NonNull
  public final TextView sponsorAddressText;

  @NonNull
  public final TextView sponsorName;

  @NonNull
  public final TextView textLiving;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in alphabetical order of field name, not layout order, so each argument's
   * position must match that order when a view is added or renamed.
   */
  protected TvuDialogPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout centerCardview, LinearLayout contentLl, RoundImageView coverImage, TextView desc,
      TextView inviteUserName, TextView liveTimeText, RoundBgLinearLayout llLiving,
      ImageView qrcodeIcon, TextView scanJoinTip, LinearLayout shareDialogBottomContainer,
      LinearLayout sponsorAddressLayout, TextView sponsorAddressText, TextView sponsorName,
      TextView textLiving, TextView title) {
    // _localFieldCount is 0 because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerCardview = centerCardview;
    this.contentLl = contentLl;
    this.coverImage = coverImage;
    this.desc = desc;
    this.inviteUserName = inviteUserName;
    this.liveTimeText = liveTimeText;
    this.llLiving = llLiving;
    this.qrcodeIcon = qrcodeIcon;
    this.scanJoinTip = scanJoinTip;
    this.shareDialogBottomContainer = shareDialogBottomContainer;
    this.sponsorAddressLayout = sponsorAddressLayout;
    this.sponsorAddressText = sponsorAddressText;
    this.sponsorName = sponsorName;
    this.textLiving = textLiving;
    this.title = title;
  }

  /**
   * When attachToRoot is false, the parent only supplies layout params for the root. When it is
   * true, the root is also added to the parent.
   */
  @NonNull
  public static TvuDialogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component and pass it through unchanged to
    // inflateInternal.
    return ViewDataBinding.<TvuDialogPosterBinding>inflateInternal(inflater, R.layout.tvu_dialog_poster, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_* attributes on the layout's root are not turned into
   * LayoutParams at inflation.
   */
  @NonNull
  public static TvuDialogPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogPosterBinding>inflateInternal(inflater, R.layout.tvu_dialog_poster, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static TvuDialogPosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogPosterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from tvu_dialog_poster, since the binding is resolved
    // by that layout id.
    return (TvuDialogPosterBinding)bind(component, view, R.layout.tvu_dialog_poster);
  }
}
