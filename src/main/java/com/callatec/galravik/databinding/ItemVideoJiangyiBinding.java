package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatec.galravik.view.CircleBarView;

import com.callatec.galravik.R;

/**
 * A view binding class for the layout file {@code item_video_jiangyi.xml}.
 */
public final class ItemVideoJiangyiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleBarView cbvProgress;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llOpenJiangyi;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoJiangyiBinding(@NonNull ConstraintLayout rootView, @NonNull CircleBarView cbvProgress, @NonNull ImageView ivDownload, @NonNull LinearLayout llOpenJiangyi, @NonNull ConstraintLayout main, @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbvProgress = cbvProgress;
    this.ivDownload = ivDownload;
    this.llOpenJiangyi = llOpenJiangyi;
    this.main = main;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoJiangyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoJiangyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_jiangyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoJiangyiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbvProgress;
      CircleBarView cbvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbvProgress == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.llOpenJiangyi;
      LinearLayout llOpenJiangyi = ViewBindings.findChildViewById(rootView, id);
      if (llOpenJiangyi == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ItemVideoJiangyiBinding((ConstraintLayout) rootView, cbvProgress, ivDownload, llOpenJiangyi, main, tvProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
