package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.view.FlowLayout;

import com.callatec.galravik.R;

/**
 * A view binding class for the layout file {@code activity_look_history_search.xml}.
 */
public final class ActivityLookHistorySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowLayout historyRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInputDelete;

  @NonNull
  public final LinearLayout llResultCount;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvSearch;

  private ActivityLookHistorySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch, @NonNull FlowLayout historyRecyclerView, @NonNull ImageView ivBack, @NonNull ImageView ivInputDelete, @NonNull LinearLayout llResultCount, @NonNull LinearLayout llTitleBar, @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView, @NonNull TextView tvAllCount, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.historyRecyclerView = historyRecyclerView;
    this.ivBack = ivBack;
    this.ivInputDelete = ivInputDelete;
    this.llResultCount = llResultCount;
    this.llTitleBar = llTitleBar;
    this.main = main;
    this.recyclerView = recyclerView;
    this.tvAllCount = tvAllCount;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_look_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookHistorySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      FlowLayout historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_input_delete;
      ImageView ivInputDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivInputDelete == null) {
        break missingId;
      }

      id = R.id.llResultCount;
      LinearLayout llResultCount = ViewBindings.findChildViewById(rootView, id);
      if (llResultCount == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAllCount;
      TextView tvAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityLookHistorySearchBinding((ConstraintLayout) rootView, etSearch, historyRecyclerView, ivBack, ivInputDelete, llResultCount, llTitleBar, main, recyclerView, tvAllCount, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
