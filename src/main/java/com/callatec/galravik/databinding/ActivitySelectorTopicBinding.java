package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

/** Binds the views of R.layout.activity_selector_topic: my question-bank types. */
public final class ActivitySelectorTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMyTopic;

  @NonNull
  public final TextView tvAddTopic;

  private ActivitySelectorTopicBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMyTopic, @NonNull TextView tvAddTopic) {
    this.rootView = rootView;
    this.rvMyTopic = rvMyTopic;
    this.tvAddTopic = tvAddTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectorTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectorTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selector_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectorTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMyTopic;
      RecyclerView rvMyTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvMyTopic == null) {
        break missingId;
      }

      id = R.id.tvAddTopic;
      TextView tvAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTopic == null) {
        break missingId;
      }

      return new ActivitySelectorTopicBinding((ConstraintLayout) rootView, rvMyTopic, tvAddTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
