/*
 * Wraps the inflated exercise-screen layout and holds a final, typed reference to each of its 42
 * named views plus the root. Creation runs from inflate, which turns the layout resource into a
 * view tree, into bind, which looks up every required id below the root in a fixed order. bind
 * either builds the holder or throws on the first id it cannot find, so a partly filled holder
 * never exists. After construction the references never change, and callers read the public fields
 * and getRoot instead of repeating findViewById calls.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callatec.galravik.R;

/**
 * Is final and has only a private constructor, so the static inflate and bind methods are the only
 * way to get an instance, and every instance has passed the full set of lookups in bind.
 */
public final class FragmentExerciseBinding implements ViewBinding {
  /**
   * Is kept private and exposed through getRoot, which fixes the root's type as ConstraintLayout
   * for the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field's declared type is the type bind asks findChildViewById to return for that
   * id; changing a field's type here without changing the matching local in bind will not compile,
   * and a layout view not assignable to that type fails with a ClassCastException inside bind.
   */
  @NonNull
  public final AppCompatTextView btnMultipleBtn;

  @NonNull
  public final TextView btnSubjectMultipleBtn;

  @NonNull
  public final ConstraintLayout clGroupView;

  @NonNull
  public final ConstraintLayout clMyAnswerStateLine;

  @NonNull
  public final RecyclerView customizeRecyclerview;

  @NonNull
  public final EditText etSubjectiveInput;

  /**
   * Is typed as plain View, so only View methods are available without a cast, whatever concrete
   * widget the layout uses.
   */
  @NonNull
  public final View ivMyAnswerStateLine;

  @NonNull
  public final LinearLayout llAnalysis;

  @NonNull
  public final LinearLayout llAnswerAll;

  /**
   * Despite the ll prefix that the LinearLayout fields share, this one is a RelativeLayout; go by
   * the declared type, not the prefix.
   */
  @NonNull
  public final RelativeLayout llCenterView;

  @NonNull
  public final LinearLayout llGroupBottomTop;

  @NonNull
  public final LinearLayout llReferenceAnswer;

  @NonNull
  public final LinearLayout llRefreshTip;

  /**
   * Is a ConstraintLayout, not a LinearLayout, even though it carries the ll prefix.
   */
  @NonNull
  public final ConstraintLayout llSubjectiveInputAnswer;

  @NonNull
  public final LinearLayout llSubjectiveListText;

  /**
   * Is a text view, not a layout, so text calls work on it directly despite the ll prefix.
   */
  @NonNull
  public final AppCompatTextView llSubjectiveTitle;

  @NonNull
  public final LinearLayout llWrongTip;

  @NonNull
  public final LinearLayout llWrongTipGroup;

  @NonNull
  public final RecyclerView recyclerViewGroup;

  @NonNull
  public final RecyclerView recyclerViewOption;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final AppCompatTextView tvAnalysis;

  @NonNull
  public final TextView tvGroupCountAll;

  @NonNull
  public final TextView tvGroupCountCurrent;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final AppCompatTextView tvMyAnswer;

  @NonNull
  public final AppCompatTextView tvMyAnswerState;

  @NonNull
  public final AppCompatTextView tvMyAnswerStateText;

  @NonNull
  public final AppCompatTextView tvQuestionTitleRichText;

  @NonNull
  public final AppCompatTextView tvQuestionTitleRichTextGroup;

  @NonNull
  public final AppCompatTextView tvQuestionType;

  @NonNull
  public final AppCompatTextView tvReferenceAnswer;

  @NonNull
  public final AppCompatTextView tvRightAnswer;

  @NonNull
  public final AppCompatTextView tvSubjectAnswerTitle;

  @NonNull
  public final TextView tvSubjectiveAnswer;

  @NonNull
  public final RelativeLayout viewBottomGroup;

  /**
   * Is a plain View like ivMyAnswerStateLine; its name is spelled viewShodow, matching the
   * view_shodow id that bind looks up.
   */
  @NonNull
  public final View viewShodow;

  /**
   * Is a NestedScrollView, so it holds a single direct child as that class requires, and
   * scrollView above has the same type.
   */
  @NonNull
  public final NestedScrollView viewTopGroup;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final LinearLayout zhuguantidatibuju;

