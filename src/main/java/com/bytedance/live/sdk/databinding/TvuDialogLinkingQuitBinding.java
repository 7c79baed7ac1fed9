/*
 * Exposes the four TextViews of the linking-quit dialog layout (cancel and confirm buttons, a tip
 * and a title) alongside static factories that inflate that layout or bind a view already inflated
 * from it. The overloads without a component argument fetch DataBindingUtil's default component
 * and forward. The component-taking overloads pass the layout id to ViewDataBinding, which creates
 * the concrete subclass that fills these final fields through the protected constructor.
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

public abstract class TvuDialogLinkingQuitBinding extends ViewDataBinding {
  @NonNull
  public final TextView linkingQuitCancelBtn;

  @NonNull
  public final TextView linkingQuitConfirmBtn;

  @NonNull
  public final TextView linkingQuitTipText;

  @NonNull
  public final TextView linkingQuitTitleText;

  /**
   * Only the subclass calls this. The four views are stored as given, and the local field count
   * goes to the base class unchanged.
   */
  protected TvuDialogLinkingQuitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView linkingQuitCancelBtn, TextView linkingQuitConfirmBtn,
      TextView linkingQuitTipText, TextView linkingQuitTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkingQuitCancelBtn = linkingQuitCancelBtn;
    this.linkingQuitConfirmBtn = linkingQuitConfirmBtn;
    this.linkingQuitTipText = linkingQuitTipText;
    this.linkingQuitTitleText = linkingQuitTitleText;
  }

  @NonNull
  public static TvuDialogLinkingQuitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent used for inflation; with attachToRoot true the inflated view is also
    // added to it.
    return ViewDataBinding.<TvuDialogLinkingQuitBinding>inflateInternal(inflater, R.layout.tvu_dialog_linking_quit, root, attachToRoot, component);
  }

  @NonNull
  public static TvuDialogLinkingQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view in a container.
    return ViewDataBinding.<TvuDialogLinkingQuitBinding>inflateInternal(inflater, R.layout.tvu_dialog_linking_quit, null, false, component);
  }

  @NonNull
  public static TvuDialogLinkingQuitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogLinkingQuitBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this abstract type.
    return (TvuDialogLinkingQuitBinding)bind(component, view, R.layout.tvu_dialog_linking_quit);
  }
}
