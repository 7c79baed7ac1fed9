/*
 * Binds the item_chapter_two layout, which matches the chapter-top item plus one more image view,
 * ivExpandEmpty. The inflate overloads build the view tree and pass its root to bind. bind finds
 * every required child by ID, in declaration order, before constructing the immutable holder. A
 * missing child raises a NullPointerException naming the first absent ID, and llRoot is the root
 * cast rather than a found child.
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

public final class ItemChapterTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivExpandEmpty;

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

  private ItemChapterTwoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivExpand,
      @NonNull ImageView ivExpandEmpty, @NonNull ImageView ivSelector,
      @NonNull ConstraintLayout llRoot, @NonNull ConstraintLayout main, @NonNull TextView tvName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivExpandEmpty = ivExpandEmpty;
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
  public static ItemChapterTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive the root's layout params from, so the
    // caller must place the returned root into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root; the parent, if
    // any, still supplies layout params, and the explicit addView below does the attach.
    View root = inflater.inflate(R.layout.item_chapter_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterTwoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, with ivExpand present
    // but ivExpandEmpty absent, the break leaves id at R.id.ivExpandEmpty, and the message names
    // that view even if later ones are also missing.
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivExpandEmpty;
      ImageView ivExpandEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandEmpty == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      // llRoot is taken from the root by cast, not looked up, so it never triggers a missing-ID
      // error and is identical to rootView.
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

      return new ItemChapterTwoBinding((ConstraintLayout) rootView, ivExpand, ivExpandEmpty,
          ivSelector, llRoot, main, tvName, tvNumber);
    }
    // Reached only after a break; the numeric id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
