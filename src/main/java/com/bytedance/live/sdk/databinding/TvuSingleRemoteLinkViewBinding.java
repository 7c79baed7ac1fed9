/*
 * Holds typed references to the nine views of the tvu_single_remote_link_view layout and provides
 * static factories that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Every bind overload attaches a binding to a
 * view tree that already exists. A concrete subclass pulls the views out of the tree and passes
 * them to the constructor. That constructor is the only place the fields are assigned. No bindable
 * variables are declared, so the class exposes views only.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuSingleRemoteLinkViewBinding extends ViewDataBinding {
  @NonNull
  public final View linkActiveUserBorder;

  @NonNull
  public final ImageView linkMicrophoneIcon;

  @NonNull
  public final ImageView linkShareScreenIcon;

  @NonNull
  public final CardView linkTagContainer;

  @NonNull
  public final RoundTextView linkTagTv;

  @NonNull
  public final FrameLayout linkTextureViewContainer;

  @NonNull
  public final ImageView linkUserBgImg;

  @NonNull
  public final TextView linkUserNameText;

  @NonNull
  public final CardView linkVideoLayout;

  /**
   * Parameters come in alphabetical field order, not in the order the views appear in the layout.
   * The subclass matches array slots to these positions, so adding or renaming a view means
   * changing both signatures together.
   */
  protected TvuSingleRemoteLinkViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View linkActiveUserBorder, ImageView linkMicrophoneIcon, ImageView linkShareScreenIcon,
      CardView linkTagContainer, RoundTextView linkTagTv, FrameLayout linkTextureViewContainer,
      ImageView linkUserBgImg, TextView linkUserNameText, CardView linkVideoLayout) {
    // _localFieldCount sets the size of the superclass table of observed fields. The concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.linkActiveUserBorder = linkActiveUserBorder;
    this.linkMicrophoneIcon = linkMicrophoneIcon;
    this.linkShareScreenIcon = linkShareScreenIcon;
    this.linkTagContainer = linkTagContainer;
    this.linkTagTv = linkTagTv;
    this.linkTextureViewContainer = linkTextureViewContainer;
    this.linkUserBgImg = linkUserBgImg;
    this.linkUserNameText = linkUserNameText;
    this.linkVideoLayout = linkVideoLayout;
  }

  /**
   * This overload supplies the default component registered with DataBindingUtil, so callers need
   * not pass one.
   */
  @NonNull
  public static TvuSingleRemoteLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuSingleRemoteLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is true, the inflated view is added to root. If
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<TvuSingleRemoteLinkViewBinding>inflateInternal(inflater, R.layout.tvu_single_remote_link_view, root, attachToRoot, component);
  }

  @NonNull
  public static TvuSingleRemoteLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuSingleRemoteLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is inflated unattached and without parent layout
    // parameters.
    return ViewDataBinding.<TvuSingleRemoteLinkViewBinding>inflateInternal(inflater, R.layout.tvu_single_remote_link_view, null, false, component);
  }

  /**
   * The view must be the root of an already inflated tvu_single_remote_link_view. If a binding is
   * already stored on it, that binding is returned rather than a new one.
   */
  public static TvuSingleRemoteLinkViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuSingleRemoteLinkViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built for the view. The result is then cast to this
    // type.
    return (TvuSingleRemoteLinkViewBinding)bind(component, view, R.layout.tvu_single_remote_link_view);
  }
}
