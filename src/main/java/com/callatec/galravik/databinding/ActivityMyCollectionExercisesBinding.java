/*
 * Binds the tree inflated from R.layout.activity_my_collection_exercises and exposes seventeen
 * public views, among them a ViewPager2, a ProgressBar, four LinearLayouts, five TextViews and
 * four image views, plus the root as main. Both inflate overloads end in bind, which looks up
 * sixteen children by id in a fixed order and constructs the binding only when every lookup
 * succeeds. On the first missing id, it throws a NullPointerException carrying that id's resource
 * name. The root must be a ConstraintLayout. Here titleBar is a plain ConstraintLayout, and ivBack
 * an AppCompatImageView, so only those classes' APIs are available on them.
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

public final class ActivityMyCollectionExercisesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView rather than ImageView, so bind requires the view under R.id.ivBack
   * to be an AppCompatImageView or a subclass of it.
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
  public final LinearLayout llAnswerSheet;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llLookAnswer;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * A plain ConstraintLayout is all that is known about this view; title-bar behaviour has to be
   * built from its children.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvLookAnswer;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPageAll;

  @NonNull
  public final TextView tvTime;

  /**
   * A ViewPager2, whose pages come from an adapter set elsewhere; the binding only holds the
   * reference.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private; bind passes seventeen views it has already null-checked, and they are stored
   * unchanged.
   */
  private ActivityMyCollectionExercisesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivClock,
      @NonNull ImageView ivCollection, @NonNull ImageView ivLookAnswer,
      @NonNull LinearLayout llAnswerSheet, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llLookAnswer,
      @NonNull ConstraintLayout main, @NonNull ProgressBar pbProgress,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvCollection,
      @NonNull TextView tvLookAnswer, @NonNull TextView tvPage, @NonNull TextView tvPageAll,
      @NonNull TextView tvTime, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClock = ivClock;
    this.ivCollection = ivCollection;
    this.ivLookAnswer = ivLookAnswer;
    this.llAnswerSheet = llAnswerSheet;
    this.llBottomBar = llBottomBar;
    this.llCollection = llCollection;
    this.llLookAnswer = llLookAnswer;
    this.main = main;
    this.pbProgress = pbProgress;
    this.titleBar = titleBar;
    this.tvCollection = tvCollection;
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
  public static ActivityMyCollectionExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached; the
    // caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root and not parent; attaching happens
    // below only when asked.
    View root = inflater.inflate(R.layout.activity_my_collection_exercises, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionExercisesBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // Each failed lookup breaks here with id still set to that lookup. Only the first miss is
    // reported: if both tvTime and viewpager are absent, the message names tvTime, because it is
    // checked first and the remaining lookups never run.
    missingId: {
      id = R.id.ivBack;
      // The type is checked at this assignment, so a plain ImageView under R.id.ivBack throws
      // ClassCastException instead of taking the missing-view path.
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

      id = R.id.ivLookAnswer;
      ImageView ivLookAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivLookAnswer == null) {
        break missingId;
      }

      // The id is ll_answer_sheet while the field is llAnswerSheet; ll_collection, ll_look_answer
      // and pb_progress below follow the same split between snake-case ids and camelCase fields.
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

      // main is the root itself, cast rather than looked up, so id is not updated and a root of
      // another class fails with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // A view under R.id.titleBar must be a ConstraintLayout here; any other class fails this
      // assignment with ClassCastException.
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvLookAnswer;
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

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; rootView is passed both as the root and
      // as main.
      return new ActivityMyCollectionExercisesBinding((ConstraintLayout) rootView, ivBack, ivClock,
          ivCollection, ivLookAnswer, llAnswerSheet, llBottomBar, llCollection, llLookAnswer, main,
          pbProgress, titleBar, tvCollection, tvLookAnswer, tvPage, tvPageAll, tvTime, viewpager);
    }
    // getResourceName turns the failing integer id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
