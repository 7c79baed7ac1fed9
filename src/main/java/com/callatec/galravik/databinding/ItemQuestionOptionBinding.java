package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

/** Binds item_question_option.xml. */
public final class ItemQuestionOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView ivOptionImage;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final ImageView ivOptionStatus;

  @NonNull
  public final TextView tvClick;

  private ItemQuestionOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main, @NonNull TextView ivOptionImage, @NonNull TextView tvOption, @NonNull ImageView ivOptionStatus, @NonNull TextView tvClick) {
    this.rootView = rootView;
    this.main = main;
    this.ivOptionImage = ivOptionImage;
    this.tvOption = tvOption;
    this.ivOptionStatus = ivOptionStatus;
    this.tvClick = tvClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ivOptionImage;
      TextView ivOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionImage == null) {
        break missingId;
      }

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.ivOptionStatus;
      ImageView ivOptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionStatus == null) {
        break missingId;
      }

      id = R.id.tvClick;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      return new ItemQuestionOptionBinding((ConstraintLayout) rootView, main, ivOptionImage, tvOption, ivOptionStatus, tvClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
