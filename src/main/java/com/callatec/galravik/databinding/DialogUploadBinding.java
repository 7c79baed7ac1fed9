/*
 * Binds the dialog_upload layout, whose root is a LinearLayout, to eight typed child fields. These
 * are a progress container and bar, cancel and confirm texts, an AppCompatTextView message, a
 * title, a size text and a divider. The two inflate overloads feed the inflated root into bind,
 * which resolves the children one by one and stops at the first id it cannot find. The finished
 * binding only holds references and sets no text, progress or listeners, so callers do that
 * through the public fields.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class DialogUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogMessageProgress;

  @NonNull
  public final ProgressBar pbDialogMessageProgress;

  @NonNull
  public final TextView tvDialogMessageCancel;

  @NonNull
  public final TextView tvDialogMessageConfirm;

  /**
   * Declared as AppCompatTextView rather than TextView, so the tv_dialog_message_message element
   * must be that class or a subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView tvDialogMessageMessage;

  @NonNull
  public final TextView tvDialogMessageTitle;

  @NonNull
  public final TextView tvSize;

  /**
   * A plain View field, so the divider element may be of any view type.
   */
  @NonNull
  public final View vDialogMessageLine;

  private DialogUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialogMessageProgress,
      @NonNull ProgressBar pbDialogMessageProgress, @NonNull TextView tvDialogMessageCancel,
      @NonNull TextView tvDialogMessageConfirm,
      @NonNull AppCompatTextView tvDialogMessageMessage, @NonNull TextView tvDialogMessageTitle,
      @NonNull TextView tvSize, @NonNull View vDialogMessageLine) {
    this.rootView = rootView;
    this.llDialogMessageProgress = llDialogMessageProgress;
    this.pbDialogMessageProgress = pbDialogMessageProgress;
    this.tvDialogMessageCancel = tvDialogMessageCancel;
    this.tvDialogMessageConfirm = tvDialogMessageConfirm;
    this.tvDialogMessageMessage = tvDialogMessageMessage;
    this.tvDialogMessageTitle = tvDialogMessageTitle;
    this.tvSize = tvSize;
    this.vDialogMessageLine = vDialogMessageLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, unlike the other dialog bindings in this package, whose roots
    // are ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added with addView, so with attachToParent true the
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Eight lookups follow in this order. For example, if both tvSize and v_dialog_message_line
      // are missing, the break after tvSize leaves id at R.id.tvSize, and that is the name
      // reported.
      id = R.id.ll_dialog_message_progress;
      LinearLayout llDialogMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDialogMessageProgress == null) {
        break missingId;
      }

      id = R.id.pb_dialog_message_progress;
      ProgressBar pbDialogMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogMessageProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_cancel;
      TextView tvDialogMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_confirm;
      TextView tvDialogMessageConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_message;
      AppCompatTextView tvDialogMessageMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_title;
      TextView tvDialogMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.v_dialog_message_line;
      View vDialogMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (vDialogMessageLine == null) {
        break missingId;
      }

      // All eight views are non-null here; casting the root to LinearLayout throws
      // ClassCastException if the layout's top element is another type.
      return new DialogUploadBinding((LinearLayout) rootView, llDialogMessageProgress,
          pbDialogMessageProgress, tvDialogMessageCancel, tvDialogMessageConfirm,
          tvDialogMessageMessage, tvDialogMessageTitle, tvSize, vDialogMessageLine);
    }
    // Converts the stored id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
