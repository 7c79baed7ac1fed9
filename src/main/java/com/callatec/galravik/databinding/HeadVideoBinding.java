/*
 * Gives typed access to the head_video layout. inflate builds the view tree, and bind finds the
 * required children by id in a fixed order. The private constructor then stores them, with the
 * root, in final fields. Callers use those fields to fill the texts, progress bar and containers,
 * and use getRoot to place the layout.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class HeadVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final LinearLayout llLivingBg;

  /**
   * Typed as ProgressBar. bind's assignment casts the found view to this class, so a view of
   * another class under this id fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar pbDialogMessageProgress;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvClassProgress;

  @NonNull
  public final TextView tvTitle;

  private HeadVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDetail,
      @NonNull TextView liveName, @NonNull LinearLayout llLivingBg,
      @NonNull ProgressBar pbDialogMessageProgress, @NonNull TextView tvAllTime,
      @NonNull TextView tvClassProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.liveName = liveName;
    this.llLivingBg = llLivingBg;
    this.pbDialogMessageProgress = pbDialogMessageProgress;
    this.tvAllTime = tvAllTime;
    this.tvClassProgress = tvClassProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached, so the caller
    // adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_video, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here. Because attaching
    // happens before bind, a failing bind leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried.
    // The lookups run in the order below, so when several views are missing, the first one in that
    // order is reported.
    missingId: {
      id = R.id.clDetail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.liveName;
      TextView liveName = ViewBindings.findChildViewById(rootView, id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.ll_living_bg;
      LinearLayout llLivingBg = ViewBindings.findChildViewById(rootView, id);
      if (llLivingBg == null) {
        break missingId;
      }

      id = R.id.pb_dialog_message_progress;
      ProgressBar pbDialogMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDialogMessageProgress == null) {
        break missingId;
      }

      id = R.id.tvAllTime;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tvClassProgress;
      TextView tvClassProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvClassProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than a missing-view message.
      return new HeadVideoBinding((ConstraintLayout) rootView, clDetail, liveName, llLivingBg,
          pbDialogMessageProgress, tvAllTime, tvClassProgress, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
