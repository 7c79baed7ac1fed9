/*
 * Binds the foot_view_empty layout, whose only bound view is the root itself. bind performs no
 * child lookup. It checks rootView for null and uses the same ConstraintLayout object for both the
 * root and footEmpty.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callatec.galravik.R;

public final class FootViewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout footEmpty;

  private FootViewEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footEmpty) {
    this.rootView = rootView;
    this.footEmpty = footEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootViewEmptyBinding bind(@NonNull View rootView) {
    // Without a child lookup, this explicit check is the only guard against a null root; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // footEmpty and getRoot therefore return the same object; a root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout footEmpty = (ConstraintLayout) rootView;

    return new FootViewEmptyBinding((ConstraintLayout) rootView, footEmpty);
  }
}