  /**
   * Stores exactly what bind passes and does no null checks of its own; the non-null guarantee
   * rests entirely on bind checking each lookup before calling here.
   */
  private FragmentExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnMultipleBtn, @NonNull TextView btnSubjectMultipleBtn,
      @NonNull ConstraintLayout clGroupView, @NonNull ConstraintLayout clMyAnswerStateLine,
      @NonNull RecyclerView customizeRecyclerview, @NonNull EditText etSubjectiveInput,
      @NonNull View ivMyAnswerStateLine, @NonNull LinearLayout llAnalysis,
      @NonNull LinearLayout llAnswerAll, @NonNull RelativeLayout llCenterView,
      @NonNull LinearLayout llGroupBottomTop, @NonNull LinearLayout llReferenceAnswer,
      @NonNull LinearLayout llRefreshTip, @NonNull ConstraintLayout llSubjectiveInputAnswer,
      @NonNull LinearLayout llSubjectiveListText, @NonNull AppCompatTextView llSubjectiveTitle,
      @NonNull LinearLayout llWrongTip, @NonNull LinearLayout llWrongTipGroup,
      @NonNull RecyclerView recyclerViewGroup, @NonNull RecyclerView recyclerViewOption,
      @NonNull RecyclerView rvImage, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAddImage, @NonNull AppCompatTextView tvAnalysis,
      @NonNull TextView tvGroupCountAll, @NonNull TextView tvGroupCountCurrent,
      @NonNull TextView tvInputCount, @NonNull AppCompatTextView tvMyAnswer,
      @NonNull AppCompatTextView tvMyAnswerState, @NonNull AppCompatTextView tvMyAnswerStateText,
      @NonNull AppCompatTextView tvQuestionTitleRichText,
      @NonNull AppCompatTextView tvQuestionTitleRichTextGroup,
      @NonNull AppCompatTextView tvQuestionType, @NonNull AppCompatTextView tvReferenceAnswer,
      @NonNull AppCompatTextView tvRightAnswer, @NonNull AppCompatTextView tvSubjectAnswerTitle,
      @NonNull TextView tvSubjectiveAnswer, @NonNull RelativeLayout viewBottomGroup,
      @NonNull View viewShodow, @NonNull NestedScrollView viewTopGroup,
      @NonNull ViewPager2 viewpager, @NonNull LinearLayout zhuguantidatibuju) {
    // The assignments are independent, so their order has no effect; each parameter only has to
    // reach the field of the same name.
    this.rootView = rootView;
    this.btnMultipleBtn = btnMultipleBtn;
    this.btnSubjectMultipleBtn = btnSubjectMultipleBtn;
    this.clGroupView = clGroupView;
    this.clMyAnswerStateLine = clMyAnswerStateLine;
    this.customizeRecyclerview = customizeRecyclerview;
    this.etSubjectiveInput = etSubjectiveInput;
    this.ivMyAnswerStateLine = ivMyAnswerStateLine;
    this.llAnalysis = llAnalysis;
    this.llAnswerAll = llAnswerAll;
    this.llCenterView = llCenterView;
    this.llGroupBottomTop = llGroupBottomTop;
    this.llReferenceAnswer = llReferenceAnswer;
    this.llRefreshTip = llRefreshTip;
    this.llSubjectiveInputAnswer = llSubjectiveInputAnswer;
    this.llSubjectiveListText = llSubjectiveListText;
    this.llSubjectiveTitle = llSubjectiveTitle;
    this.llWrongTip = llWrongTip;
    this.llWrongTipGroup = llWrongTipGroup;
    this.recyclerViewGroup = recyclerViewGroup;
    this.recyclerViewOption = recyclerViewOption;
    this.rvImage = rvImage;
    this.scrollView = scrollView;
    this.tvAddImage = tvAddImage;
    this.tvAnalysis = tvAnalysis;
    this.tvGroupCountAll = tvGroupCountAll;
    this.tvGroupCountCurrent = tvGroupCountCurrent;
    this.tvInputCount = tvInputCount;
    this.tvMyAnswer = tvMyAnswer;
    this.tvMyAnswerState = tvMyAnswerState;
    this.tvMyAnswerStateText = tvMyAnswerStateText;
    this.tvQuestionTitleRichText = tvQuestionTitleRichText;
    this.tvQuestionTitleRichTextGroup = tvQuestionTitleRichTextGroup;
    this.tvQuestionType = tvQuestionType;
    this.tvReferenceAnswer = tvReferenceAnswer;
    this.tvRightAnswer = tvRightAnswer;
    this.tvSubjectAnswerTitle = tvSubjectAnswerTitle;
    this.tvSubjectiveAnswer = tvSubjectiveAnswer;
    this.viewBottomGroup = viewBottomGroup;
    this.viewShodow = viewShodow;
    this.viewTopGroup = viewTopGroup;
    this.viewpager = viewpager;
    this.zhuguantidatibuju = zhuguantidatibuju;
  }

  /**
   * Returns the same root that bind received, which is the view a fragment or activity should use
   * as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built without parent layout params and attached
   * to nothing; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly; with false, a null parent is accepted.
   */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false so that inflate returns the layout's own root
    // rather than the parent; bind needs that root, and passing true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_exercise, parent, false);
    // Attaching by hand after inflation adds the root as the parent's last child, while the layout
    // params worked out from parent during inflation are kept.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sends the new tree through the same checks as a tree inflated elsewhere, so both paths fail
    // the same way on a missing view.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an equivalent tree: it is cast to ConstraintLayout
   * at the end, so any other root type throws ClassCastException, but only after every id has been
   * found.
   */
  @NonNull
  public static FragmentExerciseBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only the
    // final return leaves the block any other way, so reaching the code below always means a
    // lookup returned null.
    missingId: {
      // id is set before each lookup rather than after, so when a break happens id still names the
      // view that was not found.
      id = R.id.btnMultipleBtn;
      // findChildViewById is generic and infers its return type from this local, so the cast to
      // AppCompatTextView happens at this assignment.
      AppCompatTextView btnMultipleBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnMultipleBtn == null) {
        break missingId;
      }

      id = R.id.btnSubjectMultipleBtn;
      TextView btnSubjectMultipleBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnSubjectMultipleBtn == null) {
        break missingId;
      }

      id = R.id.clGroupView;
      ConstraintLayout clGroupView = ViewBindings.findChildViewById(rootView, id);
      if (clGroupView == null) {
        break missingId;
      }

      id = R.id.clMyAnswerStateLine;
      ConstraintLayout clMyAnswerStateLine = ViewBindings.findChildViewById(rootView, id);
      if (clMyAnswerStateLine == null) {
        break missingId;
      }

      id = R.id.customizeRecyclerview;
      RecyclerView customizeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (customizeRecyclerview == null) {
        break missingId;
      }

      id = R.id.etSubjectiveInput;
      EditText etSubjectiveInput = ViewBindings.findChildViewById(rootView, id);
      if (etSubjectiveInput == null) {
        break missingId;
      }

      id = R.id.ivMyAnswerStateLine;
      View ivMyAnswerStateLine = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAnswerStateLine == null) {
        break missingId;
      }

      id = R.id.llAnalysis;
      LinearLayout llAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysis == null) {
        break missingId;
      }

      id = R.id.llAnswerAll;
      LinearLayout llAnswerAll = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerAll == null) {
        break missingId;
      }

      id = R.id.llCenterView;
      RelativeLayout llCenterView = ViewBindings.findChildViewById(rootView, id);
      if (llCenterView == null) {
        break missingId;
      }

      id = R.id.llGroupBottomTop;
      LinearLayout llGroupBottomTop = ViewBindings.findChildViewById(rootView, id);
      if (llGroupBottomTop == null) {
        break missingId;
      }

      id = R.id.llReferenceAnswer;
      LinearLayout llReferenceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llReferenceAnswer == null) {
        break missingId;
      }

      // Ids in the layout use mixed naming: ll_refresh_tip maps to the camel-case field
      // llRefreshTip, as do ll_wrong_tip, ll_wrong_tip_group, tv_subject_answer_title and
      // view_shodow further down.
      id = R.id.ll_refresh_tip;
      LinearLayout llRefreshTip = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshTip == null) {
        break missingId;
      }

      id = R.id.llSubjectiveInputAnswer;
      ConstraintLayout llSubjectiveInputAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectiveInputAnswer == null) {
        break missingId;
      }

      id = R.id.llSubjectiveListText;
      LinearLayout llSubjectiveListText = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectiveListText == null) {
        break missingId;
      }

      id = R.id.llSubjectiveTitle;
      AppCompatTextView llSubjectiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubjectiveTitle == null) {
        break missingId;
      }

      id = R.id.ll_wrong_tip;
      LinearLayout llWrongTip = ViewBindings.findChildViewById(rootView, id);
      if (llWrongTip == null) {
        break missingId;
      }

      id = R.id.ll_wrong_tip_group;
      LinearLayout llWrongTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (llWrongTipGroup == null) {
        break missingId;
      }

      id = R.id.recyclerViewGroup;
      RecyclerView recyclerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroup == null) {
        break missingId;
      }

      id = R.id.recyclerViewOption;
      RecyclerView recyclerViewOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOption == null) {
        break missingId;
      }

      id = R.id.rvImage;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      // scrollView and viewTopGroup are looked up separately by their own ids, so both must exist
      // in the tree, even though they have the same type.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAddImage;
      TextView tvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = R.id.tvAnalysis;
      AppCompatTextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvGroupCountAll;
      TextView tvGroupCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCountAll == null) {
        break missingId;
      }

      id = R.id.tvGroupCountCurrent;
      TextView tvGroupCountCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCountCurrent == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tvMyAnswer;
      AppCompatTextView tvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.tvMyAnswerState;
      AppCompatTextView tvMyAnswerState = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswerState == null) {
        break missingId;
      }

      id = R.id.tvMyAnswerStateText;
      AppCompatTextView tvMyAnswerStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswerStateText == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitleRichText;
      AppCompatTextView tvQuestionTitleRichText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitleRichText == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitleRichTextGroup;
      AppCompatTextView tvQuestionTitleRichTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitleRichTextGroup == null) {
        break missingId;
      }

      id = R.id.tvQuestionType;
      AppCompatTextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tvReferenceAnswer;
      AppCompatTextView tvReferenceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceAnswer == null) {
        break missingId;
      }

      id = R.id.tvRightAnswer;
      AppCompatTextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_subject_answer_title;
      AppCompatTextView tvSubjectAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tvSubjectiveAnswer;
      TextView tvSubjectiveAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectiveAnswer == null) {
        break missingId;
      }

      id = R.id.viewBottomGroup;
      RelativeLayout viewBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGroup == null) {
        break missingId;
      }

      id = R.id.view_shodow;
      View viewShodow = ViewBindings.findChildViewById(rootView, id);
      if (viewShodow == null) {
        break missingId;
      }

      id = R.id.viewTopGroup;
      NestedScrollView viewTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewTopGroup == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Is the last lookup; if every earlier id was found and only this one is missing, the error
      // names zhuguantidatibuju.
      id = R.id.zhuguantidatibuju;
      LinearLayout zhuguantidatibuju = ViewBindings.findChildViewById(rootView, id);
      if (zhuguantidatibuju == null) {
        break missingId;
      }

      // Is reached only when all 42 lookups returned non-null values, so every constructor
      // argument satisfies its NonNull annotation; the root cast is the one check left at this
      // point.
      return new FragmentExerciseBinding((ConstraintLayout) rootView, btnMultipleBtn,
          btnSubjectMultipleBtn, clGroupView, clMyAnswerStateLine, customizeRecyclerview,
          etSubjectiveInput, ivMyAnswerStateLine, llAnalysis, llAnswerAll, llCenterView,
          llGroupBottomTop, llReferenceAnswer, llRefreshTip, llSubjectiveInputAnswer,
          llSubjectiveListText, llSubjectiveTitle, llWrongTip, llWrongTipGroup, recyclerViewGroup,
          recyclerViewOption, rvImage, scrollView, tvAddImage, tvAnalysis, tvGroupCountAll,
          tvGroupCountCurrent, tvInputCount, tvMyAnswer, tvMyAnswerState, tvMyAnswerStateText,
          tvQuestionTitleRichText, tvQuestionTitleRichTextGroup, tvQuestionType, tvReferenceAnswer,
          tvRightAnswer, tvSubjectAnswerTitle, tvSubjectiveAnswer, viewBottomGroup, viewShodow,
          viewTopGroup, viewpager, zhuguantidatibuju);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form that
    // Resources returns. For example, if llAnalysis and tvAnalysis are both missing, the break at
    // llAnalysis comes first, so the name reported is the one for llAnalysis, and tvAnalysis is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a
    // half-bound screen; only one missing id is reported per failure, even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
