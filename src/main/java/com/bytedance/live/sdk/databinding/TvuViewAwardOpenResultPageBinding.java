/*
 * Holds typed references to the nine views of the tvu_view_award_open_result_page layout. These
 * are three TextViews used as buttons or labels, a RoundImageView, three ribbon ImageViews, a tip
 * text and the root FrameLayout. Static factories inflate the layout, or bind an existing root,
 * through ViewDataBinding with this layout id. The concrete subclass fills the final fields once
 * in the constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundImageView;

public abstract class TvuViewAwardOpenResultPageBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only by the constructor. References never change after the
   * binding is built.
   */
  @NonNull
  public final TextView awardCongratulationTv;

  @NonNull
  public final RoundImageView awardImageIv;

  @NonNull
  public final TextView bottomTipText;

  @NonNull
  public final TextView fillAwardInfoBtn;

  @NonNull
  public final TextView returnAwardBtn;

  @NonNull
  public final ImageView ribbonGifImage;

  @NonNull
  public final ImageView ribbonLeftIv;

  @NonNull
  public final ImageView ribbonRightIv;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Parameters follow alphabetical field order. The subclass passes its slots in the same order,
   * and the TextViews share a type, so a misplaced slot would still compile.
   */
  protected TvuViewAwardOpenResultPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView awardCongratulationTv, RoundImageView awardImageIv,
      TextView bottomTipText, TextView fillAwardInfoBtn, TextView returnAwardBtn,
      ImageView ribbonGifImage, ImageView ribbonLeftIv, ImageView ribbonRightIv,
      FrameLayout rootLayout) {
    // _localFieldCount sets the size of the superclass table of observed fields. The concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.awardCongratulationTv = awardCongratulationTv;
    this.awardImageIv = awardImageIv;
    this.bottomTipText = bottomTipText;
    this.fillAwardInfoBtn = fillAwardInfoBtn;
    this.returnAwardBtn = returnAwardBtn;
    this.ribbonGifImage = ribbonGifImage;
    this.ribbonLeftIv = ribbonLeftIv;
    this.ribbonRightIv = ribbonRightIv;
    this.rootLayout = rootLayout;
  }

  /**
   * This overload supplies DataBindingUtil's default component.
   */
  @NonNull
  public static TvuViewAwardOpenResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewAwardOpenResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the page is added to root. Otherwise root only
    // lends layout parameters.
    return ViewDataBinding.<TvuViewAwardOpenResultPageBinding>inflateInternal(inflater, R.layout.tvu_view_award_open_result_page, root, attachToRoot, component);
  }

  @NonNull
  public static TvuViewAwardOpenResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewAwardOpenResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<TvuViewAwardOpenResultPageBinding>inflateInternal(inflater, R.layout.tvu_view_award_open_result_page, null, false, component);
  }

  /**
   * The view must be the root of this layout. If a binding is already stored on it, that binding
   * is returned.
   */
  public static TvuViewAwardOpenResultPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuViewAwardOpenResultPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding to create, and the result is cast to this type.
    return (TvuViewAwardOpenResultPageBinding)bind(component, view, R.layout.tvu_view_award_open_result_page);
  }
}
