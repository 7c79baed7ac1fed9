/*
 * Wraps a tab item layout made of a relative root and two text views. The static factories inflate
 * or accept a root view and look up both required children by id. If either child is missing, they
 * throw with the missing id's resource name.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

/**
 * A view Bindings object that holds the complete layout's views.
 */
public final class TabLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabTextView;

  @NonNull
  public final TextView tvTrySee;

  private TabLayoutItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabTextView,
      @NonNull TextView tvTrySee) {
    this.rootView = rootView;
    this.tabTextView = tabTextView;
    this.tvTrySee = tvTrySee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It inflates without attaching and adds the view manually, so bind always receives the
    // layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing child's
    // id. The code after the block turns that id into a resource name for the exception.
    missingId: {
      id = R.id.tabTextView;
      TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabTextView == null) {
        break missingId;
      }

      id = R.id.tvTrySee;
      TextView tvTrySee = ViewBindings.findChildViewById(rootView, id);
      if (tvTrySee == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new TabLayoutItemBinding((RelativeLayout) rootView, tabTextView, tvTrySee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
