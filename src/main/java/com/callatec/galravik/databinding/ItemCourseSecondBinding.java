/*
 * Binds the item_course_second layout, the only root here that is a RelativeLayout, to twelve
 * required child views. Either inflate overload inflates the tree and hands its root to bind. bind
 * resolves every child in field order and constructs the holder only if all are present. The first
 * absent child stops the process with a NullPointerException naming its resource ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class ItemCourseSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View emptyView;

  /**
   * ivIsBuy is bound as a TextView and tvIsPreview as an ImageView, so a maintainer should rely on
   * the declared types rather than the name prefixes.
   */
  @NonNull
  public final TextView ivIsBuy;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvDanwei;

  @NonNull
  public final ImageView tvIsPreview;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXiaoLiang;

  private ItemCourseSecondBinding(@NonNull RelativeLayout rootView, @NonNull View emptyView,
      @NonNull TextView ivIsBuy, @NonNull LinearLayout llPrice, @NonNull TextView tvDanwei,
      @NonNull ImageView tvIsPreview, @NonNull TextView tvPrice, @NonNull TextView tvPriceOld,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
      @NonNull TextView tvTitle, @NonNull TextView tvXiaoLiang) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivIsBuy = ivIsBuy;
    this.llPrice = llPrice;
    this.tvDanwei = tvDanwei;
    this.tvIsPreview = tvIsPreview;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
    this.tvXiaoLiang = tvXiaoLiang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the returned view the RelativeLayout
    // item root; attaching, if requested, is done right after.
    View root = inflater.inflate(R.layout.item_course_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSecondBinding bind(@NonNull View rootView) {
    int id;
    // The same break pattern as the shorter items covers twelve lookups, and only the first miss
    // is reported. For example, if ll_price and tvTag2 are both absent, the break at ll_price ends
    // the block and tvTag2 is never checked.
    missingId: {
      // Resource IDs written with underscores, such as empty_view and ll_price, back the
      // camel-case fields emptyView and llPrice, so an error message shows the underscored name
      // rather than the field name.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivIsBuy;
      TextView ivIsBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivIsBuy == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvDanwei;
      TextView tvDanwei = ViewBindings.findChildViewById(rootView, id);
      if (tvDanwei == null) {
        break missingId;
      }

      id = R.id.tvIsPreview;
      ImageView tvIsPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvIsPreview == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceOld;
      TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvXiaoLiang;
      TextView tvXiaoLiang = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaoLiang == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and no field is filled from the root itself.
      return new ItemCourseSecondBinding((RelativeLayout) rootView, emptyView, ivIsBuy, llPrice,
          tvDanwei, tvIsPreview, tvPrice, tvPriceOld, tvTag1, tvTag2, tvTag3, tvTitle, tvXiaoLiang);
    }
    // Runs only when a lookup failed; it converts the last searched id to its resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
