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

import com.callatec.galravik.view.CodeEditText;
import com.callatec.galravik.R;

/** Binds the views of R.layout.activity_login_check_code, the SMS code entry. */
public final class ActivityLoginCheckCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeEditText etCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReSend;

  private ActivityLoginCheckCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CodeEditText etCode, @NonNull TextView tvPhone, @NonNull TextView tvReSend) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tvPhone = tvPhone;
    this.tvReSend = tvReSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCheckCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_check_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCheckCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etCode;
      CodeEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvReSend;
      TextView tvReSend = ViewBindings.findChildViewById(rootView, id);
      if (tvReSend == null) {
        break missingId;
      }

      return new ActivityLoginCheckCodeBinding((ConstraintLayout) rootView, etCode, tvPhone, tvReSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
