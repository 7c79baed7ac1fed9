package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callatec.galravik.R;

/**
 * A view binding class for the layout file {@code input_live_comment.xml}.
 */
public final class InputLiveCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSemdComment;

  @NonNull
  public final EditText etInputComment;

  private InputLiveCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSemdComment, @NonNull EditText etInputComment) {
    this.rootView = rootView;
    this.btnSemdComment = btnSemdComment;
    this.etInputComment = etInputComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_live_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputLiveCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSemdComment;
      TextView btnSemdComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSemdComment == null) {
        break missingId;
      }

      id = R.id.etInputComment;
      EditText etInputComment = ViewBindings.findChildViewById(rootView, id);
      if (etInputComment == null) {
        break missingId;
      }

      return new InputLiveCommentBinding((LinearLayout) rootView, btnSemdComment, etInputComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
