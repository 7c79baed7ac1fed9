/*
 * Wraps the dialog_sex_choose layout so that three ConstraintLayout option rows and a cancel text
 * become public fields, resolved once in bind and held for the binding's life. inflate with only
 * an inflater inflates detached, the three-argument form may add the root to a parent, and both
 * hand the root to bind. bind checks the four ids in declaration order and throws
 * NullPointerException with the resource name of the first one missing.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.R;

public final class DialogSexChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSexBoy;

  @NonNull
  public final ConstraintLayout clSexGril;

  @NonNull
  public final ConstraintLayout clSexNo;

  @NonNull
  public final TextView tvCancel;

  private DialogSexChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSexBoy, @NonNull ConstraintLayout clSexGril,
      @NonNull ConstraintLayout clSexNo, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clSexBoy = clSexBoy;
    this.clSexGril = clSexGril;
    this.clSexNo = clSexNo;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sex_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both cl_sex_boy and tv_cancel were absent, the break here leaves id at cl_sex_boy, so
      // only that name appears in the error.
      id = R.id.cl_sex_boy;
      ConstraintLayout clSexBoy = ViewBindings.findChildViewById(rootView, id);
      if (clSexBoy == null) {
        break missingId;
      }

      id = R.id.cl_sex_gril;
      ConstraintLayout clSexGril = ViewBindings.findChildViewById(rootView, id);
      if (clSexGril == null) {
        break missingId;
      }

      id = R.id.cl_sex_no;
      ConstraintLayout clSexNo = ViewBindings.findChildViewById(rootView, id);
      if (clSexNo == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException after all lookups have passed.
      return new DialogSexChooseBinding((ConstraintLayout) rootView, clSexBoy, clSexGril, clSexNo,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
