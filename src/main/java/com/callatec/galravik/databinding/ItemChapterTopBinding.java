/*
 * Wraps the item_chapter_top layout in a holder with one final field per required view, filled
 * once by bind. Both inflate overloads funnel into bind, so a holder always comes from a fully
 * checked view tree. bind looks up the views in field order and stops at the first absent one,
 * throwing with that view's resource name. The root is cast to ConstraintLayout, so a different
 * root type fails with a ClassCastException.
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

public final class ItemChapterTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemChapterTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivExpand,
      @NonNull ImageView ivSelector, @NonNull ConstraintLayout llRoot,
      @NonNull ConstraintLayout main, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivSelector = ivSelector;
    this.llRoot = llRoot;
    this.main = main;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and false keeps the returned view the inflated
    // root; attaching is done separately below so bind still receives the item root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_chapter_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterTopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every missing view: a break skips the constructor and
    // falls through to the throw, with id naming whichever lookup failed last.
    missingId: {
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

      // No lookup here: the root itself serves as llRoot, so llRoot and rootView always refer to
      // the same view.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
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

      return new ItemChapterTopBinding((ConstraintLayout) rootView, ivExpand, ivSelector, llRoot,
          main, tvName, tvNumber);
    }
    // Turns the failing numeric ID into its resource name, so the NullPointerException message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
