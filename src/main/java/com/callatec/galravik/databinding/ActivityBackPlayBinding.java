/*
 * Binds the activity_back_play layout, giving typed access to a SAXPlayer, a tab layout, a text
 * title and a ViewPager2. The inflate overloads build the tree and pass it to bind. bind resolves
 * the four children in order and throws with the first absent id, so every returned binding has
 * all fields set.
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
import com.callatec.galravik.view.SAXPlayer;

public final class ActivityBackPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SAXPlayer playerView;

  @NonNull
  public final TabLayoutNoScroll tabLayout;

  /**
   * A plain TextView is bound under the titleBar id here.
   */
  @NonNull
  public final TextView titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityBackPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull SAXPlayer playerView, @NonNull TabLayoutNoScroll tabLayout,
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
  public static ActivityBackPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_back_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackPlayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.playerView;
      SAXPlayer playerView = ViewBindings.findChildViewById(rootView, id);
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

      // The field viewPager is filled from the id view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBackPlayBinding((ConstraintLayout) rootView, main, playerView, tabLayout,
          titleBar, viewPager);
    }
    // id still holds the lookup that came back null, and getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
