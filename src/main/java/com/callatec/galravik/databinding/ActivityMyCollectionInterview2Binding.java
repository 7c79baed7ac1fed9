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

/** Binds activity_my_collection_interview2.xml. */
public final class ActivityMyCollectionInterview2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llBottomSelector;

  @NonNull
  public final LinearLayout llAllSelector;

  @NonNull
  public final ImageView ivAllSelector;

  @NonNull
  public final TextView tvAllSelector;

  @NonNull
  public final TextView tvRemoveWrong;

  private ActivityMyCollectionInterview2Binding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llBottomSelector, @NonNull LinearLayout llAllSelector, @NonNull ImageView ivAllSelector, @NonNull TextView tvAllSelector, @NonNull TextView tvRemoveWrong) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.llBottomSelector = llBottomSelector;
    this.llAllSelector = llAllSelector;
    this.ivAllSelector = ivAllSelector;
    this.tvAllSelector = tvAllSelector;
    this.tvRemoveWrong = tvRemoveWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionInterview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionInterview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_collection_interview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionInterview2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.llBottomSelector;
      LinearLayout llBottomSelector = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSelector == null) {
        break missingId;
      }

      id = R.id.llAllSelector;
      LinearLayout llAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (llAllSelector == null) {
        break missingId;
      }

      id = R.id.ivAllSelector;
      ImageView ivAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelector == null) {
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

      return new ActivityMyCollectionInterview2Binding((ConstraintLayout) rootView, titleBar, recyclerView, llBottomSelector, llAllSelector, ivAllSelector, tvAllSelector, tvRemoveWrong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
