/*
 * Holds typed references to the views of the item_chapter_three layout, so callers read fields
 * instead of repeating ID lookups. Both inflate overloads end in bind, and a caller that already
 * has an inflated root can call bind directly. bind looks up each required child in field order
 * and builds the holder only when every lookup succeeds. The first view it cannot find ends the
 * lookup with an exception that names that ID. The root must be a ConstraintLayout because bind
 * casts it.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class ItemChapterThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardToStudy;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivSelector;

  /**
   * Same object as rootView: bind fills this field by casting the root, not by an ID lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvLastDo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvToStudy;

  private ItemChapterThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardToStudy, @NonNull ImageView ivExpand, @NonNull ImageView ivSelector,
      @NonNull ConstraintLayout llRoot, @NonNull ConstraintLayout main, @NonNull TextView tvLastDo,
      @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvToStudy) {
    this.rootView = rootView;
    this.cardToStudy = cardToStudy;
    this.ivExpand = ivExpand;
    this.ivSelector = ivSelector;
    this.llRoot = llRoot;
    this.main = main;
    this.tvLastDo = tvLastDo;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvToStudy = tvToStudy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can take the root's layout params from the
    // parent and still return the item root itself, which bind needs; when requested, the view is
    // added to the parent by hand on the next line.
    View root = inflater.inflate(R.layout.item_chapter_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterThreeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block with id still set to the ID that was searched
    // for, so the code after the block knows which view was absent. For example, if cardToStudy is
    // found but ivExpand is not, id equals R.id.ivExpand at the break.
    missingId: {
      id = R.id.cardToStudy;
      CardView cardToStudy = ViewBindings.findChildViewById(rootView, id);
      if (cardToStudy == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvLastDo;
      TextView tvLastDo = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvToStudy;
      TextView tvToStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvToStudy == null) {
        break missingId;
      }

      return new ItemChapterThreeBinding((ConstraintLayout) rootView, cardToStudy, ivExpand,
          ivSelector, llRoot, main, tvLastDo, tvName, tvNumber, tvToStudy);
    }
    // This is reached only through a break; getResourceName turns the numeric ID back into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
