/*
 * Binds the exchange center layout: a title bar, a recycler view, two background containers,
 * linear layouts, image views and text views. inflate loads R.layout.activity_exchange_center and
 * delegates to bind. bind resolves every child by id in a fixed order. It either builds the holder
 * or throws, naming the first id it could not find. The fields are final and set once, so each
 * holder is tied to the one tree it was built from.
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

import com.galravik.common.view.TitleBar;
import com.callatec.galravik.R;

public final class ActivityExchangeCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBg;

  @NonNull
  public final TextView btnExchange;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final LinearLayout llAllSelector;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout topBg;

  @NonNull
  public final TextView tvCount;

  private ActivityExchangeCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBg, @NonNull TextView btnExchange,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelector,
      @NonNull LinearLayout llAllSelector, @NonNull LinearLayout llCount,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull LinearLayout topBg, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.btnExchange = btnExchange;
    this.ivClose = ivClose;
    this.ivSelector = ivSelector;
    this.llAllSelector = llAllSelector;
    this.llCount = llCount;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.topBg = topBg;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the inflated layout root itself.
    // If attach were passed as true, the inflater would return the parent instead of the root.
    View root = inflater.inflate(R.layout.activity_exchange_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. Control cannot
    // fall off the end of the block because its last statement returns.
    missingId: {
      id = R.id.bottom_bg;
      ConstraintLayout bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btnExchange;
      TextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.llAllSelector;
      LinearLayout llAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (llAllSelector == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself. The root is cast here and again for
      // rootView, so both fields hold the same reference.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topBg;
      LinearLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeeded. Each argument is therefore non-null,
      // which matches the @NonNull fields.
      return new ActivityExchangeCenterBinding((ConstraintLayout) rootView, bottomBg, btnExchange,
          ivClose, ivSelector, llAllSelector, llCount, main, recyclerView, titleBar, topBg,
          tvCount);
    }
    // For example, if only R.id.tvCount is absent, the nine earlier checks pass and id stays at
    // R.id.tvCount. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
