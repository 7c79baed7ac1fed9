/*
 * Wraps the view tree inflated from R.layout.activity_multi_question_preview and exposes fourteen
 * of its views as typed public final fields, so callers can reach them without their own
 * findViewById calls. Both inflate overloads end in bind, which looks up each required child by id
 * in a fixed order and passes the results to the private constructor. An instance therefore exists
 * only when every lookup succeeded; otherwise bind throws and names the first view it could not
 * find. The root must be a ConstraintLayout, and it is held twice: as the private rootView
 * returned by getRoot, and as the public main field.
 */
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

/**
 * Every field is final and set once by the private constructor, so a binding keeps the same view
 * references for its whole life.
 */
public final class ActivityMultiQuestionPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAllSelector;

  @NonNull
  public final ImageView ivEyeState;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAllSelector;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomSelector;

  @NonNull
  public final LinearLayout llEyeState;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllSelector;

  @NonNull
  public final TextView tvBackStudy;

  @NonNull
  public final TextView tvEyeState;

  @NonNull
  public final TextView tvRemoveWrong;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them and relies on bind having rejected nulls first.
   */
  private ActivityMultiQuestionPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAllSelector, @NonNull ImageView ivEyeState, @NonNull View line,
      @NonNull LinearLayout llAllSelector, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomSelector, @NonNull LinearLayout llEyeState,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllSelector, @NonNull TextView tvBackStudy,
      @NonNull TextView tvEyeState, @NonNull TextView tvRemoveWrong) {
    this.rootView = rootView;
    this.ivAllSelector = ivAllSelector;
    this.ivEyeState = ivEyeState;
    this.line = line;
    this.llAllSelector = llAllSelector;
    this.llBottom = llBottom;
    this.llBottomSelector = llBottomSelector;
    this.llEyeState = llEyeState;
    this.main = main;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAllSelector = tvAllSelector;
    this.tvBackStudy = tvBackStudy;
    this.tvEyeState = tvEyeState;
    this.tvRemoveWrong = tvRemoveWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiQuestionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiQuestionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout's own root; with true it would return parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_multi_question_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiQuestionPreviewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding that
    // lookup's id, and reaching the return means every view was found. Lookups run in the order
    // written, so if ivAllSelector is found but ivEyeState is not, the block exits at the second
    // check and the error names R.id.ivEyeState.
    missingId: {
      id = R.id.ivAllSelector;
      // findChildViewById returns null when no view under rootView has this id; the declared type
      // is checked at this assignment, so a view of another class throws ClassCastException
      // instead of taking the missing-view path.
      ImageView ivAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelector == null) {
        break missingId;
      }

      id = R.id.ivEyeState;
      ImageView ivEyeState = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeState == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llAllSelector;
      LinearLayout llAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (llAllSelector == null) {
        break missingId;
      }

      // The id is ll_bottom while the field is llBottom, so searching the layout for the field
      // name will not find this view.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_selector;
      LinearLayout llBottomSelector = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSelector == null) {
        break missingId;
      }

      id = R.id.llEyeState;
      LinearLayout llEyeState = ViewBindings.findChildViewById(rootView, id);
      if (llEyeState == null) {
        break missingId;
      }

      // main is the root itself and is cast, not looked up, so id is not updated here; a root of
      // another type fails with ClassCastException rather than the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAllSelector;
      TextView tvAllSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelector == null) {
        break missingId;
      }

      id = R.id.tvBackStudy;
      TextView tvBackStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvBackStudy == null) {
        break missingId;
      }

      id = R.id.tvEyeState;
      TextView tvEyeState = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeState == null) {
        break missingId;
      }

      id = R.id.tvRemoveWrong;
      TextView tvRemoveWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveWrong == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the same root object is passed both as
      // rootView and as main.
      return new ActivityMultiQuestionPreviewBinding((ConstraintLayout) rootView, ivAllSelector,
          ivEyeState, line, llAllSelector, llBottom, llBottomSelector, llEyeState, main,
          recyclerView, titleBar, tvAllSelector, tvBackStudy, tvEyeState, tvRemoveWrong);
    }
    // getResourceName turns the failing integer id into its full resource name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException with the resource name appended; nothing here catches or
    // retries it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
