package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.callatec.galravik.R;
import com.callatec.galravik.view.HomeBannerView;
import com.cy.tablayoutniubility.TabLayoutScroll;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds the views of R.layout.fragment_home. */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectorQuestionBank;

  @NonNull
  public final HomeBannerView homeBannerView;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llCollectionQuestion;

  @NonNull
  public final LinearLayout llExamData;

  @NonNull
  public final LinearLayout llSprintGroup;

  @NonNull
  public final TabLayoutScroll llTabLayout;

  @NonNull
  public final LinearLayout llWritingData;

  @NonNull
  public final LinearLayout llWrongQuestion;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlInterviewLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvInterviewTitle;

  @NonNull
  public final TextView tvTitleSelector;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSelectorQuestionBank, @NonNull HomeBannerView homeBannerView, @NonNull ImageView ivNotification, @NonNull ImageView ivSetting, @NonNull LinearLayout llCollectionQuestion, @NonNull LinearLayout llExamData, @NonNull LinearLayout llSprintGroup, @NonNull TabLayoutScroll llTabLayout, @NonNull LinearLayout llWritingData, @NonNull LinearLayout llWrongQuestion, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlInterviewLayout, @NonNull ConstraintLayout titleBar, @NonNull TextView tvInterviewTitle, @NonNull TextView tvTitleSelector, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.clSelectorQuestionBank = clSelectorQuestionBank;
    this.homeBannerView = homeBannerView;
    this.ivNotification = ivNotification;
    this.ivSetting = ivSetting;
    this.llCollectionQuestion = llCollectionQuestion;
    this.llExamData = llExamData;
    this.llSprintGroup = llSprintGroup;
    this.llTabLayout = llTabLayout;
    this.llWritingData = llWritingData;
    this.llWrongQuestion = llWrongQuestion;
    this.refreshLayout = refreshLayout;
    this.rlInterviewLayout = rlInterviewLayout;
    this.titleBar = titleBar;
    this.tvInterviewTitle = tvInterviewTitle;
    this.tvTitleSelector = tvTitleSelector;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clSelectorQuestionBank;
      ConstraintLayout clSelectorQuestionBank = ViewBindings.findChildViewById(rootView, id);
      if (clSelectorQuestionBank == null) {
        break missingId;
      }

      id = R.id.homeBannerView;
      HomeBannerView homeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerView == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llCollectionQuestion;
      LinearLayout llCollectionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionQuestion == null) {
        break missingId;
      }

      id = R.id.llExamData;
      LinearLayout llExamData = ViewBindings.findChildViewById(rootView, id);
      if (llExamData == null) {
        break missingId;
      }

      id = R.id.llSprintGroup;
      LinearLayout llSprintGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSprintGroup == null) {
        break missingId;
      }

      id = R.id.llTabLayout;
      TabLayoutScroll llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.llWritingData;
      LinearLayout llWritingData = ViewBindings.findChildViewById(rootView, id);
      if (llWritingData == null) {
        break missingId;
      }

      id = R.id.llWrongQuestion;
      LinearLayout llWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llWrongQuestion == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlInterviewLayout;
      RelativeLayout rlInterviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlInterviewLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvInterviewTitle;
      TextView tvInterviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterviewTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleSelector;
      TextView tvTitleSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelector == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, clSelectorQuestionBank, homeBannerView, ivNotification, ivSetting, llCollectionQuestion, llExamData, llSprintGroup, llTabLayout, llWritingData, llWrongQuestion, refreshLayout, rlInterviewLayout, titleBar, tvInterviewTitle, tvTitleSelector, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
