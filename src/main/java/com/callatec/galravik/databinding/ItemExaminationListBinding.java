/*
 * Binds the item_examination_list layout to typed references for its four TextViews. These are
 * held as public final fields beside the private ConstraintLayout root. Callers either inflate the
 * layout, which then calls bind, or pass an already inflated view straight to bind. bind looks up
 * each id in a fixed order and builds the instance only when all four are found. A missing view
 * ends binding with a NullPointerException naming its resource id, and a root that is not a
 * ConstraintLayout fails at the cast.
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

public final class ItemExaminationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLookQuestion;

  @NonNull
  public final TextView tvRightLv;

  @NonNull
  public final TextView tvStartExam;

  @NonNull
  public final TextView tvTitle;

  private ItemExaminationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLookQuestion, @NonNull TextView tvRightLv, @NonNull TextView tvStartExam,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLookQuestion = tvLookQuestion;
    this.tvRightLv = tvRightLv;
    this.tvStartExam = tvStartExam;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExaminationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view itself when asked. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ItemExaminationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_examination_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExaminationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order. If tvLookQuestion and tvRightLv exist but tvStartExam does
      // not, id holds R.id.tvStartExam when the block is left and tvTitle is never looked up.
      id = R.id.tvLookQuestion;
      TextView tvLookQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvLookQuestion == null) {
        break missingId;
      }

      id = R.id.tvRightLv;
      TextView tvRightLv = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLv == null) {
        break missingId;
      }

      id = R.id.tvStartExam;
      TextView tvStartExam = ViewBindings.findChildViewById(rootView, id);
      if (tvStartExam == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemExaminationListBinding((ConstraintLayout) rootView, tvLookQuestion, tvRightLv,
          tvStartExam, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
