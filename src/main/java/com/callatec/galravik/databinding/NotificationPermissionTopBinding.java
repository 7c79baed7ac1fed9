package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

/**
 * A view binding class for the layout file {@code notification_permission_top.xml}.
 * This class holds references to views in the layout file, allowing you to access them directly.
 *
 * This class implements the {@link androidx.viewbinding.ViewBinding} interface. The {@link #getRoot()}
 * will return the root {@link android.view.View} instantiated from {@code notification_permission_top.xml}.
 */
public final class NotificationPermissionTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView permissionName;

  @NonNull
  public final TextView permissionRational;

  private NotificationPermissionTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView permissionName, @NonNull TextView permissionRational) {
    this.rootView = rootView;
    this.permissionName = permissionName;
    this.permissionRational = permissionRational;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand only when attachToParent is true; a null parent
    // with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.notification_permission_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both text views must be present under rootView, otherwise a NullPointerException naming the
   * missing id is thrown.
   */
  @NonNull
  public static NotificationPermissionTopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The first missing child leaves this block with id still naming it, which the message below
    // reports.
    missingId: {
      id = R.id.permission_name;
      TextView permissionName = ViewBindings.findChildViewById(rootView, id);
      if (permissionName == null) {
        break missingId;
      }

      id = R.id.permission_rational;
      TextView permissionRational = ViewBindings.findChildViewById(rootView, id);
      if (permissionRational == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new NotificationPermissionTopBinding((ConstraintLayout) rootView, permissionName,
          permissionRational);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
