/*
 * Gives typed access to the views of the head_course_info layout. Either inflate overload builds
 * the view tree from that layout and hands its root to bind. bind looks up each required child by
 * id, and only when every one is found passes them with the root to the private constructor.
 * Callers then set text or visibility through the final fields without further lookups, and place
 * the layout through getRoot. If a child is missing, bind throws a NullPointerException that names
 * it, so no partly filled binding is ever returned.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class HeadCourseInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot. bind casts it to
   * ConstraintLayout, so a layout with any other root type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching R.id value. The
   * constructor runs only after every lookup succeeded, so none of them is null.
   */
  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llShopCount;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlGuige;

  @NonNull
  public final TextView tvCourseDescription;

  @NonNull
  public final TextView tvIsShiwu;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDanwei;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvShopCount;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private HeadCourseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrice, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llShopCount, @NonNull LinearLayout llTag,
      @NonNull RelativeLayout rlGuige, @NonNull TextView tvCourseDescription,
      @NonNull TextView tvIsShiwu, @NonNull TextView tvPrice, @NonNull TextView tvPriceDanwei,
      @NonNull TextView tvPriceOld, @NonNull TextView tvShopCount, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.line1 = line1;
    this.line2 = line2;
    this.llShopCount = llShopCount;
    this.llTag = llTag;
    this.rlGuige = rlGuige;
    this.tvCourseDescription = tvCourseDescription;
    this.tvIsShiwu = tvIsShiwu;
    this.tvPrice = tvPrice;
    this.tvPriceDanwei = tvPriceDanwei;
    this.tvPriceOld = tvPriceOld;
    this.tvShopCount = tvShopCount;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Here parent
    // only supplies layout params for the root, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.head_course_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException, so
      // attaching requires a parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind fails the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static HeadCourseInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every failed lookup leaves this labeled block with a single break. id still holds the id
    // just tried, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.cl_price;
      // findChildViewById searches the views below the root and returns null when none has the id.
      // Its generic result is cast to the variable's type on assignment, so a view of another
      // class under this id throws ClassCastException instead.
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llShopCount;
      LinearLayout llShopCount = ViewBindings.findChildViewById(rootView, id);
      if (llShopCount == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.rl_guige;
      RelativeLayout rlGuige = ViewBindings.findChildViewById(rootView, id);
      if (rlGuige == null) {
        break missingId;
      }

      id = R.id.tvCourseDescription;
      TextView tvCourseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDescription == null) {
        break missingId;
      }

      id = R.id.tv_is_shiwu;
      TextView tvIsShiwu = ViewBindings.findChildViewById(rootView, id);
      if (tvIsShiwu == null) {
        break missingId;
      }

      // For example, if only tvPrice is absent, the earlier lookups succeed, id is left as
      // R.id.tvPrice, and the exception message ends with that id's name.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_danwei;
      TextView tvPriceDanwei = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDanwei == null) {
        break missingId;
      }

      id = R.id.tvPriceOld;
      TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tvShopCount;
      TextView tvShopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCount == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tvTag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than a missing-view
      // message.
      return new HeadCourseInfoBinding((ConstraintLayout) rootView, clPrice, line1, line2,
          llShopCount, llTag, rlGuige, tvCourseDescription, tvIsShiwu, tvPrice, tvPriceDanwei,
          tvPriceOld, tvShopCount, tvTag1, tvTag2, tvTag3, tvTime, tvTimeTitle, tvTitle, viewLine);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
