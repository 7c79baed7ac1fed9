/*
 * Holds nineteen child views of the exercises layout together with its ConstraintLayout root. The
 * children are image views, linear layouts, text views, a progress bar and a ViewPager2. inflate
 * loads R.layout.activity_exercises, and bind checks the children by id in declaration order,
 * throwing a NullPointerException on the first one that is absent. When all are present, bind
 * stores them with the root in final public fields, and main and the private root are the same
 * ConstraintLayout.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callatec.galravik.R;

public final class ActivityExercisesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same reference as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AppCompatImageView. The element under R.id.ivBack must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivLookAnswer;

  @NonNull
  public final ImageView ivLookQuestion;

  @NonNull
  public final LinearLayout llAnswerSheet;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llLookAnswer;

  @NonNull
  public final LinearLayout llLookQuestion;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * A plain ConstraintLayout found by R.id.titleBar. A different view class with that id in the
   * layout would fail at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvLookAllAnswer;

  @NonNull
  public final TextView tvLookAnswer;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPageAll;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind, which checks every view argument for null before
   * calling it.
   */
  private ActivityExercisesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivClock,
      @NonNull ImageView ivCollection, @NonNull ImageView ivLookAnswer,
      @NonNull ImageView ivLookQuestion, @NonNull LinearLayout llAnswerSheet,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llCollection,
      @NonNull LinearLayout llLookAnswer, @NonNull LinearLayout llLookQuestion,
      @NonNull ConstraintLayout main, @NonNull ProgressBar pbProgress,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvCollection,
      @NonNull TextView tvLookAllAnswer, @NonNull TextView tvLookAnswer, @NonNull TextView tvPage,
      @NonNull TextView tvPageAll, @NonNull TextView tvTime, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClock = ivClock;
    this.ivCollection = ivCollection;
    this.ivLookAnswer = ivLookAnswer;
    this.ivLookQuestion = ivLookQuestion;
    this.llAnswerSheet = llAnswerSheet;
    this.llBottomBar = llBottomBar;
    this.llCollection = llCollection;
    this.llLookAnswer = llLookAnswer;
    this.llLookQuestion = llLookQuestion;
    this.main = main;
    this.pbProgress = pbProgress;
    this.titleBar = titleBar;
    this.tvCollection = tvCollection;
    this.tvLookAllAnswer = tvLookAllAnswer;
    this.tvLookAnswer = tvLookAnswer;
    this.tvPage = tvPage;
    this.tvPageAll = tvPageAll;
    this.tvTime = tvTime;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is left unattached and is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, and bind needs
    // the root. When attachToParent is true, the root is added afterwards, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.activity_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExercisesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching. The error path below therefore reports the id of the
    // lookup that failed, never an earlier one.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_look_answer;
      ImageView ivLookAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivLookAnswer == null) {
        break missingId;
      }

      id = R.id.iv_look_question;
      ImageView ivLookQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivLookQuestion == null) {
        break missingId;
      }

      id = R.id.ll_answer_sheet;
      LinearLayout llAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerSheet == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_look_answer;
      LinearLayout llLookAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llLookAnswer == null) {
        break missingId;
      }

      id = R.id.ll_look_question;
      LinearLayout llLookQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llLookQuestion == null) {
        break missingId;
      }

      // Cast without a null check, because rootView is the inflated root and not a searched child.
      // Only a type mismatch can fail here, and only after the ten lookups above have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_look_all_answer;
      TextView tvLookAllAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAllAnswer == null) {
        break missingId;
      }

      id = R.id.tv_look_answer;
      TextView tvLookAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAnswer == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvPageAll;
      TextView tvPageAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPageAll == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is the last lookup. If R.id.viewpager is missing, the eighteen earlier children were
      // all found, but the binding still fails as a whole with no partial result.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The argument order matches the field order. The root is passed twice, once as rootView and
      // once as main.
      return new ActivityExercisesBinding((ConstraintLayout) rootView, ivBack, ivClock,
          ivCollection, ivLookAnswer, ivLookQuestion, llAnswerSheet, llBottomBar, llCollection,
          llLookAnswer, llLookQuestion, main, pbProgress, titleBar, tvCollection, tvLookAllAnswer,
          tvLookAnswer, tvPage, tvPageAll, tvTime, viewpager);
    }
    // Resource names have the form package:type/entry, so an absent tvTime gives a message ending
    // in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
