package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callatec.galravik.R;

/** Binds activity_revise_wrong_question_exercises.xml. */
public final class ActivityReviseWrongQuestionExercisesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPageAll;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final LinearLayout llAnswerCard;

  private ActivityReviseWrongQuestionExercisesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout titleBar, @NonNull AppCompatImageView ivBack, @NonNull TextView tvPage, @NonNull TextView tvPageAll, @NonNull ProgressBar pbProgress, @NonNull ViewPager2 viewpager, @NonNull LinearLayout llAnswerCard) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvPage = tvPage;
    this.tvPageAll = tvPageAll;
    this.pbProgress = pbProgress;
    this.viewpager = viewpager;
    this.llAnswerCard = llAnswerCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviseWrongQuestionExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviseWrongQuestionExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_revise_wrong_question_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviseWrongQuestionExercisesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvPageAll;
      TextView tvPageAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPageAll == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.llAnswerCard;
      LinearLayout llAnswerCard = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerCard == null) {
        break missingId;
      }

      return new ActivityReviseWrongQuestionExercisesBinding((ConstraintLayout) rootView, titleBar, ivBack, tvPage, tvPageAll, pbProgress, viewpager, llAnswerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
