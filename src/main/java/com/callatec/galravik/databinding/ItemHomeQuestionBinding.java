/*
 * Binds the item_home_question layout to eighteen typed child views under a ConstraintLayout root.
 * These are five ImageViews, four LinearLayouts, a ProgressBar, seven AppCompatTextViews and one
 * plain View. inflate produces the view tree and passes it to bind, the only caller of the private
 * constructor. bind resolves the eighteen ids in declaration order and stops at the first absent
 * one with a NullPointerException that carries its resource name. Every field is final and
 * non-null once construction succeeds, so code using a binding needs no null checks on them.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class ItemHomeQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivJoinQuestion;

  @NonNull
  public final ImageView ivLastStudy;

  @NonNull
  public final ImageView ivOpenOrClose;

  @NonNull
  public final ImageView ivStartPlay;

  @NonNull
  public final ImageView ivState;

  /**
   * Like several fields here, its id (ll_hide_btn) differs in spelling from the field name, so
   * search layouts and error messages by the id.
   */
  @NonNull
  public final LinearLayout llHideBtn;

  @NonNull
  public final LinearLayout llJoinQuestion;

  @NonNull
  public final LinearLayout llStartPlay;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * tvCount and the other text fields are AppCompatTextView, so the views found under these ids
   * must be AppCompatTextView instances or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvJoinQuestion;

  @NonNull
  public final AppCompatTextView tvStartPlay;

  @NonNull
  public final AppCompatTextView tvTag1;

  @NonNull
  public final AppCompatTextView tvTag2;

  @NonNull
  public final AppCompatTextView tvTag3;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain View, so any element type with id view_kong satisfies the lookup.
   */
  @NonNull
  public final View viewKong;

  /**
   * Arguments arrive in the same order bind resolves them. Keeping that order when adding a view
   * avoids swapping two same-typed fields such as tvTag1 and tvTag2.
   */
  private ItemHomeQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivJoinQuestion, @NonNull ImageView ivLastStudy,
      @NonNull ImageView ivOpenOrClose, @NonNull ImageView ivStartPlay, @NonNull ImageView ivState,
      @NonNull LinearLayout llHideBtn, @NonNull LinearLayout llJoinQuestion,
      @NonNull LinearLayout llStartPlay, @NonNull LinearLayout llTag,
      @NonNull ProgressBar pbProgress, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvJoinQuestion, @NonNull AppCompatTextView tvStartPlay,
      @NonNull AppCompatTextView tvTag1, @NonNull AppCompatTextView tvTag2,
      @NonNull AppCompatTextView tvTag3, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewKong) {
    this.rootView = rootView;
    this.ivJoinQuestion = ivJoinQuestion;
    this.ivLastStudy = ivLastStudy;
    this.ivOpenOrClose = ivOpenOrClose;
    this.ivStartPlay = ivStartPlay;
    this.ivState = ivState;
    this.llHideBtn = llHideBtn;
    this.llJoinQuestion = llJoinQuestion;
    this.llStartPlay = llStartPlay;
    this.llTag = llTag;
    this.pbProgress = pbProgress;
    this.tvCount = tvCount;
    this.tvJoinQuestion = tvJoinQuestion;
    this.tvStartPlay = tvStartPlay;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
    this.viewKong = viewKong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; attachToParent true with a null parent throws at addView, not during
   * inflation.
   */
  @NonNull
  public static ItemHomeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing several views reports only the first. If
      // both ivLastStudy and tvTitle were absent, the exception names ivLastStudy.
      id = R.id.ivJoinQuestion;
      ImageView ivJoinQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinQuestion == null) {
        break missingId;
      }

      id = R.id.ivLastStudy;
      ImageView ivLastStudy = ViewBindings.findChildViewById(rootView, id);
      if (ivLastStudy == null) {
        break missingId;
      }

      // The id is iv_open_or_close while the field is ivOpenOrClose; a failure here puts the
      // underscore id in the message.
      id = R.id.iv_open_or_close;
      ImageView ivOpenOrClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenOrClose == null) {
        break missingId;
      }

      id = R.id.ivStartPlay;
      ImageView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPlay == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_hide_btn;
      LinearLayout llHideBtn = ViewBindings.findChildViewById(rootView, id);
      if (llHideBtn == null) {
        break missingId;
      }

      id = R.id.llJoinQuestion;
      LinearLayout llJoinQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llJoinQuestion == null) {
        break missingId;
      }

      id = R.id.llStartPlay;
      LinearLayout llStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (llStartPlay == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      // The only ProgressBar lookup. A view of another class under pb_progress fails with
      // ClassCastException rather than taking the missing-view path.
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvJoinQuestion;
      AppCompatTextView tvJoinQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinQuestion == null) {
        break missingId;
      }

      id = R.id.tvStartPlay;
      AppCompatTextView tvStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlay == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      AppCompatTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      AppCompatTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      // Each tag is a separate required lookup. If tvTag3 is removed from the layout, bind throws
      // naming tvTag3 even though tvTag1 and tvTag2 were found.
      id = R.id.tvTag3;
      AppCompatTextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_kong;
      View viewKong = ViewBindings.findChildViewById(rootView, id);
      if (viewKong == null) {
        break missingId;
      }

      // All eighteen lookups have succeeded when this line runs; the argument list must match the
      // constructor's order exactly.
      return new ItemHomeQuestionBinding((ConstraintLayout) rootView, ivJoinQuestion, ivLastStudy,
          ivOpenOrClose, ivStartPlay, ivState, llHideBtn, llJoinQuestion, llStartPlay, llTag,
          pbProgress, tvCount, tvJoinQuestion, tvStartPlay, tvTag1, tvTag2, tvTag3, tvTitle,
          viewKong);
    }
    // id holds whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
