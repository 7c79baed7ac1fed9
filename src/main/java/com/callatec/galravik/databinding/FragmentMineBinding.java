/*
 * Holds typed references to the views of the fragment_mine layout, so callers can reach them
 * without doing their own lookups. A caller gets an instance from one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or calls bind directly on a root it already
 * has. bind resolves all thirty-one child views by id under that root. It then either builds the
 * binding from them or throws, naming the first id it could not find. Once built, every public
 * field refers to a view inside the tree returned by getRoot.
 */
package com.callatec.galravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.callatec.galravik.R;

/**
 * Final, with a private constructor, so instances come only from bind and every public field is
 * set before any caller sees it.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the layout's top view, kept private and exposed through getRoot; bind requires it to
   * be a ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Fields from here on are set once in the constructor and point into the tree under rootView;
   * none of them can be null once bind has returned.
   */
  @NonNull public final CardView cardHistory;

  @NonNull public final CardView cardIcon;

  @NonNull public final CardView cardLive;

  @NonNull public final ConstraintLayout clLiveMore;

  @NonNull public final ConstraintLayout clLookMore;

  @NonNull public final ConstraintLayout clTopInfo;

  @NonNull public final ImageView ivBg;

  @NonNull public final ImageView ivIcon;

  @NonNull public final ImageView ivKeFu;

  @NonNull public final ImageView ivSetting;

  @NonNull public final ImageView ivSettingTest;

  @NonNull public final RecyclerView liveRecyclerView;

  @NonNull public final LinearLayout llCenterTitles;

  @NonNull public final LinearLayout llEmpty;

  @NonNull public final LinearLayout llExchange;

  /**
   * Declared as plain View, so bind accepts whatever view class the layout uses for this id, and
   * callers get only View methods unless they cast.
   */
  @NonNull public final View llGoLiveList;

  @NonNull public final LinearLayout llLiveEmpty;

  @NonNull public final LinearLayout llMineCurriculum;

  @NonNull public final LinearLayout llMineQuestionBank;

  @NonNull public final LinearLayout llOrder;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final RecyclerView rvLookHistory;

  @NonNull public final TextView topStatusBarHeight;

  @NonNull public final TextView tvEdit;

  @NonNull public final TextView tvEmpty;

  @NonNull public final TextView tvID;

  @NonNull public final TextView tvLiveEmpty;

  @NonNull public final TextView tvLiveHistory;

  @NonNull public final TextView tvLookHistory;

  @NonNull public final TextView tvNickName;

  @NonNull public final TextView tvWeekLiveCount;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardHistory,
      @NonNull CardView cardIcon, @NonNull CardView cardLive, @NonNull ConstraintLayout clLiveMore,
      @NonNull ConstraintLayout clLookMore, @NonNull ConstraintLayout clTopInfo,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull ImageView ivKeFu,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSettingTest,
      @NonNull RecyclerView liveRecyclerView, @NonNull LinearLayout llCenterTitles,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llExchange, @NonNull View llGoLiveList,
      @NonNull LinearLayout llLiveEmpty, @NonNull LinearLayout llMineCurriculum,
      @NonNull LinearLayout llMineQuestionBank, @NonNull LinearLayout llOrder,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLookHistory,
      @NonNull TextView topStatusBarHeight, @NonNull TextView tvEdit, @NonNull TextView tvEmpty,
      @NonNull TextView tvID, @NonNull TextView tvLiveEmpty, @NonNull TextView tvLiveHistory,
      @NonNull TextView tvLookHistory, @NonNull TextView tvNickName,
      @NonNull TextView tvWeekLiveCount) {
    this.rootView = rootView;
    this.cardHistory = cardHistory;
    this.cardIcon = cardIcon;
    this.cardLive = cardLive;
    this.clLiveMore = clLiveMore;
    this.clLookMore = clLookMore;
    this.clTopInfo = clTopInfo;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivKeFu = ivKeFu;
    this.ivSetting = ivSetting;
    this.ivSettingTest = ivSettingTest;
    this.liveRecyclerView = liveRecyclerView;
    this.llCenterTitles = llCenterTitles;
    this.llEmpty = llEmpty;
    this.llExchange = llExchange;
    this.llGoLiveList = llGoLiveList;
    this.llLiveEmpty = llLiveEmpty;
    this.llMineCurriculum = llMineCurriculum;
    this.llMineQuestionBank = llMineQuestionBank;
    this.llOrder = llOrder;
    this.refreshLayout = refreshLayout;
    this.rvLookHistory = rvLookHistory;
    this.topStatusBarHeight = topStatusBarHeight;
    this.tvEdit = tvEdit;
    this.tvEmpty = tvEmpty;
    this.tvID = tvID;
    this.tvLiveEmpty = tvLiveEmpty;
    this.tvLiveHistory = tvLiveHistory;
    this.tvLookHistory = tvLookHistory;
    this.tvNickName = tvNickName;
    this.tvWeekLiveCount = tvWeekLiveCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; after the one-argument inflate this view has
    // no parent yet, so attaching it is left to the caller.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout attributes of the root that depend on a container are
    // not turned into layout params; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent's type, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if bind throws, a root that was already added stays inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id always holds the id of the lookup just tried, so after a break it names the missing view;
    // the label can share its name with the String below because Java keeps labels apart from
    // variables.
    missingId: {
      id = R.id.cardHistory;
      // findChildViewById returns null when no view under rootView has the id; a view that has the
      // id but a different class makes this assignment throw ClassCastException instead of
      // reaching the null check.
      CardView cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      // Example: if cardHistory exists but cardIcon does not, id is R.id.cardIcon when the break
      // happens, and the exception names cardIcon.
      id = R.id.cardIcon;
      CardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // The id is card_live while the field is cardLive; the same split holds for cl_top_info,
      // iv_bg, ll_empty and ll_live_empty below, so search the layout by the id name, not the
      // field name.
      id = R.id.card_live;
      CardView cardLive = ViewBindings.findChildViewById(rootView, id);
      if (cardLive == null) {
        break missingId;
      }

      id = R.id.clLiveMore;
      ConstraintLayout clLiveMore = ViewBindings.findChildViewById(rootView, id);
      if (clLiveMore == null) {
        break missingId;
      }

      id = R.id.clLookMore;
      ConstraintLayout clLookMore = ViewBindings.findChildViewById(rootView, id);
      if (clLookMore == null) {
        break missingId;
      }

      id = R.id.cl_top_info;
      ConstraintLayout clTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTopInfo == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivKeFu;
      ImageView ivKeFu = ViewBindings.findChildViewById(rootView, id);
      if (ivKeFu == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSettingTest;
      ImageView ivSettingTest = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingTest == null) {
        break missingId;
      }

      id = R.id.liveRecyclerView;
      RecyclerView liveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecyclerView == null) {
        break missingId;
      }

      id = R.id.llCenterTitles;
      LinearLayout llCenterTitles = ViewBindings.findChildViewById(rootView, id);
      if (llCenterTitles == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llExchange;
      LinearLayout llExchange = ViewBindings.findChildViewById(rootView, id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.llGoLiveList;
      // Typed as View, matching the field, so this lookup succeeds for any view class the layout
      // puts under this id.
      View llGoLiveList = ViewBindings.findChildViewById(rootView, id);
      if (llGoLiveList == null) {
        break missingId;
      }

      id = R.id.ll_live_empty;
      LinearLayout llLiveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llLiveEmpty == null) {
        break missingId;
      }

      id = R.id.llMineCurriculum;
      LinearLayout llMineCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (llMineCurriculum == null) {
        break missingId;
      }

      id = R.id.llMineQuestionBank;
      LinearLayout llMineQuestionBank = ViewBindings.findChildViewById(rootView, id);
      if (llMineQuestionBank == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // SmartRefreshLayout comes from a refresh library; the view under this id must be that class
      // or a subclass, or the assignment fails.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvLookHistory;
      RecyclerView rvLookHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvLookHistory == null) {
        break missingId;
      }

      id = R.id.topStatusBarHeight;
      TextView topStatusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (topStatusBarHeight == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvLiveEmpty;
      TextView tvLiveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveEmpty == null) {
        break missingId;
      }

      id = R.id.tvLiveHistory;
      TextView tvLiveHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveHistory == null) {
        break missingId;
      }

      id = R.id.tvLookHistory;
      TextView tvLookHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvLookHistory == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvWeekLiveCount;
      TextView tvWeekLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekLiveCount == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the cast needs the layout's top view
      // to be a ConstraintLayout, and otherwise throws ClassCastException.
      return new FragmentMineBinding((ConstraintLayout) rootView, cardHistory, cardIcon, cardLive,
          clLiveMore, clLookMore, clTopInfo, ivBg, ivIcon, ivKeFu, ivSetting, ivSettingTest,
          liveRecyclerView, llCenterTitles, llEmpty, llExchange, llGoLiveList, llLiveEmpty,
          llMineCurriculum, llMineQuestionBank, llOrder, refreshLayout, rvLookHistory,
          topStatusBarHeight, tvEdit, tvEmpty, tvID, tvLiveEmpty, tvLiveHistory, tvLookHistory,
          tvNickName, tvWeekLiveCount);
    }
    // getResourceName gives the full name in the form package:type/entry, so when tvNickName is
    // the first missing view the message ends in id/tvNickName.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, so code that catches a missing-view failure
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
