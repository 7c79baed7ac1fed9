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
import com.callatec.galravik.view.live.SAXPinnedCommentView;

/**
 * A view binding class for the layout file {@code fragment_live_comment.xml}.
 */
public final class FragmentLiveCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSemdComment;

  @NonNull
  public final EditText etInputComment;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SAXPinnedCommentView portraitPinnedComment;

  private FragmentLiveCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSemdComment, @NonNull EditText etInputComment, @NonNull LinearLayout llBottom, @NonNull SAXPinnedCommentView portraitPinnedComment) {
    this.rootView = rootView;
    this.btnSemdComment = btnSemdComment;
    this.etInputComment = etInputComment;
    this.llBottom = llBottom;
    this.portraitPinnedComment = portraitPinnedComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCommentBinding bind(@NonNull View rootView) {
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

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.portraitPinnedComment;
      SAXPinnedCommentView portraitPinnedComment = ViewBindings.findChildViewById(rootView, id);
      if (portraitPinnedComment == null) {
        break missingId;
      }

      return new FragmentLiveCommentBinding((LinearLayout) rootView, btnSemdComment, etInputComment, llBottom, portraitPinnedComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
