/*
 * Declares the binding for the announcement layout. It exposes the close image, the confirm
 * button, the root frame, the scroll view, the title text and the web view container as final
 * fields for callers to configure. The layout declares no bindable variables, so the class only
 * resolves views. Static inflate and bind helpers produce an instance from
 * R.layout.tvu_dialog_announcement, either by inflating it or by wrapping an existing view.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuDialogAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RoundTextView confirmBtn;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout webViewLl;

  /**
   * Each field keeps the view resolved at construction. The local field count is passed through
   * for the superclass's observer slots.
   */
  protected TvuDialogAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, RoundTextView confirmBtn, FrameLayout rootLayout,
      ScrollView scrollView, TextView title, LinearLayout webViewLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.title = title;
    this.webViewLl = webViewLl;
  }

  /**
   * Delegates using the default binding component. With attachToRoot true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static TvuDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuDialogAnnouncementBinding>inflateInternal(inflater, R.layout.tvu_dialog_announcement, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which leaves placement to the caller.
   */
  @NonNull
  public static TvuDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuDialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuDialogAnnouncementBinding>inflateInternal(inflater, R.layout.tvu_dialog_announcement, null, false, component);
  }

  /**
   * Wraps a view inflated from this layout and returns it typed as this binding.
   */
  public static TvuDialogAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuDialogAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvuDialogAnnouncementBinding)bind(component, view, R.layout.tvu_dialog_announcement);
  }
}
