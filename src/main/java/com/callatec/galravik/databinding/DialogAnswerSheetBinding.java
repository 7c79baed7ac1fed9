/*
 * Gives typed access to the views of the dialog_answer_sheet layout. inflate builds the layout
 * detached, optionally adds it to a parent, and hands its root to bind. bind looks up fourteen
 * child views by id in a fixed order and stops at the first one absent, so a constructed binding
 * holds every field non-null. The root must be a ConstraintLayout, because bind casts it to one.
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

import com.callatec.galravik.R;

public final class DialogAnswerSheetBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDo;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivNoDo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightSame;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDo;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightSame;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private DialogAnswerSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDo, @NonNull ImageView ivError, @NonNull ImageView ivNoDo,
      @NonNull ImageView ivRight, @NonNull ImageView ivRightSame, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llReset, @NonNull RecyclerView recyclerView, @NonNull TextView tvDo,
      @NonNull TextView tvError, @NonNull TextView tvRight, @NonNull TextView tvRightSame,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDo = ivDo;
    this.ivError = ivError;
    this.ivNoDo = ivNoDo;
    this.ivRight = ivRight;
    this.ivRightSame = ivRightSame;
    this.llHead = llHead;
    this.llReset = llReset;
    this.recyclerView = recyclerView;
    this.tvDo = tvDo;
    this.tvError = tvError;
    this.tvRight = tvRight;
    this.tvRightSame = tvRightSame;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; with no parent, the layout
    // params declared on the XML root are not resolved against anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without the inflater adding the
    // view, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_answer_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // naming the first view not found, and all later lookups are skipped.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches rootView's children for the id and returns null when none
      // matches instead of throwing.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_do;
      ImageView ivDo = ViewBindings.findChildViewById(rootView, id);
      if (ivDo == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_no_do;
      ImageView ivNoDo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDo == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_same;
      ImageView ivRightSame = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSame == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_do;
      TextView tvDo = ViewBindings.findChildViewById(rootView, id);
      if (tvDo == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_same;
      TextView tvRightSame = ViewBindings.findChildViewById(rootView, id);
      if (tvRightSame == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogAnswerSheetBinding((ConstraintLayout) rootView, ivClose, ivDo, ivError,
          ivNoDo, ivRight, ivRightSame, llHead, llReset, recyclerView, tvDo, tvError, tvRight,
          tvRightSame, tvTitle);
    }
    // Turns the numeric id into its resource name for the message: if ivClose is found but iv_do
    // is not, id is still R.id.iv_do here and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
