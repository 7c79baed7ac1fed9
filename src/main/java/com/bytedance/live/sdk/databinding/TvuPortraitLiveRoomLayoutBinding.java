/*
 * Exposes the portrait live-room screen's view hierarchy as typed, final view references, plus ten
 * model slots that a concrete subclass fills through its setters. A caller gets an instance in one
 * of two ways: inflating R.layout.tvu_portrait_live_room_layout through an inflate overload, or
 * wrapping an already inflated view with bind. Every overload that takes no component forwards to
 * one that passes DataBindingUtil.getDefaultComponent(). The view references are fixed at
 * construction. The model fields are written only by the subclass and read back through plain
 * getters.
 */
package com.bytedance.live.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.RoomViewUIModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;
import com.bytedance.live.sdk.player.view.PortraitLiveRoomBottomBarLayout;
import com.bytedance.live.sdk.player.view.PortraitLiveRoomRootView;
import com.bytedance.live.sdk.player.view.PortraitPinnedCommentView;
import com.bytedance.live.sdk.player.view.RoundBgLinearLayout;
import com.bytedance.live.sdk.player.view.SwitchLineView;
import com.bytedance.live.sdk.player.view.TVUPeopleHotCountView;
import com.bytedance.live.sdk.player.view.comment.SendCommentView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;
import com.bytedance.live.sdk.player.view.link.AudienceLinkPreviewView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeContainerView;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;
import com.bytedance.live.sdk.player.view.noticeViews.CommentNoticeView;
import com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView;

/**
 * Abstract because the model setters are left to a subclass. This class only stores the views and
 * offers the factory methods, which return whichever binding class the data binding library maps
 * to this layout id.
 */
public abstract class TvuPortraitLiveRoomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AnimNoticeView animAwardOrCustomnoticeView;

  @NonNull
  public final AnimNoticeContainerView animGiftContainer;

  @NonNull
  public final AnimNoticeView animGiftViewFirst;

  @NonNull
  public final AnimNoticeView animGiftViewSecond;

  @NonNull
  public final SendCommentView commentEditText;

  @NonNull
  public final DemoteResolutionTipTextLayout completePortraitDemoteResolutionLayout;

  @NonNull
  public final CountDownBookView countdownBookView;

  @NonNull
  public final View emptyFullView;

  @NonNull
  public final LinearLayout endPositionTopBar;

  @NonNull
  public final ImageView exitBtnLeft;

  @NonNull
  public final ImageView exitBtnRight;

  @NonNull
  public final AudienceLinkPreviewView floatingLinkVideoView;

  @NonNull
  public final FloatingShoppingCardView floatingShoppingCardOnKeyboard;

  @NonNull
  public final LinearLayout keyboardPopLayout;

  @NonNull
  public final TVUPeopleHotCountView peopleHotCountView;

  @NonNull
  public final PortraitPinnedCommentView pinnedComment;

  /**
   * Held only as a plain View, so any caller that needs a more specific type must cast it.
   */
  @NonNull
  public final View playerControlStubView;

  @NonNull
  public final ImageView portraitBgImage;

  @NonNull
  public final PortraitLiveRoomBottomBarLayout portraitBottomBar;

  @NonNull
  public final LinearLayout portraitBottomLayout;

  @NonNull
  public final ConstraintLayout portraitCommentCl;

  @NonNull
  public final PortraitCommentListView portraitCommentList;

  @NonNull
  public final LinearLayout portraitCommentListArea;

  @NonNull
  public final CommentNoticeView portraitCommentNotice;

  @NonNull
  public final PortraitPrivateChatView portraitPrivateChatView;

  @NonNull
  public final ConstraintLayout portraitSwitchLineViewCl;

  @NonNull
  public final FrameLayout portraitTopBar;

  @NonNull
  public final LinearLayout portraitTopLayout;

  @NonNull
  public final ImageView quitClearScreenBtnIcon;

  @NonNull
  public final RoundBgLinearLayout quitClearScreenBtnLayout;

  @NonNull
  public final ImageView quitClearScreenExitBtn;

  @NonNull
  public final FrameLayout quitClearScreenLayout;

  @NonNull
  public final TextView quitClearScreenText;

  @NonNull
  public final RoundBgLinearLayout quitTimeshiftBtn;

  @NonNull
  public final PortraitLiveRoomRootView rootLayout;

  @NonNull
  public final ShopCardEntranceBtnView shoppingCardMenuCv2;

  @NonNull
  public final FrameLayout slideChildLayout;

  @NonNull
  public final LinearLayout startPositionTopBar;

  @NonNull
  public final SwitchLineView switchLineView;

  @NonNull
  public final FrameLayout thumbContainerFramelayout;

  @NonNull
  public final FrameLayout timeshiftCardLayout;

  @NonNull
  public final FloatingShoppingCardView timeshiftFloatingCardView;

  @NonNull
  public final ImageView transitionPageIv;

  @NonNull
  public final FrameLayout tvuAudienceLinkRemoteContainer;

  @NonNull
  public final View tvuFloatingViewsContainer;

  @NonNull
  public final FrameLayout tvuVideoViewContainer;

  @Bindable
  protected SettingSpeedModel mSpeedModel;

  @Bindable
  protected FusionPlayerModel mPlayerModel;

  @Bindable
  protected CustomSettings mCustomSetting;

  @Bindable
  protected AccountBannerModel mAccountBannerModel;

  @Bindable
  protected CommentConfigModel mCommentModel;

  @Bindable
  protected LanguageModel mLanguageModel;

  @Bindable
  protected ShareModel mShareModel;

  @Bindable
  protected PortraitPageModel mPageModel;

  @Bindable
  protected RoomViewUIModel mRoomViewUIModel;

  @Bindable
  protected PlayUIModel mPlayUIModel;

  /**
   * Arguments are matched to fields purely by position. Several share a type, such as exitBtnLeft
   * and exitBtnRight, so swapping two of them at the call site would compile and bind the wrong
   * views.
   */
  protected TvuPortraitLiveRoomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimNoticeView animAwardOrCustomnoticeView, AnimNoticeContainerView animGiftContainer,
      AnimNoticeView animGiftViewFirst, AnimNoticeView animGiftViewSecond, SendCommentView commentEditText,
      DemoteResolutionTipTextLayout completePortraitDemoteResolutionLayout,
      CountDownBookView countdownBookView, View emptyFullView, LinearLayout endPositionTopBar,
      ImageView exitBtnLeft, ImageView exitBtnRight, AudienceLinkPreviewView floatingLinkVideoView,
      FloatingShoppingCardView floatingShoppingCardOnKeyboard, LinearLayout keyboardPopLayout,
      TVUPeopleHotCountView peopleHotCountView, PortraitPinnedCommentView pinnedComment,
      View playerControlStubView, ImageView portraitBgImage,
      PortraitLiveRoomBottomBarLayout portraitBottomBar, LinearLayout portraitBottomLayout,
      ConstraintLayout portraitCommentCl, PortraitCommentListView portraitCommentList,
      LinearLayout portraitCommentListArea, CommentNoticeView portraitCommentNotice,
      PortraitPrivateChatView portraitPrivateChatView, ConstraintLayout portraitSwitchLineViewCl,
      FrameLayout portraitTopBar, LinearLayout portraitTopLayout, ImageView quitClearScreenBtnIcon,
      RoundBgLinearLayout quitClearScreenBtnLayout, ImageView quitClearScreenExitBtn,
      FrameLayout quitClearScreenLayout, TextView quitClearScreenText,
      RoundBgLinearLayout quitTimeshiftBtn, PortraitLiveRoomRootView rootLayout,
      ShopCardEntranceBtnView shoppingCardMenuCv2, FrameLayout slideChildLayout,
      LinearLayout startPositionTopBar, SwitchLineView switchLineView,
      FrameLayout thumbContainerFramelayout, FrameLayout timeshiftCardLayout,
      FloatingShoppingCardView timeshiftFloatingCardView, ImageView transitionPageIv,
      FrameLayout tvuAudienceLinkRemoteContainer, View tvuFloatingViewsContainer,
      FrameLayout tvuVideoViewContainer) {
    // Hands the component, the root view and the count of locally observed fields to
    // ViewDataBinding, which sizes its observer bookkeeping from that count before any view field
    // here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.animAwardOrCustomnoticeView = animAwardOrCustomnoticeView;
    this.animGiftContainer = animGiftContainer;
    this.animGiftViewFirst = animGiftViewFirst;
    this.animGiftViewSecond = animGiftViewSecond;
    this.commentEditText = commentEditText;
    this.completePortraitDemoteResolutionLayout = completePortraitDemoteResolutionLayout;
    this.countdownBookView = countdownBookView;
    this.emptyFullView = emptyFullView;
    this.endPositionTopBar = endPositionTopBar;
    this.exitBtnLeft = exitBtnLeft;
    this.exitBtnRight = exitBtnRight;
    this.floatingLinkVideoView = floatingLinkVideoView;
    this.floatingShoppingCardOnKeyboard = floatingShoppingCardOnKeyboard;
    this.keyboardPopLayout = keyboardPopLayout;
    this.peopleHotCountView = peopleHotCountView;
    this.pinnedComment = pinnedComment;
    this.playerControlStubView = playerControlStubView;
    this.portraitBgImage = portraitBgImage;
    this.portraitBottomBar = portraitBottomBar;
    this.portraitBottomLayout = portraitBottomLayout;
    this.portraitCommentCl = portraitCommentCl;
    this.portraitCommentList = portraitCommentList;
    this.portraitCommentListArea = portraitCommentListArea;
    this.portraitCommentNotice = portraitCommentNotice;
    this.portraitPrivateChatView = portraitPrivateChatView;
    this.portraitSwitchLineViewCl = portraitSwitchLineViewCl;
    this.portraitTopBar = portraitTopBar;
    this.portraitTopLayout = portraitTopLayout;
    this.quitClearScreenBtnIcon = quitClearScreenBtnIcon;
    this.quitClearScreenBtnLayout = quitClearScreenBtnLayout;
    this.quitClearScreenExitBtn = quitClearScreenExitBtn;
    this.quitClearScreenLayout = quitClearScreenLayout;
    this.quitClearScreenText = quitClearScreenText;
    this.quitTimeshiftBtn = quitTimeshiftBtn;
    this.rootLayout = rootLayout;
    this.shoppingCardMenuCv2 = shoppingCardMenuCv2;
    this.slideChildLayout = slideChildLayout;
    this.startPositionTopBar = startPositionTopBar;
    this.switchLineView = switchLineView;
    this.thumbContainerFramelayout = thumbContainerFramelayout;
    this.timeshiftCardLayout = timeshiftCardLayout;
    this.timeshiftFloatingCardView = timeshiftFloatingCardView;
    this.transitionPageIv = transitionPageIv;
    this.tvuAudienceLinkRemoteContainer = tvuAudienceLinkRemoteContainer;
    this.tvuFloatingViewsContainer = tvuFloatingViewsContainer;
    this.tvuVideoViewContainer = tvuVideoViewContainer;
  }

  /**
   * Each setter is abstract, so the subclass decides how storing a model leads to a rebind. This
   * class only declares that null is an accepted value.
   */
  public abstract void setSpeedModel(@Nullable SettingSpeedModel speedModel);

  /**
   * Returns the reference last stored by the subclass, or null if none has been stored; it does no
   * copying or checking.
   */
  @Nullable
  public SettingSpeedModel getSpeedModel() {
    return mSpeedModel;
  }

  public abstract void setPlayerModel(@Nullable FusionPlayerModel playerModel);

  @Nullable
  public FusionPlayerModel getPlayerModel() {
    return mPlayerModel;
  }

  public abstract void setCustomSetting(@Nullable CustomSettings customSetting);

  @Nullable
  public CustomSettings getCustomSetting() {
    return mCustomSetting;
  }

  public abstract void setAccountBannerModel(@Nullable AccountBannerModel accountBannerModel);

  @Nullable
  public AccountBannerModel getAccountBannerModel() {
    return mAccountBannerModel;
  }

  public abstract void setCommentModel(@Nullable CommentConfigModel commentModel);

  @Nullable
  public CommentConfigModel getCommentModel() {
    return mCommentModel;
  }

  public abstract void setLanguageModel(@Nullable LanguageModel languageModel);

  @Nullable
  public LanguageModel getLanguageModel() {
    return mLanguageModel;
  }

  public abstract void setShareModel(@Nullable ShareModel shareModel);

  @Nullable
  public ShareModel getShareModel() {
    return mShareModel;
  }

  public abstract void setPageModel(@Nullable PortraitPageModel pageModel);

  @Nullable
  public PortraitPageModel getPageModel() {
    return mPageModel;
  }

  public abstract void setRoomViewUIModel(@Nullable RoomViewUIModel roomViewUIModel);

  @Nullable
  public RoomViewUIModel getRoomViewUIModel() {
    return mRoomViewUIModel;
  }

  /**
   * Same abstract-setter and plain-getter pair as the models above, and like them it accepts null.
   */
  public abstract void setPlayUIModel(@Nullable PlayUIModel playUIModel);

  @Nullable
  public PlayUIModel getPlayUIModel() {
    return mPlayUIModel;
  }

  /**
   * Inflates under the given parent. With attachToRoot true, the new hierarchy is added to root;
   * with false, root only supplies layout parameters. A null root leaves the views without
   * parent-derived layout parameters.
   */
  @NonNull
  public static TvuPortraitLiveRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so a component installed through DataBindingUtil
    // applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly; the three-argument inflate ends up
   * here.
   */
  @NonNull
  @Deprecated
  public static TvuPortraitLiveRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.tvu_portrait_live_room_layout and returns the binding the
    // library creates for it, typed by the explicit generic argument.
    return ViewDataBinding.<TvuPortraitLiveRoomLayoutBinding>inflateInternal(inflater, R.layout.tvu_portrait_live_room_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the returned root is never attached to anything.
   */
  @NonNull
  public static TvuPortraitLiveRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvuPortraitLiveRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attach to false, so the root has no parent until the caller
    // adds it somewhere.
    return ViewDataBinding.<TvuPortraitLiveRoomLayoutBinding>inflateInternal(inflater, R.layout.tvu_portrait_live_room_layout, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, such as one inflated by a plain LayoutInflater,
   * instead of inflating a new one.
   */
  public static TvuPortraitLiveRoomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvuPortraitLiveRoomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding for the layout id, so the result is
    // cast to this type; the view must come from this layout for the cast to hold.
    return (TvuPortraitLiveRoomLayoutBinding)bind(component, view, R.layout.tvu_portrait_live_room_layout);
  }
}
