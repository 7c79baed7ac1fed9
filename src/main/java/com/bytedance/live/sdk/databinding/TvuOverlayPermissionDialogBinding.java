/*
 * Declares the view handles and the single bindable slot of the tvu_overlay_permission_dialog
 * layout. The handles are cancel and confirm RoundTextViews, and the slot holds an
 * OverlayPermissionTextModel. The static inflate and bind factories pass the fixed layout id to
 * the data binding library and return its concrete subclass, which implements the abstract setter.
 * The getter only returns the protected field, which is null until assigned.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.OverlayPermissionTextModel;
import com.bytedance.live.sdk.player.view.RoundTextView;

public abstract class TvuOverlayPermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView cancelButton;
  @NonNull
  public final RoundTextView confirmButton;
  @Bindable
  protected OverlayPermissionTextModel mOverlayPermissionTextModel;

  /**
   * Cancel comes before confirm, following the alphabetical order of the field names. Both are
   * RoundTextView, so a subclass that swapped them would still compile but would wire each button
   * to the other handle.
   */
  protected TvuOverlayPermissionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView cancelButton, RoundTextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  /**
   * Null is accepted, and the getter then returns null.
   */
  public abstract void setOverlayPermissionTextModel(
      @Nullable OverlayPermissionTextModel overlayPermissionTextModel);

  @Nullable
  public OverlayPermissionTextModel getOverlayPermissionTextModel() {
    return mOverlayPermissionTextModel;
  }

  @NonNull
  public static TvuOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot true adds the inflated tree to root, while
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvuOverlayPermissionDialogBinding>inflateInternal(inflater, R.layout.tvu_overlay_permission_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TvuOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned detached
    // root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuOverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TvuOverlayPermissionDialogBinding>inflateInternal(inflater, R.layout.tvu_overlay_permission_dialog, null, false, component);
  }

  public static TvuOverlayPermissionDialogBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout with the default component instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuOverlayPermissionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns the general ViewDataBinding type, hence the cast to this class.
    return (TvuOverlayPermissionDialogBinding)bind(component, view, R.layout.tvu_overlay_permission_dialog);
  }
}
