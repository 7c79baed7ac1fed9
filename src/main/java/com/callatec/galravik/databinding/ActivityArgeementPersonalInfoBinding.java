/*
 * Binds the activity_argeement_personal_info layout: three EditText inputs, five LinearLayout
 * rows, a bottom RelativeLayout, a title bar and five TextViews become public final fields. The
 * inflate overloads create the view tree and delegate to bind. bind resolves every child by id in
 * a fixed order, and the private constructor then stores the results. A binding therefore exists
 * only when every listed view was found; otherwise bind throws before any instance is made.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityArgeementPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llIsPublicExam;

  @NonNull
  public final LinearLayout llIsPublicExamExp;

  @NonNull
  public final LinearLayout llNation;

  @NonNull
  public final LinearLayout llPrePareStatus;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvIsPublicExam;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvPrePareStatus;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSex;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityArgeementPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etIdCard, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull LinearLayout llIsPublicExam, @NonNull LinearLayout llIsPublicExamExp,
      @NonNull LinearLayout llNation, @NonNull LinearLayout llPrePareStatus,
      @NonNull LinearLayout llSex, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout rlBottom, @NonNull TitleBar titleBar,
      @NonNull TextView tvIsPublicExam, @NonNull TextView tvNation,
      @NonNull TextView tvPrePareStatus, @NonNull TextView tvSave, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llIsPublicExam = llIsPublicExam;
    this.llIsPublicExamExp = llIsPublicExamExp;
    this.llNation = llNation;
    this.llPrePareStatus = llPrePareStatus;
    this.llSex = llSex;
    this.main = main;
    this.rlBottom = rlBottom;
    this.titleBar = titleBar;
    this.tvIsPublicExam = tvIsPublicExam;
    this.tvNation = tvNation;
    this.tvPrePareStatus = tvPrePareStatus;
    this.tvSave = tvSave;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArgeementPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArgeementPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for root. The false flag leaves
    // attaching to the check below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_argeement_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArgeementPersonalInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order, so only the earliest absent view is reported. For example, if
    // tvNation and tvSex are both missing, the loop stops at tvNation and the message names that
    // id.
    missingId: {
      id = R.id.etIdCard;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llIsPublicExam;
      LinearLayout llIsPublicExam = ViewBindings.findChildViewById(rootView, id);
      if (llIsPublicExam == null) {
        break missingId;
      }

      id = R.id.llIsPublicExamExp;
      LinearLayout llIsPublicExamExp = ViewBindings.findChildViewById(rootView, id);
      if (llIsPublicExamExp == null) {
        break missingId;
      }

      id = R.id.llNation;
      LinearLayout llNation = ViewBindings.findChildViewById(rootView, id);
      if (llNation == null) {
        break missingId;
      }

      id = R.id.llPrePareStatus;
      LinearLayout llPrePareStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPrePareStatus == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      // The cast runs only after the eight lookups above succeed. If one of them is missing, that
      // id is reported first, and a root that is not a ConstraintLayout surfaces as
      // ClassCastException only when all eight are present.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvIsPublicExam;
      TextView tvIsPublicExam = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPublicExam == null) {
        break missingId;
      }

      id = R.id.tvNation;
      TextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tvPrePareStatus;
      TextView tvPrePareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrePareStatus == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as main, so getRoot() and main return
      // the same view.
      return new ActivityArgeementPersonalInfoBinding((ConstraintLayout) rootView, etIdCard, etName,
          etPhone, llIsPublicExam, llIsPublicExamExp, llNation, llPrePareStatus, llSex,
          (ConstraintLayout) rootView, rlBottom, titleBar, tvIsPublicExam, tvNation,
          tvPrePareStatus, tvSave, tvSex);
    }
    // Reached only through a break, so id still holds the lookup that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
