/*
 * Holds the selector image, the main container and the text view of the item_course_first layout.
 * Both inflate overloads route through bind, which resolves the three children in field order.
 * bind returns a holder only when all three are found and otherwise throws a NullPointerException
 * naming the first one missing. The root is required to be a ConstraintLayout.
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

public final class ItemCourseFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvText;

  private ItemCourseFirstBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelector,
      @NonNull ConstraintLayout main, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivSelector = ivSelector;
    this.main = main;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, while false keeps the
    // returned view the item root; attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_course_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseFirstBinding bind(@NonNull View rootView) {
    int id;
    // A break at any lookup skips the constructor; id then holds the failed view's ID, for example
    // R.id.main if ivSelector was found but main was not.
    missingId: {
      id = R.id.ivSelector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so the root itself never appears in the
      // missing-ID message.
      return new ItemCourseFirstBinding((ConstraintLayout) rootView, ivSelector, main, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
