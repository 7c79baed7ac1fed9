/*
 * Declares the cancel TextView and the RoundTextView tip of the linking-requesting dialog layout,
 * with static factories that inflate that layout or bind an existing view of it. Each overload
 * without a component argument forwards with DataBindingUtil's default component. The
 * component-taking overloads hand the layout id to ViewDataBinding, which builds the concrete
 * subclass, and the subclass passes the two views into the protected constructor.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogLinkingRequestingBinding extends ViewDataBinding {
  @NonNull
  public final TextView linkingRequestingCancelBtn;

  @NonNull
  public final RoundTextView linkingRequestingTipText;

  /**
   * The subclass provides the views from its mapped slots; both fields are final and are set only
   * here.
   */
  protected TvuDialogLinkingRequestingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView linkingRequestingCancelBtn,
      RoundTextView linkingRequestingTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkingRequestingCancelBtn = linkingRequestingCancelBtn;
    this.linkingRequestingTipText = linkingRequestingTipText;
  }

  @NonNull
  public static TvuDialogLinkingRequestingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingRequestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used as the parent; with attachToRoot true the new view is also added to it.
    return ViewDataBinding.<TvuDialogLinkingRequestingBinding>inflateInternal(inflater, R.layout.tvu_dialog_linking_requesting, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLinkingRequestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingRequestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view in a container.
    return ViewDataBinding.<TvuDialogLinkingRequestingBinding>inflateInternal(inflater, R.layout.tvu_dialog_linking_requesting, null, false, component);
  }

  @NonNull
  public static TvuDialogLinkingRequestingBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil for a view already inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingRequestingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding built for the view, and the result is cast to this class.
    return (TvuDialogLinkingRequestingBinding)bind(component, view, R.layout.tvu_dialog_linking_requesting);
  }
}
