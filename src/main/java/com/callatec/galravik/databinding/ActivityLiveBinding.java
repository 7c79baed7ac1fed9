/*
 * Binds the live layout: a SAXLivePlayerView, a TabLayoutNoScroll, a ViewPager2 and a view with id
 * titleBar, all under a ConstraintLayout root. inflate passes the new root to bind. bind checks
 * the four children in order and throws, naming the first one missing. main is the root itself.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.callatec.galravik.R;
import com.callatec.galravik.view.live.SAXLivePlayerView;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SAXLivePlayerView playerView;

  @NonNull
  public final TabLayoutNoScroll tabLayout;

  /**
   * Unlike the TitleBar fields in the other bindings, this titleBar is a plain TextView, so it
   * offers only TextView methods.
   */
  @NonNull
  public final TextView titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull SAXLivePlayerView playerView, @NonNull TabLayoutNoScroll tabLayout,
      @NonNull TextView titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.playerView = playerView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attaching is done by addView below, so an
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // main is taken before any lookup; a root that is not a ConstraintLayout throws
      // ClassCastException before playerView is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Each id is stored before its lookup; if playerView is missing, that is the id reported and
      // the remaining three are skipped.
      id = R.id.playerView;
      SAXLivePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayoutNoScroll tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout id is view_pager, while the field is named viewPager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only after all four child lookups return views.
      return new ActivityLiveBinding((ConstraintLayout) rootView, main, playerView, tabLayout,
          titleBar, viewPager);
    }
    // The failed id is turned into a resource name, so, for example, a missing player view gives a
    // message ending in id/playerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
