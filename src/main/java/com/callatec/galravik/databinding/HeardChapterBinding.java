/*
 * Gives typed access to the heard_chapter layout: a ConstraintLayout root with three containers,
 * one nested ConstraintLayout and eight TextViews. inflate builds the view tree and hands the root
 * to bind. bind looks up each required child by id in a fixed order, and only when all are present
 * passes them to the private constructor. Callers then fill the counts and rate through the final
 * fields and place the layout through getRoot. If a child is missing, bind throws a
 * NullPointerException naming the first one it failed to find.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class HeardChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup that bind has already checked,
   * so none of them is null.
   */
  @NonNull
  public final ConstraintLayout clObjective;

  /**
   * Declared as RelativeLayout. bind's assignment casts the found view to that class, so a view of
   * another class under this id fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llCollectionQuestion;

  @NonNull
  public final LinearLayout llDoQuestionRate;

  @NonNull
  public final RelativeLayout llWrongQuestion;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAllQuestionCount;

  @NonNull
  public final TextView tvCollectionQuestionCount;

  @NonNull
  public final TextView tvDoQuestionCount;

  @NonNull
  public final TextView tvDoQuestionRate;

  @NonNull
  public final TextView tvWrongQuestionCount;

  @NonNull
  public final TextView tvZuotishu;

  /**
   * Only bind calls this constructor. It copies the view references into final fields, so the
   * binding and the view tree share the same view objects.
   */
  private HeardChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clObjective, @NonNull RelativeLayout llCollectionQuestion,
      @NonNull LinearLayout llDoQuestionRate, @NonNull RelativeLayout llWrongQuestion,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView tvAllQuestionCount,
      @NonNull TextView tvCollectionQuestionCount, @NonNull TextView tvDoQuestionCount,
      @NonNull TextView tvDoQuestionRate, @NonNull TextView tvWrongQuestionCount,
      @NonNull TextView tvZuotishu) {
    this.rootView = rootView;
    this.clObjective = clObjective;
    this.llCollectionQuestion = llCollectionQuestion;
    this.llDoQuestionRate = llDoQuestionRate;
    this.llWrongQuestion = llWrongQuestion;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvAllQuestionCount = tvAllQuestionCount;
    this.tvCollectionQuestionCount = tvCollectionQuestionCount;
    this.tvDoQuestionCount = tvDoQuestionCount;
    this.tvDoQuestionRate = tvDoQuestionRate;
    this.tvWrongQuestionCount = tvWrongQuestionCount;
    this.tvZuotishu = tvZuotishu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeardChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached, so the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeardChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only shapes the root's layout params, and the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.heard_chapter, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException. Attaching happens before bind, so a failing bind leaves the root
      // already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeardChapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the id just tried,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.clObjective;
      // findChildViewById searches the views below the root and returns null when none carries the
      // id. The typed assignment then casts whatever it found.
      ConstraintLayout clObjective = ViewBindings.findChildViewById(rootView, id);
      if (clObjective == null) {
        break missingId;
      }

      id = R.id.llCollectionQuestion;
      RelativeLayout llCollectionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionQuestion == null) {
        break missingId;
      }

      id = R.id.llDoQuestionRate;
      LinearLayout llDoQuestionRate = ViewBindings.findChildViewById(rootView, id);
      if (llDoQuestionRate == null) {
        break missingId;
      }

      id = R.id.llWrongQuestion;
      RelativeLayout llWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llWrongQuestion == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvAllQuestionCount;
      TextView tvAllQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvCollectionQuestionCount;
      TextView tvCollectionQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvDoQuestionCount;
      TextView tvDoQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoQuestionCount == null) {
        break missingId;
      }

      // For example, if only tvDoQuestionRate is missing, the eight lookups above it succeed, id
      // is left as R.id.tvDoQuestionRate, and the message names that resource.
      id = R.id.tvDoQuestionRate;
      TextView tvDoQuestionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDoQuestionRate == null) {
        break missingId;
      }

      id = R.id.tvWrongQuestionCount;
      TextView tvWrongQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvZuotishu;
      TextView tvZuotishu = ViewBindings.findChildViewById(rootView, id);
      if (tvZuotishu == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than a missing-view message.
      return new HeardChapterBinding((ConstraintLayout) rootView, clObjective,
          llCollectionQuestion, llDoQuestionRate, llWrongQuestion, textView, textView2,
          tvAllQuestionCount, tvCollectionQuestionCount, tvDoQuestionCount, tvDoQuestionRate,
          tvWrongQuestionCount, tvZuotishu);
    }
    // This point is reached only through a break. getResourceName converts the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means inflate and bind never hand back a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
