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

import com.callatec.galravik.R;

/** Binds item_multi_question.xml. */
public final class ItemMultiQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final RecyclerView recyclerViewAnswer;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final LinearLayout llRemove;

  private ItemMultiQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvQuestionType, @NonNull TextView tvQuestionTitle, @NonNull RecyclerView recyclerViewAnswer, @NonNull LinearLayout llCollection, @NonNull ImageView ivCollection, @NonNull TextView tvCollection, @NonNull LinearLayout llRemove) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvQuestionType = tvQuestionType;
    this.tvQuestionTitle = tvQuestionTitle;
    this.recyclerViewAnswer = recyclerViewAnswer;
    this.llCollection = llCollection;
    this.ivCollection = ivCollection;
    this.tvCollection = tvCollection;
    this.llRemove = llRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvQuestionType;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewAnswer;
      RecyclerView recyclerViewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAnswer == null) {
        break missingId;
      }

      id = R.id.llCollection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.llRemove;
      LinearLayout llRemove = ViewBindings.findChildViewById(rootView, id);
      if (llRemove == null) {
        break missingId;
      }

      return new ItemMultiQuestionBinding((ConstraintLayout) rootView, ivCheck, tvQuestionType, tvQuestionTitle, recyclerViewAnswer, llCollection, ivCollection, tvCollection, llRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
