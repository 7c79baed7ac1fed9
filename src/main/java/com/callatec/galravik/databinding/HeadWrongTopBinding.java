/*
 * Gives typed access to the head_wrong_top layout, which holds three ImageViews and five TextViews
 * under a ConstraintLayout root. inflate builds the view tree and hands it to bind. bind resolves
 * every child by id before the private constructor stores them in final fields, so callers can
 * fill counts and titles directly. If a child is missing, bind throws a NullPointerException
 * naming it instead of returning a binding.
 */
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

public final class HeadWrongTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor and is non-null, because
   * bind checks each lookup before constructing.
   */
  @NonNull
  public final ImageView ivMyWrongBg;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final ImageView ivTodayWrongBg;

  @NonNull
  public final TextView tvMyWrongCount;

  @NonNull
  public final TextView tvMyWrongTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayWrongCount;

  @NonNull
  public final TextView tvTodayWrongTitle;

  /**
   * Only bind calls this constructor. It stores the references, so the fields point at the same
   * view objects that sit in the inflated tree.
   */
  private HeadWrongTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMyWrongBg, @NonNull ImageView ivSelector,
      @NonNull ImageView ivTodayWrongBg, @NonNull TextView tvMyWrongCount,
      @NonNull TextView tvMyWrongTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayWrongCount, @NonNull TextView tvTodayWrongTitle) {
    this.rootView = rootView;
    this.ivMyWrongBg = ivMyWrongBg;
    this.ivSelector = ivSelector;
    this.ivTodayWrongBg = ivTodayWrongBg;
    this.tvMyWrongCount = tvMyWrongCount;
    this.tvMyWrongTitle = tvMyWrongTitle;
    this.tvTitle = tvTitle;
    this.tvTodayWrongCount = tvTodayWrongCount;
    this.tvTodayWrongTitle = tvTodayWrongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadWrongTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadWrongTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies the root's layout params, and
    // attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.head_wrong_top, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; with a null parent it
      // throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadWrongTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup exit with one break while id keeps the id that was
    // not found.
    missingId: {
      id = R.id.ivMyWrongBg;
      ImageView ivMyWrongBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWrongBg == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      // For example, if ivSelector and tvTitle are both absent, the search stops here with id as
      // R.id.ivSelector. Only ivSelector is reported, and tvTitle is never looked up.
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.ivTodayWrongBg;
      ImageView ivTodayWrongBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTodayWrongBg == null) {
        break missingId;
      }

      id = R.id.tvMyWrongCount;
      TextView tvMyWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWrongCount == null) {
        break missingId;
      }

      id = R.id.tvMyWrongTitle;
      TextView tvMyWrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWrongTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayWrongCount;
      TextView tvTodayWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWrongCount == null) {
        break missingId;
      }

      id = R.id.tvTodayWrongTitle;
      TextView tvTodayWrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayWrongTitle == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new HeadWrongTopBinding((ConstraintLayout) rootView, ivMyWrongBg, ivSelector,
          ivTodayWrongBg, tvMyWrongCount, tvMyWrongTitle, tvTitle, tvTodayWrongCount,
          tvTodayWrongTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
