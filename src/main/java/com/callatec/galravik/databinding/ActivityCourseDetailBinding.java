/*
 * Binds the activity_course_detail layout so that callers get typed references to its views
 * instead of looking up ids again. Both inflate overloads lead into bind. bind resolves every
 * required view under the root and passes them to the private constructor, so an instance exists
 * only when all of them were found. The object holds only final references; the views themselves
 * belong to the inflated hierarchy. A layout that lacks any listed id fails at once inside bind,
 * not later when a missing field would first be used.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.google.android.material.appbar.AppBarLayout;
import com.callatec.galravik.R;
import com.callatec.galravik.ui.course.CourseBannerView;

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Not looked up separately: bind fills this with the root itself, so main and getRoot() return
   * the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Typed as a CoordinatorLayout despite its name, matching the class that bind requests for
   * R.id.scrollView.
   */
  @NonNull
  public final CoordinatorLayout scrollView;

  @NonNull
  public final TabLayoutNoScroll tabLayout;

  @NonNull
  public final CourseBannerView topBanner;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvLookCourse;

  /**
   * Holds an ImageView, not a TextView, because that is the type bind assigns the R.id.tvToolBarBg
   * lookup to.
   */
  @NonNull
  public final ImageView tvToolBarBg;

  @NonNull
  public final TextView tvZixun;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null;
   * rootView and main receive the same object.
   */
  private ActivityCourseDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlToolbar,
      @NonNull CoordinatorLayout scrollView, @NonNull TabLayoutNoScroll tabLayout,
      @NonNull CourseBannerView topBanner, @NonNull TextView tvBuy, @NonNull TextView tvLookCourse,
      @NonNull ImageView tvToolBarBg, @NonNull TextView tvZixun, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llBottom = llBottom;
    this.main = main;
    this.rlToolbar = rlToolbar;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.topBanner = topBanner;
    this.tvBuy = tvBuy;
    this.tvLookCourse = tvLookCourse;
    this.tvToolBarBg = tvToolBarBg;
    this.tvZixun = tvZixun;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always deferred. With attachToRoot set to true, inflate would return the parent instead of
    // the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in a fixed order, and resolution stops at the first absent view, so when
   * several ids are missing only the earliest in this sequence is reported. A view with the right
   * id but the wrong class fails with a ClassCastException at its assignment, not with the
   * NullPointerException at the end.
   */
  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit. A null lookup breaks out with id still
    // holding the id that failed, which skips the constructor call.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById only matches views below the
      // root. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CoordinatorLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayoutNoScroll tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBanner;
      CourseBannerView topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvLookCourse;
      TextView tvLookCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvLookCourse == null) {
        break missingId;
      }

      id = R.id.tvToolBarBg;
      ImageView tvToolBarBg = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarBg == null) {
        break missingId;
      }

      id = R.id.tvZixun;
      TextView tvZixun = ViewBindings.findChildViewById(rootView, id);
      if (tvZixun == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityCourseDetailBinding((ConstraintLayout) rootView, appBar, ivBack, ivShare,
          llBottom, main, rlToolbar, scrollView, tabLayout, topBanner, tvBuy, tvLookCourse,
          tvToolBarBg, tvZixun, viewpager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // layout that lacks tvBuy ends the message with id/tvBuy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
