package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.callatec.galravik.R;

/** Binds the views of R.layout.item_mine_live. */
public final class ItemMineLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLiveBg;

  @NonNull
  public final LottieAnimationView ivBtnLive;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivLiveTeacherAvatar;

  @NonNull
  public final LinearLayout llBindCourse;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerViewCourse;

  @NonNull
  public final TextView tvBtnLive;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveTeacherName;

  @NonNull
  public final TextView tvStartTime;

  private ItemMineLiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLiveBg, @NonNull LottieAnimationView ivBtnLive, @NonNull ImageView ivExpand, @NonNull ImageView ivLiveTeacherAvatar, @NonNull LinearLayout llBindCourse, @NonNull LinearLayout llBottom, @NonNull LinearLayout main, @NonNull RecyclerView recyclerViewCourse, @NonNull TextView tvBtnLive, @NonNull TextView tvLiveName, @NonNull TextView tvLiveTeacherName, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnLiveBg = btnLiveBg;
    this.ivBtnLive = ivBtnLive;
    this.ivExpand = ivExpand;
    this.ivLiveTeacherAvatar = ivLiveTeacherAvatar;
    this.llBindCourse = llBindCourse;
    this.llBottom = llBottom;
    this.main = main;
    this.recyclerViewCourse = recyclerViewCourse;
    this.tvBtnLive = tvBtnLive;
    this.tvLiveName = tvLiveName;
    this.tvLiveTeacherName = tvLiveTeacherName;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLiveBg;
      LinearLayout btnLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveBg == null) {
        break missingId;
      }

      id = R.id.ivBtnLive;
      LottieAnimationView ivBtnLive = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLive == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivLiveTeacherAvatar;
      ImageView ivLiveTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.llBindCourse;
      LinearLayout llBindCourse = ViewBindings.findChildViewById(rootView, id);
      if (llBindCourse == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      id = R.id.recyclerViewCourse;
      RecyclerView recyclerViewCourse = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCourse == null) {
        break missingId;
      }

      id = R.id.tvBtnLive;
      TextView tvBtnLive = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLive == null) {
        break missingId;
      }

      id = R.id.tvLiveName;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tvLiveTeacherName;
      TextView tvLiveTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTeacherName == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ItemMineLiveBinding((LinearLayout) rootView, btnLiveBg, ivBtnLive, ivExpand, ivLiveTeacherAvatar, llBindCourse, llBottom, main, recyclerViewCourse, tvBtnLive, tvLiveName, tvLiveTeacherName, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
