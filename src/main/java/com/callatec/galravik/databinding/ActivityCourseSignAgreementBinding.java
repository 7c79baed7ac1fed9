/*
 * Gives typed access to the views of the activity_course_sign_agreement layout. An instance comes
 * only from bind, either directly or through the inflate overloads, and bind returns only after
 * all twelve looked-up views are present. The binding keeps final references and no other state,
 * so one instance matches exactly one inflated hierarchy. If the hierarchy is inflated again, bind
 * must be called again to get references to the new views.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravik.common.view.TitleBar;
import com.callatec.galravik.R;

public final class ActivityCourseSignAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llCheck;

  /**
   * Set by bind to the root view itself, not found by id, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout pdfViewGroup;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final RelativeLayout rlxieyi;

  /**
   * Its type is TitleBar, so the view under R.id.titleBar must be that class or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  /**
   * Declared as a plain View, so any view class under R.id.v_dialog_message_line satisfies the
   * lookup.
   */
  @NonNull
  public final View vDialogMessageLine;

  private ActivityCourseSignAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llCheck, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout pdfViewGroup, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlDialog, @NonNull RelativeLayout rlxieyi, @NonNull TitleBar titleBar,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvNext, @NonNull View vDialogMessageLine) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.main = main;
    this.pdfViewGroup = pdfViewGroup;
    this.rlBottom = rlBottom;
    this.rlDialog = rlDialog;
    this.rlxieyi = rlxieyi;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.vDialogMessageLine = vDialogMessageLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSignAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityCourseSignAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so that inflate returns the layout root rather than the
    // parent; any attachment happens by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_course_sign_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names and resource ids differ in spelling for some views. For example, tvConfirm is
   * found under R.id.tv_confirm, so error messages use the id form. The lookups run in sequence,
   * and the first null one decides which id is reported.
   */
  @NonNull
  public static ActivityCourseSignAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById searches only below the root. A
      // root of another class throws ClassCastException before any later lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pdfViewGroup;
      RelativeLayout pdfViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewGroup == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlDialog;
      RelativeLayout rlDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      id = R.id.rlxieyi;
      RelativeLayout rlxieyi = ViewBindings.findChildViewById(rootView, id);
      if (rlxieyi == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // From here on, the ids are snake_case while the fields are camelCase. A missing tv_cancel
      // is reported as id/tv_cancel, not as tvCancel.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.v_dialog_message_line;
      View vDialogMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (vDialogMessageLine == null) {
        break missingId;
      }

      return new ActivityCourseSignAgreementBinding((ConstraintLayout) rootView, ivCheck, llCheck,
          main, pdfViewGroup, rlBottom, rlDialog, rlxieyi, titleBar, tvCancel, tvConfirm, tvContent,
          tvNext, vDialogMessageLine);
    }
    // Reached only by a break, with id set to the lookup that returned null. The name resolved
    // here becomes the text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
