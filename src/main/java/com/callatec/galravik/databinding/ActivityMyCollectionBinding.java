/*
 * Binds the tree inflated from R.layout.activity_my_collection and exposes nine public views: a
 * TitleBar, a SmartRefreshLayout, a RecyclerView, an ImageView, two LinearLayouts, two TextViews,
 * and the root as main. Both inflate overloads hand the inflated root to bind, which resolves
 * eight children by id in order and builds the binding only if every one is present. If a child is
 * missing, bind throws and names the first missing id in lookup order. The root must be a
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galravik.common.view.TitleBar;
import com.callatec.galravik.R;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAllSelector;

  @NonNull
  public final LinearLayout llAllSelector;

  @NonNull
  public final LinearLayout llBottomSelector;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllSelector;

  @NonNull
  public final TextView tvRemoveWrong;

  /**
   * Private, so instances come only from bind; the references are stored unchanged.
   */
  private ActivityMyCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAllSelector, @NonNull LinearLayout llAllSelector,
      @NonNull LinearLayout llBottomSelector, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllSelector,
      @NonNull TextView tvRemoveWrong) {
    this.rootView = rootView;
    this.ivAllSelector = ivAllSelector;
    this.llAllSelector = llAllSelector;
    this.llBottomSelector = llBottomSelector;
    this.main = main;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvAllSelector = tvAllSelector;
    this.tvRemoveWrong = tvRemoveWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; the following
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // On each failed lookup, id still holds that lookup's id when the block breaks to the throw.
    // If both refreshLayout and titleBar are missing, only refreshLayout is reported, because it
    // is checked first.
    missingId: {
      id = R.id.ivAllSelector;
      ImageView ivAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelector == null) {
        break missingId;
      }

      id = R.id.llAllSelector;
      LinearLayout llAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (llAllSelector == null) {
        break missingId;
      }

      // The id is ll_bottom_selector while the field is llBottomSelector; a search in the layout
      // has to use the id form.
      id = R.id.ll_bottom_selector;
      LinearLayout llBottomSelector = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSelector == null) {
        break missingId;
      }

      // main is the root, cast rather than looked up, so id is not updated; a root of another
      // class fails with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The SmartRefreshLayout type is checked on assignment, so a different view class under this
      // id throws ClassCastException rather than NullPointerException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllSelector;
      TextView tvAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelector == null) {
        break missingId;
      }

      id = R.id.tvRemoveWrong;
      TextView tvRemoveWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWrong == null) {
        break missingId;
      }

      // Reached only after all eight lookups found their views; the same root object fills both
      // rootView and main.
      return new ActivityMyCollectionBinding((ConstraintLayout) rootView, ivAllSelector,
          llAllSelector, llBottomSelector, main, recyclerView, refreshLayout, titleBar,
          tvAllSelector, tvRemoveWrong);
    }
    // The resource name of the failing id is built only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
