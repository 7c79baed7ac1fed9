/*
 * Declares the typed view holder for the image-text list item layout: twelve non-null view fields
 * assigned once in the constructor, plus static factories. The inflate overloads inflate
 * R.layout.tvu_image_text_item through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view already inflated from that layout. Both paths yield a concrete subclass that fills
 * the fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use those rather than the deprecated
 * ones.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.widget.TvuCommonWidgetButtonView;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.AdaptDialogTextview;
import com.bytedance.live.sdk.player.view.NoPaddingTextView;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuImageTextItemBinding extends ViewDataBinding {
  @NonNull
  public final AdaptDialogTextview contextText;

  @NonNull
  public final NoPaddingTextView createTimeText;

  @NonNull
  public final RoundTextView imageCircle;

  @NonNull
  public final ImageView imageLine;

  @NonNull
  public final RecyclerView imageTextImageRecyclerView;

  @NonNull
  public final RoundTextView interactToolCountdown;

  @NonNull
  public final ImageView interactToolImage;

  @NonNull
  public final TvuCommonWidgetButtonView interactToolJoinStatusTv;

  @NonNull
  public final TextView interactToolProceedStatusTv;

  @NonNull
  public final TextView interactToolTitleTv;

  @NonNull
  public final RoundBgLinearLayout rllContainerBg;

  /**
   * The layout root itself, not a child found by id; the concrete binding passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout rootLayout;

  protected TvuImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdaptDialogTextview contextText, NoPaddingTextView createTimeText, RoundTextView imageCircle,
      ImageView imageLine, RecyclerView imageTextImageRecyclerView,
      RoundTextView interactToolCountdown, ImageView interactToolImage,
      TvuCommonWidgetButtonView interactToolJoinStatusTv, TextView interactToolProceedStatusTv,
      TextView interactToolTitleTv, RoundBgLinearLayout rllContainerBg, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contextText = contextText;
    this.createTimeText = createTimeText;
    this.imageCircle = imageCircle;
    this.imageLine = imageLine;
    this.imageTextImageRecyclerView = imageTextImageRecyclerView;
    this.interactToolCountdown = interactToolCountdown;
    this.interactToolImage = interactToolImage;
    this.interactToolJoinStatusTv = interactToolJoinStatusTv;
    this.interactToolProceedStatusTv = interactToolProceedStatusTv;
    this.interactToolTitleTv = interactToolTitleTv;
    this.rllContainerBg = rllContainerBg;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static TvuImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root gets no layout params from a container until
    // it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the view is created detached.
    return ViewDataBinding.<TvuImageTextItemBinding>inflateInternal(inflater, R.layout.tvu_image_text_item, null, false, component);
  }

  @NonNull
  public static TvuImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; a non-null root also supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuImageTextItemBinding>inflateInternal(inflater, R.layout.tvu_image_text_item, root, attachToRoot, component);
  }

  /**
   * Expects a view that was inflated from tvu_image_text_item.
   */
  public static TvuImageTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuImageTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (TvuImageTextItemBinding)bind(component, view, R.layout.tvu_image_text_item);
  }
}
