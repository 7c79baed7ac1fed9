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

/** Binds item_interview_chapter_center.xml. */
public final class ItemInterviewChapterCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView lastStudy;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView arror;

  private ItemInterviewChapterCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text, @NonNull TextView lastStudy, @NonNull TextView tryAgain, @NonNull ImageView lock, @NonNull ImageView arror) {
    this.rootView = rootView;
    this.text = text;
    this.lastStudy = lastStudy;
    this.tryAgain = tryAgain;
    this.lock = lock;
    this.arror = arror;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterviewChapterCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterviewChapterCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interview_chapter_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterviewChapterCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.lastStudy;
      TextView lastStudy = ViewBindings.findChildViewById(rootView, id);
      if (lastStudy == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.arror;
      ImageView arror = ViewBindings.findChildViewById(rootView, id);
      if (arror == null) {
        break missingId;
      }

      return new ItemInterviewChapterCenterBinding((ConstraintLayout) rootView, text, lastStudy, tryAgain, lock, arror);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
