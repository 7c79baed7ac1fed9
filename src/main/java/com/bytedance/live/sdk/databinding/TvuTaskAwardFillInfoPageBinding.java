/*
 * Holds typed references to the twenty views of the tvu_task_award_fill_info_page layout and
 * provides static factories that create them. The views form three input groups, for recipient,
 * mobile and address. Each group has an EditText, an ImageView and two TextViews. Around them sit
 * a return button, an award name, a bottom announcement, an update button and the root
 * FrameLayout. Inflating or binding goes through ViewDataBinding with this layout id. The concrete
 * subclass fills the fields once in the constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;

public abstract class TvuTaskAwardFillInfoPageBinding extends ViewDataBinding {
  /**
   * The address and recipient groups each have a LinearLayout container. The mobile group has
   * none, but it adds areaCodeTv beside its EditText.
   */
  @NonNull
  public final LinearLayout addressEditContainer;

  @NonNull
  public final EditText addressEdittext;

  @NonNull
  public final ImageView addressFillIcon;

  @NonNull
  public final TextView addressRequireFillTipTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView areaCodeTv;

  @NonNull
  public final TextView awardNameTv;

  @NonNull
  public final TextView bottomAnnouncementTv;

  @NonNull
  public final EditText mobileEdittext;

  @NonNull
  public final ImageView mobileFillIcon;

  @NonNull
  public final TextView mobileRequireFillTipTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final LinearLayout recipientEditContainer;

  @NonNull
  public final EditText recipientEdittext;

  @NonNull
  public final ImageView recipientFillIcon;

  @NonNull
  public final TextView recipientRequireFillTipTv;

  @NonNull
  public final TextView recipientTv;

  /**
   * Fields are final and are assigned only by the constructor, so a reference stays valid for the
   * life of the binding.
   */
  @NonNull
  public final ImageView returnBtn;

  /**
   * Receives the layout root itself, array slot 0 in the subclass, rather than a child view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView updateInfoBtn;

  /**
   * The twenty view parameters follow alphabetical field order. The subclass must pass its array
   * slots in exactly this order, because neighbouring parameters share types. For example,
   * swapping two TextViews would compile and silently bind the wrong view.
   */
  protected TvuTaskAwardFillInfoPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressEditContainer, EditText addressEdittext,
      ImageView addressFillIcon, TextView addressRequireFillTipTv, TextView addressTv,
      TextView areaCodeTv, TextView awardNameTv, TextView bottomAnnouncementTv,
      EditText mobileEdittext, ImageView mobileFillIcon, TextView mobileRequireFillTipTv,
      TextView mobileTv, LinearLayout recipientEditContainer, EditText recipientEdittext,
      ImageView recipientFillIcon, TextView recipientRequireFillTipTv, TextView recipientTv,
      ImageView returnBtn, FrameLayout rootLayout, TextView updateInfoBtn) {
    // _localFieldCount sets the size of the superclass table of observed fields. The concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEditContainer = addressEditContainer;
    this.addressEdittext = addressEdittext;
    this.addressFillIcon = addressFillIcon;
    this.addressRequireFillTipTv = addressRequireFillTipTv;
    this.addressTv = addressTv;
    this.areaCodeTv = areaCodeTv;
    this.awardNameTv = awardNameTv;
    this.bottomAnnouncementTv = bottomAnnouncementTv;
    this.mobileEdittext = mobileEdittext;
    this.mobileFillIcon = mobileFillIcon;
    this.mobileRequireFillTipTv = mobileRequireFillTipTv;
    this.mobileTv = mobileTv;
    this.recipientEditContainer = recipientEditContainer;
    this.recipientEdittext = recipientEdittext;
    this.recipientFillIcon = recipientFillIcon;
    this.recipientRequireFillTipTv = recipientRequireFillTipTv;
    this.recipientTv = recipientTv;
    this.returnBtn = returnBtn;
    this.rootLayout = rootLayout;
    this.updateInfoBtn = updateInfoBtn;
  }

  /**
   * This overload supplies DataBindingUtil's default component and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static TvuTaskAwardFillInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuTaskAwardFillInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the page is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<TvuTaskAwardFillInfoPageBinding>inflateInternal(inflater, R.layout.tvu_task_award_fill_info_page, root, attachToRoot, component);
  }

  @NonNull
  public static TvuTaskAwardFillInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuTaskAwardFillInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout parameters come from a container.
    return ViewDataBinding.<TvuTaskAwardFillInfoPageBinding>inflateInternal(inflater, R.layout.tvu_task_award_fill_info_page, null, false, component);
  }

  /**
   * The view must be the root of an inflated tvu_task_award_fill_info_page. If a binding is
   * already stored on it, that binding is returned.
   */
  public static TvuTaskAwardFillInfoPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuTaskAwardFillInfoPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding that is created. The result is then narrowed to this type.
    return (TvuTaskAwardFillInfoPageBinding)bind(component, view, R.layout.tvu_task_award_fill_info_page);
  }
}
