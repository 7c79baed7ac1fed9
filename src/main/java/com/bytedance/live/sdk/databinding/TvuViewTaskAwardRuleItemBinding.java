/*
 * Holds the typed view references for a task-award rule item: a root FrameLayout, a rounded
 * background, a blur container, a border view, an inner container, the award image, a lock icon
 * and a status tag with its background image. The static inflate and bind overloads create or
 * attach a binding for R.layout.tvu_view_task_award_rule_item. Each overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and delegates, so every path reaches
 * ViewDataBinding.inflateInternal or bind with that layout id. No variables are declared, so
 * callers drive these views through the public fields.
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
import com.bytedance.live.sdk.player.view.blurview.BlurView;

public abstract class TvuViewTaskAwardRuleItemBinding extends ViewDataBinding {
  public final ImageView awardContentIv;

  public final RoundImageView bgView;

  public final BlurView blurContainer;

  public final View borderView;

  public final FrameLayout innerContainer;

  public final ImageView lockIv;

  public final FrameLayout rootLayout;

  public final TextView statusTagTv;

  public final ImageView statusTagTvBg;

  /**
   * _localFieldCount sizes the observed-object table in ViewDataBinding; the views arrive already
   * resolved by the subclass.
   */
  protected TvuViewTaskAwardRuleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView awardContentIv, RoundImageView bgView, BlurView blurContainer,
      View borderView, FrameLayout innerContainer, ImageView lockIv, FrameLayout rootLayout,
      TextView statusTagTv, ImageView statusTagTvBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardContentIv = awardContentIv;
    this.bgView = bgView;
    this.blurContainer = blurContainer;
    this.borderView = borderView;
    this.innerContainer = innerContainer;
    this.lockIv = lockIv;
    this.rootLayout = rootLayout;
    this.statusTagTv = statusTagTv;
    this.statusTagTvBg = statusTagTvBg;
  }

  @NonNull
  public static TvuViewTaskAwardRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewTaskAwardRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true; when attachToRoot is false,
    // root serves only to resolve layout params.
    return ViewDataBinding.<TvuViewTaskAwardRuleItemBinding>inflateInternal(inflater, R.layout.tvu_view_task_award_rule_item, root, attachToRoot, component);
  }

  @NonNull
  public static TvuViewTaskAwardRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the overload below, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuViewTaskAwardRuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent layout
    // params.
    return ViewDataBinding.<TvuViewTaskAwardRuleItemBinding>inflateInternal(inflater, R.layout.tvu_view_task_award_rule_item, null, false, component);
  }

  public static TvuViewTaskAwardRuleItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuViewTaskAwardRuleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a tvu_view_task_award_rule_item layout.
    return (TvuViewTaskAwardRuleItemBinding)bind(component, view, R.layout.tvu_view_task_award_rule_item);
  }
}
