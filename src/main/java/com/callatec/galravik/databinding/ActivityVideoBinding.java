package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callatec.galravik.view.SAXPlayer;
import com.cy.tablayoutniubility.TabLayoutNoScroll;

import com.callatec.galravik.R;

/**
 * A view binding class for the layout file {@code activity_video.xml}.
 */
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SAXPlayer jzVideo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TabLayoutNoScroll tabLayout;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull SAXPlayer jzVideo, @NonNull LinearLayout llBottom, @NonNull TabLayoutNoScroll tabLayout, @NonNull TextView tvBuy, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
    this.llBottom = llBottom;
    this.tabLayout = tabLayout;
    this.tvBuy = tvBuy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jzVideo;
      SAXPlayer jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayoutNoScroll tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVideoBinding((ConstraintLayout) rootView, jzVideo, llBottom, tabLayout, tvBuy, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
