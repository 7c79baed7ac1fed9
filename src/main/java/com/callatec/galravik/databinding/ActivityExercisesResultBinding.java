/*
 * Binds the views of the exercise result layout to typed final fields, so callers reach each view
 * without looking it up by hand. Both inflate methods build the root view and then pass it to
 * bind. A caller can also pass an already inflated root to bind directly. bind looks up each
 * required child in a fixed order and builds the binding only when every one is found; otherwise
 * it throws, naming the first missing id. The root must be a ConstraintLayout, and it is held
 * twice: as the private root and as the public main field.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravik.common.view.TitleBar;
import com.callatec.galravik.R;
import com.callatec.galravik.view.CircleBarView;

public final class ActivityExercisesResultBinding implements ViewBinding {
  /**
   * This is the same object as main; it is exposed through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleBarView cbvProgress;

  @NonNull
  public final ConstraintLayout ctlInfo;

  @NonNull
  public final ConstraintLayout ctlcard;

  @NonNull
  public final LinearLayout llZhangjie;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * This field is typed as a CardView despite its tv prefix, so TextView methods are not available
   * on it.
   */
  @NonNull
  public final CardView tvAllAnalysis;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvNoDoCount;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRightCount;

  @NonNull
  public final TextView tvRightHalfCount;

  @NonNull
  public final TextView tvRightHalfTitle;

  @NonNull
  public final TextView tvRightLv;

  @NonNull
  public final TextView tvWrongAnalysis;

  @NonNull
  public final TextView tvWrongCount;

  @NonNull
  public final TextView tvZhangjie;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityExercisesResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleBarView cbvProgress, @NonNull ConstraintLayout ctlInfo,
      @NonNull ConstraintLayout ctlcard, @NonNull LinearLayout llZhangjie,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull CardView tvAllAnalysis, @NonNull TextView tvAllCount,
      @NonNull TextView tvNoDoCount, @NonNull TextView tvRetry, @NonNull TextView tvRightCount,
      @NonNull TextView tvRightHalfCount, @NonNull TextView tvRightHalfTitle,
      @NonNull TextView tvRightLv, @NonNull TextView tvWrongAnalysis, @NonNull TextView tvWrongCount,
      @NonNull TextView tvZhangjie) {
    this.rootView = rootView;
    this.cbvProgress = cbvProgress;
    this.ctlInfo = ctlInfo;
    this.ctlcard = ctlcard;
    this.llZhangjie = llZhangjie;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAllAnalysis = tvAllAnalysis;
    this.tvAllCount = tvAllCount;
    this.tvNoDoCount = tvNoDoCount;
    this.tvRetry = tvRetry;
    this.tvRightCount = tvRightCount;
    this.tvRightHalfCount = tvRightHalfCount;
    this.tvRightHalfTitle = tvRightHalfTitle;
    this.tvRightLv = tvRightLv;
    this.tvWrongAnalysis = tvWrongAnalysis;
    this.tvWrongCount = tvWrongCount;
    this.tvZhangjie = tvZhangjie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was handed to bind, which is the same object as main.
    return rootView;
  }

  @NonNull
  public static ActivityExercisesResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExercisesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the attaching is left to the addView call below. An attachToParent of true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exercises_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExercisesResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the id
    // that failed. A successful path returns from inside the block and never reaches the throw
    // below.
    missingId: {
      // Lookups run in this order. For example, if both tvRetry and tvZhangjie are missing, only
      // tvRetry is reported, because it is checked first.
      id = R.id.cbvProgress;
      CircleBarView cbvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbvProgress == null) {
        break missingId;
      }

      id = R.id.ctlInfo;
      ConstraintLayout ctlInfo = ViewBindings.findChildViewById(rootView, id);
      if (ctlInfo == null) {
        break missingId;
      }

      id = R.id.ctlcard;
      ConstraintLayout ctlcard = ViewBindings.findChildViewById(rootView, id);
      if (ctlcard == null) {
        break missingId;
      }

      // The layout id is ll_zhangjie, while the field uses the camel case name llZhangjie.
      id = R.id.ll_zhangjie;
      LinearLayout llZhangjie = ViewBindings.findChildViewById(rootView, id);
      if (llZhangjie == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself, cast to ConstraintLayout. A root of
      // another type fails here with ClassCastException rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllAnalysis;
      CardView tvAllAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAllAnalysis == null) {
        break missingId;
      }

      id = R.id.tvAllCount;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tvNoDoCount;
      TextView tvNoDoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDoCount == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvRightCount;
      TextView tvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCount == null) {
        break missingId;
      }

      id = R.id.tvRightHalfCount;
      TextView tvRightHalfCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHalfCount == null) {
        break missingId;
      }

      // The layout id is tv_right_half_title, while the field is tvRightHalfTitle.
      id = R.id.tv_right_half_title;
      TextView tvRightHalfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightHalfTitle == null) {
        break missingId;
      }

      id = R.id.tvRightLv;
      TextView tvRightLv = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLv == null) {
        break missingId;
      }

      id = R.id.tvWrongAnalysis;
      TextView tvWrongAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongAnalysis == null) {
        break missingId;
      }

      id = R.id.tvWrongCount;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      id = R.id.tvZhangjie;
      TextView tvZhangjie = ViewBindings.findChildViewById(rootView, id);
      if (tvZhangjie == null) {
        break missingId;
      }

      // This line is reached only when all seventeen child lookups have returned a view.
      return new ActivityExercisesResultBinding((ConstraintLayout) rootView, cbvProgress, ctlInfo,
          ctlcard, llZhangjie, main, recyclerView, titleBar, tvAllAnalysis, tvAllCount, tvNoDoCount,
          tvRetry, tvRightCount, tvRightHalfCount, tvRightHalfTitle, tvRightLv, tvWrongAnalysis,
          tvWrongCount, tvZhangjie);
    }
    // getResourceName turns the int id into package:type/entry form, so a missing tvRetry yields a
    // message ending in id/tvRetry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so it never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
