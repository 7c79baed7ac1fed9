/*
 * Binds the interview chapter layout to typed fields: a top image, two LinearLayouts with buy ids,
 * a price TextView, a RecyclerView and a TitleBar, all under a ConstraintLayout root. inflate
 * hands the new root to bind. bind finds six children in a fixed order and builds the binding only
 * when all of them exist; otherwise it throws, naming the first missing id. main and the private
 * root hold the same view.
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

public final class ActivityInterviewChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llBottomBuy;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPrice;

  /**
   * The constructor is private; bind has already checked every view before it calls this.
   */
  private ActivityInterviewChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout llBottomBuy, @NonNull LinearLayout llBuy,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.llBottomBuy = llBottomBuy;
    this.llBuy = llBuy;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that main holds.
    return rootView;
  }

  @NonNull
  public static ActivityInterviewChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored by the inflater and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterviewChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView call below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interview_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterviewChapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so the throw after the block reports exactly the lookup
    // that failed.
    missingId: {
      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      // The layout ids ll_bottom_buy and ll_buy map to the camel case fields llBottomBuy and
      // llBuy.
      id = R.id.ll_bottom_buy;
      LinearLayout llBottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBuy == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      // This is the root cast to ConstraintLayout rather than a child lookup; a root of another
      // type throws ClassCastException here.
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

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // This line is reached only if all six lookups found their views.
      return new ActivityInterviewChapterBinding((ConstraintLayout) rootView, ivTopBg, llBottomBuy,
          llBuy, main, recyclerView, titleBar, tvPrice);
    }
    // For example, if tvPrice is absent, id is still R.id.tvPrice here and the message ends in
    // id/tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
