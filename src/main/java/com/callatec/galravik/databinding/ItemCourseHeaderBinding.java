/*
 * Binds the item_course_header layout, which carries a HomeBannerView, a selector image and a
 * RecyclerView under a ConstraintLayout root. A caller inflates through either overload or passes
 * an existing root to bind, and both paths end in the same checks. bind looks each view up by ID
 * and stops at the first absent one, throwing with its resource name. A holder therefore always
 * has all three references set.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;
import com.callatec.galravik.view.HomeBannerView;

public final class ItemCourseHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeBannerView homeBannerView;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final RecyclerView recyclerViewTab;

  private ItemCourseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeBannerView homeBannerView, @NonNull ImageView ivSelector,
      @NonNull RecyclerView recyclerViewTab) {
    this.rootView = rootView;
    this.homeBannerView = homeBannerView;
    this.ivSelector = ivSelector;
    this.recyclerViewTab = recyclerViewTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves the returned view the inflated root even when a parent is given, so bind gets
    // the item root; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.item_course_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, and a failure breaks with id set to that view. For example, a
    // missing recyclerViewTab is reported only after homeBannerView and ivSelector were both
    // found.
    missingId: {
      id = R.id.homeBannerView;
      HomeBannerView homeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerView == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.recyclerViewTab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, so a different root fails with a
      // ClassCastException and not the missing-view exception.
      return new ItemCourseHeaderBinding((ConstraintLayout) rootView, homeBannerView, ivSelector,
          recyclerViewTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
