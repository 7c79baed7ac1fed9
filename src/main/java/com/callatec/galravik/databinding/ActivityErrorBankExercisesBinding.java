/*
 * Binds the activity_error_bank_exercises layout. It exposes a back icon, a row of clickable
 * LinearLayout groups, a progress bar, page counters and a ViewPager2 as typed final fields. Both
 * inflate overloads produce a root and pass it to bind. bind looks up fifteen views in a fixed
 * order and constructs the binding only when all of them are present. Otherwise it stops at the
 * first missing one and throws, naming that id. The binding has no behaviour beyond holding the
 * references; listeners and content must be set on these views by callers.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityErrorBankExercisesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, a narrower type than the ImageView used for ivCollection. The
   * view under R.id.ivBack must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final LinearLayout llAnswerCard;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llFuXi;

  @NonNull
  public final LinearLayout llMultiQuestionPreview;

  @NonNull
  public final LinearLayout llWrongRemove;

  /**
   * Not a lookup: bind stores the root here, so it is the same object as the private rootView
   * returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * A ConstraintLayout, not a dedicated title widget, as the lookup type in bind declares.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPageAll;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Called only from bind with every view already resolved; rootView and main are the same object.
   */
  private ActivityErrorBankExercisesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivCollection,
      @NonNull LinearLayout llAnswerCard, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llFuXi,
      @NonNull LinearLayout llMultiQuestionPreview, @NonNull LinearLayout llWrongRemove,
      @NonNull ConstraintLayout main, @NonNull ProgressBar pbProgress,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvCollection, @NonNull TextView tvPage,
      @NonNull TextView tvPageAll, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCollection = ivCollection;
    this.llAnswerCard = llAnswerCard;
    this.llBottomBar = llBottomBar;
    this.llCollection = llCollection;
    this.llFuXi = llFuXi;
    this.llMultiQuestionPreview = llMultiQuestionPreview;
    this.llWrongRemove = llWrongRemove;
    this.main = main;
    this.pbProgress = pbProgress;
    this.titleBar = titleBar;
    this.tvCollection = tvCollection;
    this.tvPage = tvPage;
    this.tvPageAll = tvPageAll;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBankExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: passing attachToParent true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityErrorBankExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind expects. The parent
    // argument is still used, but only for the root's layout params.
    View root = inflater.inflate(R.layout.activity_error_bank_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resource ids mix snake_case and camelCase. For example, llAnswerCard comes from
   * R.id.ll_answer_card, while llBottomBar comes from R.id.llBottomBar. A failure message uses the
   * id spelling, not the field name.
   */
  @NonNull
  public static ActivityErrorBankExercisesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null result breaks out of this block with id naming the lookup that failed; the return
    // inside the block is reached only when all lookups pass.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      // If ll_answer_card is absent, the lookups for llBottomBar and the later views never run, so
      // only id/ll_answer_card is reported even if more views are missing.
      id = R.id.ll_answer_card;
      LinearLayout llAnswerCard = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerCard == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.llFuXi;
      LinearLayout llFuXi = ViewBindings.findChildViewById(rootView, id);
      if (llFuXi == null) {
        break missingId;
      }

      id = R.id.ll_multi_question_preview;
      LinearLayout llMultiQuestionPreview = ViewBindings.findChildViewById(rootView, id);
      if (llMultiQuestionPreview == null) {
        break missingId;
      }

      id = R.id.ll_wrong_remove;
      LinearLayout llWrongRemove = ViewBindings.findChildViewById(rootView, id);
      if (llWrongRemove == null) {
        break missingId;
      }

      // Cast rather than searched for, because findChildViewById looks only at views below the
      // root. This throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // The search is by id alone. A view named titleBar that is not a ConstraintLayout still ends
      // in a ClassCastException, not in the missing-view message.
      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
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

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityErrorBankExercisesBinding((ConstraintLayout) rootView, ivBack, ivCollection,
          llAnswerCard, llBottomBar, llCollection, llFuXi, llMultiQuestionPreview, llWrongRemove,
          main, pbProgress, titleBar, tvCollection, tvPage, tvPageAll, viewpager);
    }
    // Converts the failed id into its full package:id/name string. For example, a layout lacking
    // pb_progress gives a message ending in id/pb_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
