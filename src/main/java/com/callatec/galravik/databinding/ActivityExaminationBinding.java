/*
 * Binds the activity_examination layout: a back icon, a clock icon with its time text, page
 * counters and a ViewPager2 under a ConstraintLayout root. The inflate overloads only inflate and
 * optionally attach; bind does the work of locating eight views by id in order. bind either
 * returns a binding whose fields are all non-null or throws, naming the first id it could not
 * find.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callatec.galravik.R;

public final class ActivityExaminationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final LinearLayout llPage;

  /**
   * Filled by bind from the root view itself, so it and getRoot() refer to one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPageAll;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Reached only through bind after every lookup returned a view, so no argument is null.
   */
  private ActivityExaminationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClock, @NonNull LinearLayout llPage, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvPage, @NonNull TextView tvPageAll,
      @NonNull TextView tvTime, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClock = ivClock;
    this.llPage = llPage;
    this.main = main;
    this.titleBar = titleBar;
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
  public static ActivityExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, so root is always the layout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_examination, parent, false);
    if (attachToParent) {
      // This requires a non-null parent; a null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivBack, ivClock, llPage, titleBar, tvPage, tvPageAll, tvTime and viewpager in that
   * order. The first null result ends the search, so later missing views go unreported until that
   * one is added.
   */
  @NonNull
  public static ActivityExaminationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.llPage;
      LinearLayout llPage = ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      // findChildViewById does not return the root itself, so the root is cast here; a root of
      // another class throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      return new ActivityExaminationBinding((ConstraintLayout) rootView, ivBack, ivClock, llPage,
          main, titleBar, tvPage, tvPageAll, tvTime, viewpager);
    }
    // Only reached through a break, with id still set to the failed lookup. For example, if tvTime
    // is absent, the message ends in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
