/*
 * Builds the portrait live-room screen by inflating a data-bound layout, handing models from the
 * room server and the player to the binding, and placing the shared player view in the layout.
 * initUIWithServer runs setup in a fixed order, because each step reads fields set by the step
 * before it. One property callback watches playUIModel, playerModel and pageModel together and
 * decides whether the player control stub shows. Keyboard, time-shift, audience-link and
 * floating-card events then adjust layout margins, translations and visibility. onRoomDestroy
 * removes the data-observer listener and the three property callbacks, and detaches the player
 * from rootLayout.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.listener.MenuEventListener;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.PortraitLiveBottomViewManager;
import com.bytedance.live.sdk.player.logic.RoomViewUIManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkViewProvider;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.PortraitPageModel;
import com.bytedance.live.sdk.player.model.RoomViewUIModel;
import com.bytedance.live.sdk.player.model.ShoppingCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.PortraitCenterAdPageView;
import com.bytedance.live.sdk.player.view.PortraitCommentListView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAdView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingContainer;
import com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView;
import com.bytedance.live.sdk.util.UIUtil;
import com.bytedance.live.sdk.util.ViewHelper;

/**
 * Portrait room view; it listens to RoomViewUIModel changes so the comment list area can be
 * resized when a floating shopping card or advertisement card appears or disappears.
 */
public class PortraitLiveRoomView extends BaseLiveRoomView implements
        ObservableDataListener<RoomViewUIModel> {

    public static final String TAG = "PortraitLiveRoomView";
    /**
     * Holds every view of the inflated layout; it stays null until initUIWithServer inflates it,
     * so no other method may run before that.
     */
    private TvuPortraitLiveRoomLayoutBinding mLiveRoomBinding;
    private LanguageModel mLanguageModel;
    private AccountBannerModel mAccountBannerModel;
    private PortraitCommentListView mPortraitCommentListView;
    private PortraitCenterAdPageView mPortraitCenterAdPageView;
    private FloatingAdView mFloatingAdView;
    /**
     * playUIModel and playerModel come from the player view in initLiveRoomServer and are both
     * observed by callback.
     */
    private PlayUIModel playUIModel;
    FusionPlayerModel playerModel;
    /**
     * Each width animation creates a new animator and overwrites this reference.
     */
    ValueAnimator mValueAnimator;
    private LinearLayout mPortraitBottomBar;
    private LinearLayout mPortraitBottomLayout;
    private PortraitLiveBottomViewManager portraitLiveBottomViewManager;
    private View playerControlStubView;
    /**
     * Created in initVariable from the binding; it must exist before initLiveRoomServer registers
     * callback on it and before the bottom view manager is initialised.
     */
    private PortraitPageModel pageModel;
    private LinearLayout portraitCommentListArea;
    private PortraitPrivateChatView privateChatView;

    public PortraitLiveRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortraitLiveRoomView(Context context) {
        this(context, null);
    }

    private RoomViewUIManager roomViewUIManager;
    private RoomViewUIModel roomViewUIModel;
    /**
     * Order matters here: initVariable needs the inflated binding; initLiveRoomServer needs
     * mPlayerView and pageModel from initVariable; configBinding needs the models that
     * initLiveRoomServer fetched. initLiveRoomServer reads mRoomServer rather than the roomServer
     * argument.
     */
    @Override
    protected void initUIWithServer(TVULiveRoomServer roomServer) {

        // Inflate the room layout into this view
        mLiveRoomBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.tvu_portrait_live_room_layout, this, true);
        initVariable();
        initLiveRoomServer();

        // Add the Player to the layout
        addPlayerView();
        roomViewUIManager = roomServer.getRoomViewUIManager();
        portraitLiveBottomViewManager = roomViewUIManager.getPortraitLiveBottomViewManager();
        // The bottom manager receives the same pageModel and binding this view uses, so both work
        // on one shared page state.
        portraitLiveBottomViewManager.init(getContext(), roomServer, pageModel, mLiveRoomBinding);

        roomServer.getAudienceLinkManager().addListener(iAudienceLinkEventListener);

        roomViewUIModel = roomViewUIManager.getRoomViewUIModel();
        // Depends on mAccountBannerModel, which initLiveRoomServer set just above.
        roomViewUIModel.registerHotCountEvent(mAccountBannerModel, mPlayerView.getPlayerModel());
        configBinding();
        configUIEvent();
        initLiveRoomUIControl();
        // Observers are told about the binding only after models and click handlers are attached
        // to it.
        roomViewEventObserver.onPortraitRoomViewBindingAvailable(mLiveRoomBinding);

        View remoteContainerView = AudienceLinkViewProvider.getInstance().createAudienceLinkRemoteContainerView(roomServer, getContext());
        mLiveRoomBinding.tvuAudienceLinkRemoteContainer.addView(remoteContainerView);

        // Registered after roomViewUIModel is fetched, so onDataChanged can rely on the model's
        // flags.
        roomViewUIManager.getDataObserver().addListener(this);

        // Posted so the comment container has been laid out; before layout getWidth returns 0,
        // which makes the target width negative, and startAnimator would then do nothing.
        mLiveRoomBinding.portraitCommentCl.post(new Runnable() {
            @Override
            public void run() {
                setPortraitCommentListView(roomViewUIManager.getRoomViewUIModel());
            }
        });

    }

    @Override
    public void onDataChanged(RoomViewUIModel observable, int propId) {
        if (propId == BR.isShowFloatShoppingCard || propId == BR.isShowFloatAdvertisementCard) {
            setPortraitCommentListView(observable);
        }
    }

    /**
     * Reserves end space by priority: shopping card 124dp, else advertisement card 92dp, else
     * 56dp. Example: at a density of 3, with a 1080px container and a shopping card shown, 124dp
     * is 372px, so the list animates to 708px.
     */
    private void setPortraitCommentListView(RoomViewUIModel observable) {
        int distanceEndToPortrait = 0;
        if (observable.isShowFloatShoppingCard()) {
            distanceEndToPortrait = SizeUtils.dp2px(124);
        } else if (observable.isShowFloatAdvertisementCard()) {
            distanceEndToPortrait = SizeUtils.dp2px(92);
        } else {
            distanceEndToPortrait = SizeUtils.dp2px(56);
        }
        startAnimator(mLiveRoomBinding.portraitCommentCl.getWidth() - distanceEndToPortrait);
    }

    private void startAnimator(int endWidth) {
        // A non-positive target, such as one from an unmeasured container, skips the animation and
        // leaves the width unchanged.
        if (endWidth > 0) {
            mValueAnimator = ValueAnimator.ofInt(mLiveRoomBinding.portraitCommentListArea.getWidth(), endWidth);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    setPortraitCommentWidth(currentValue);
                }
            });
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The scroll position is saved before the width starts changing and restored
                    // when it ends, so rewrapped rows do not move the visible comments.
                    mPortraitCommentListView.saveLastVisiblePosition();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPortraitCommentListView.scrollToLastVisiblePosition();
                }
            });
            // The animation runs from the current width to the target over 300ms.
            mValueAnimator.setDuration(300);
            mValueAnimator.start();
        }

    }

    public void setPortraitCommentWidth(int width) {
        // Zero or negative widths are ignored; the comment list is told about each applied width
        // so it can re-measure.
        if (width > 0) {
            ViewGroup.LayoutParams layoutParams = mLiveRoomBinding.portraitCommentListArea.getLayoutParams();
            layoutParams.width = width;
            mLiveRoomBinding.portraitCommentListArea.setLayoutParams(layoutParams);
            mPortraitCommentListView.notifySelfWidthChanged();
        }
    }
    /**
     * Looks up child views by id from the just-inflated layout; pageModel wraps the same binding.
     */
    private void initVariable() {
        mPortraitBottomBar = findViewById(R.id.portrait_bottom_bar);
        portraitCommentListArea = findViewById(R.id.portrait_comment_list_area);
        privateChatView = findViewById(R.id.portrait_private_chat_view);
        mFloatingAdView = findViewById(R.id.floating_ad_view);
        mPortraitCenterAdPageView = findViewById(R.id.tvu_portrait_center_ad_page_id);
        mPortraitBottomLayout = findViewById(R.id.portrait_bottom_layout);
        mPortraitCommentListView = findViewById(R.id.portrait_comment_list);
        playerControlStubView = findViewById(R.id.player_control_stub_view);
        mPlayerView = getPlayerView();
        mTransitionPage =  findViewById(R.id.transition_page_iv);
        pageModel = new PortraitPageModel(mLiveRoomBinding);
    }
    /**
     * The bottom margin defaults to 10dp unless the custom settings supply a value in dp.
     */
    private void configPortraitCommentListAreaBottomMargin() {
        int bottomMarginDp = 10;
        if (CustomSettings.Holder.mSettings.getRoomCommentListViewBottomMargin() != null) {
            bottomMarginDp = CustomSettings.Holder.mSettings.getRoomCommentListViewBottomMargin();
        }
        // This cast requires the area's parent to give it margin-type layout params.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) portraitCommentListArea.getLayoutParams();
        mlp.bottomMargin = SizeUtils.dp2px(bottomMarginDp);
        portraitCommentListArea.setLayoutParams(mlp);
    }

    private void initLiveRoomServer() {
        mLanguageModel = mRoomServer.getLanguageModel();
        // A product card that enters explaining state switches the page into product time-shift
        // mode.
        mRoomServer.getMenuDataManager().getMenuEventObserver().addListener(new MenuEventListener() {
            @Override
            public void onProductCardInToExplaining(ProductV2 productV2, ShoppingCardItemModel shoppingCardItemModel) {
                enterProductTimeShiftMode(productV2, shoppingCardItemModel);
            }
        });
        mAccountBannerModel = mRoomServer.getActivityBasicInfoManager().getAccountBannerModel();
        mRoomServer.setAccountBannerModel(mAccountBannerModel);
        mShareModel = mRoomServer.getShareModel();
        mRoomServer.setPortraitCenterAdPageView(mPortraitCenterAdPageView);
        mRoomServer.setFloatingAdView(mFloatingAdView);
        CountDownBookView countDownBookView = findViewById(R.id.countdown_book_view);
        mRoomServer.getLanguageManager().addListener(countDownBookView);
        // The same callback instance is added to three observables, so a change on any of them
        // re-evaluates the combined state.
        playUIModel = mPlayerView.getPlayer().getPlayUIModel();
        playerModel = mPlayerView.getPlayerModel();
        playUIModel.addOnPropertyChangedCallback(callback);
        playerModel.addOnPropertyChangedCallback(callback);
        pageModel.addOnPropertyChangedCallback(callback);
    }

    private Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback () {

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only these three property ids matter; the check reads all three models' current
            // values rather than the sender's.
            if (propertyId == BR.controlBarVisible
                    || propertyId == BR.showSoftKeyBoard
                    || propertyId == BR.portraitVideo) {
                // The control stub shows, and the floating list lifts 44dp, only when the control
                // bar is visible, the keyboard is hidden and the video is portrait; any other
                // combination resets both.
                if (playUIModel.isControlBarVisible()
                        && !pageModel.isShowSoftKeyBoard()
                        && playerModel.isPortraitVideo()) {
                    playerControlStubView.setVisibility(VISIBLE);
                    ((FloatingContainer) mLiveRoomBinding.tvuFloatingViewsContainer).getFloatingLL().setTranslationY(-SizeUtils.dp2px(44));
                } else {
                    playerControlStubView.setVisibility(GONE);
                    ((FloatingContainer) mLiveRoomBinding.tvuFloatingViewsContainer).getFloatingLL().setTranslationY(0);
                }
            }
        }
    };

    /**
     * Attaches to the binding the models that the layout expressions read.
     */
    private void configBinding() {
        mLiveRoomBinding.setPlayUIModel(playUIModel);
        mLiveRoomBinding.setSpeedModel(mPlayerView.getPlayer().getSettingSpeedModel());
        mLiveRoomBinding.setPlayerModel(playerModel);
        mLiveRoomBinding.setAccountBannerModel(mAccountBannerModel);
        mLiveRoomBinding.setCommentModel(mRoomServer.getCommentDataManager().getCommentConfigModel());
        mLiveRoomBinding.setLanguageModel(mLanguageModel);
        mLiveRoomBinding.setShareModel(mShareModel);
        mLiveRoomBinding.setCustomSetting(CustomSettings.Holder.mSettings);
        mLiveRoomBinding.setPageModel(pageModel);
        mLiveRoomBinding.setRoomViewUIModel(roomViewUIModel);
        mLiveRoomBinding.peopleHotCountView.attachRoomServer(mRoomServer);
    }

    private void configUIEvent() {
        // All three exit buttons share one exit path.
        mLiveRoomBinding.exitBtnLeft.setOnClickListener(v -> onClickExitBtn());
        mLiveRoomBinding.exitBtnRight.setOnClickListener(v -> onClickExitBtn());
        mLiveRoomBinding.quitClearScreenExitBtn.setOnClickListener(v -> onClickExitBtn());
        // Leaves time shift through the player; the listener's onTimeShiftStatusChanged(false)
        // then restores the normal layout.
        mLiveRoomBinding.quitTimeshiftBtn.setOnClickListener(view -> mPlayerView.getPlayer().stopTimeShiftLive(true));
        mLiveRoomBinding.quitClearScreenBtnLayout.setOnClickListener(view -> pageModel.changeClearScreen(false));
    }

    private void initLiveRoomUIControl() {
        // Player events that change the video or cover size refit the player; the time-shift close
        // event and downgrade prompts are also handled here.
        playViewListener = new SinglePlayerListenerAdapter() {
            @Override
            public void sizeChanged(int width, int height) {
                // Resizing applies only while the player is the first child of the portrait video
                // container; when it sits in rootLayout for landscape it is left alone.
                if (mLiveRoomBinding.tvuVideoViewContainer.getChildAt(0) == mPlayerView) {
                    updatePlayerViewByVideoSize(new Pair<>(width, height));
                }
            }

            @Override
            public void coverImageSizeChanged(int width, int height) {
                if (mLiveRoomBinding.tvuVideoViewContainer.getChildAt(0) == mPlayerView) {
                    updatePlayerViewByVideoSize(new Pair<>(width, height));
                }
            }

            @Override
            public void onTimeShiftStatusChanged(boolean open) {
                if (!open) {
                    quitProductTimeShiftMode();
                }
            }

            @Override
            public void onLivePrepareDowngrade(String title, String message, Consumer<Boolean> showDowngradeConsumer) {
                DemoteResolutionTipTextLayout
                        demoteResolutionTipTextLayout =
                        findViewById(R.id.complete_portrait_demote_resolution_layout);
                if (demoteResolutionTipTextLayout != null) {
                    demoteResolutionTipTextLayout.startShowAnim(message, new DemoteResolutionTipTextLayout.DemoteResolutionClick() {
                        @Override
                        public void clickConfirm() {
                            showDowngradeConsumer.accept(true);
                        }

                        @Override
                        public void clickCancel() {
                            showDowngradeConsumer.accept(false);
                        }
                    });
                }
            }
        };
        mPlayerView.getListenerObserver().addListener(playViewListener);
        updateWithCustomSetting();

        // The top bar sits below the status bar plus 10dp. Example: a 72px status bar and a 30px
        // 10dp give a top margin of 102px, which the clear-screen exit button reuses.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) mLiveRoomBinding.portraitTopBar.getLayoutParams();
        int dp10 = (int) UIUtil.dip2px(getBindActivity(), 10);
        int statusBarHeight = UIUtil.getStatusBarHeight(getBindActivity()) + dp10;
        layoutParams.setMargins(dp10, statusBarHeight, dp10, 0);
        mLiveRoomBinding.portraitTopBar.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams exitLayoutParams =
                (ViewGroup.MarginLayoutParams) mLiveRoomBinding.quitClearScreenExitBtn.getLayoutParams();
        exitLayoutParams.topMargin = statusBarHeight;
        mLiveRoomBinding.quitClearScreenExitBtn.setLayoutParams(exitLayoutParams);
    }

    private void updateWithCustomSetting() {
        // The transition image shows only when custom settings provide a transition page;
        // onGetRoomDataSuccess hides it later.
        if (CustomSettings.Holder.mSettings.getTransitionPage() == null) {
            mTransitionPage.setVisibility(GONE);
        } else {
            mTransitionPage.setVisibility(VISIBLE);
        }

        // The comment area is 194dp high unless the settings give a non-zero height in dp; zero
        // keeps the default.
        ViewGroup.LayoutParams layoutParams = portraitCommentListArea.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(194);
        if (CustomSettings.Holder.mSettings.getPortraitCommentAreaHeight() != 0) {
            layoutParams.height = SizeUtils.dp2px(CustomSettings.Holder.mSettings.getPortraitCommentAreaHeight());
        }
        portraitCommentListArea.setLayoutParams(layoutParams);
        configPortraitCommentListAreaBottomMargin();
    }

    /**
     * Add PlayerView to the Container
     */
    @Override
    protected void addPlayerView() {
        // Any requested orientation other than SCREEN_ORIENTATION_PORTRAIT, including unspecified,
        // is treated as landscape, and the player then fills rootLayout on black.
        boolean isLandScape = getBindActivity().getRequestedOrientation()
                != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // The player is detached first so it can be added to a new parent.
        ViewHelper.removeViewParent(mPlayerView);
        mPlayerView.setIsLandScape(isLandScape);
        if (isLandScape) {
            mPlayerView.setBackground(ContextCompat.getDrawable(getBindActivity(), R.color.pureBlack));
            mLiveRoomBinding.rootLayout.addView(mPlayerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addPortraitPlayerView();
        }
    }

    @Override
    protected void onReceiveEventbusMessage(MessageWrapper message) {
        switch (message.mCode) {
            case POLLING_DATA:
                // Polling refreshes the mobile background image from the activity's basic info.
                Basic basic = mRoomServer.getActivityResponse().getResult().getBasic();
                pageModel.setMobileBackImage(basic.getMobileBackImage());
                break;
            case FULL_SCREEN:
                // rotate screen orientation
                rotateLandOrPortrait();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isAdFloatingEnable(int pageIndex) {
        // Delegates the per-page check to the centre ad page view.
        return mPortraitCenterAdPageView.isAdFloatingEnable(pageIndex);
    }

    /**
     * Keyboard change, move the interactive area
     *
     * @param keyboardHeight Keyboard Height
     */
    @Override
    protected void onInputHeightChanged(int keyboardHeight) {
        // While the private chat is visible, only the chat adapts to the keyboard; the room layout
        // stays put.
        if (privateChatView.getVisibility() == GONE) {
            if (keyboardHeight > 0) {
                if (isPortraitVideo()) {
                    // Only a portrait video moves the bottom input layout above the keyboard, by
                    // the keyboard height plus 16dp, over 160ms.
                    mPortraitBottomLayout.animate()
                            .translationY(-keyboardHeight - UIUtil.dip2px(getBindActivity(), 16))
                            .setDuration(160);
                }
                mPortraitBottomBar.setVisibility(INVISIBLE);
                pageModel.setShowSoftKeyBoard(true);
                copyFloatingShoppingCardView(-keyboardHeight - UIUtil.dip2px(getBindActivity(), 16));
                // The player is shifted up 120dp while typing, and the top layout is hidden.
                setPlayerTopMargin(-SizeUtils.dp2px(120));
                mLiveRoomBinding.portraitTopLayout.setVisibility(GONE);
            } else if (keyboardHeight == 0) {
                if (isPortraitVideo()) {
                    mPortraitBottomLayout.animate().translationY(0).setDuration(160);
                }
                pageModel.setShowSoftKeyBoard(false);
                copyFloatingShoppingCardView(0);
                // The bottom bar comes back 100ms later, after the keyboard has begun to close.
                mRoomServer.getHandler().postDelayed(() ->
                        mPortraitBottomBar.setVisibility(VISIBLE), 100);
                setPlayerTopMargin(0);
            }
        }
        privateChatView.adaptKeyBoard(keyboardHeight);
    }

    private void copyFloatingShoppingCardView(float translationY) {
        // The copied shopping card layer is shown only when moving up and a floating shopping card
        // is active. Each call replaces the animation listener, and only the return to zero hides
        // the layer and restores the top layout when the animation ends.
        if (translationY < 0 && roomViewUIModel.isShowFloatShoppingCard()) {
            mLiveRoomBinding.keyboardPopLayout.setVisibility(VISIBLE);
        }
        mLiveRoomBinding.floatingShoppingCardOnKeyboard.animate()
                .translationY(translationY)
                .setDuration(160)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (translationY == 0) {
                            mLiveRoomBinding.portraitTopLayout.setVisibility(VISIBLE);
                            mLiveRoomBinding.keyboardPopLayout.setVisibility(GONE);
                        }
                    }
                });
    }

    private void setPlayerTopMargin(int margin) {
        // Applies only to a portrait video in portrait orientation. The bottom margin mirrors the
        // top one, so a margin of -360 gives top -360 and bottom 360, and the player slides up
        // without changing size.
        if (isPortraitVideo()
                && getBindActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mPlayerView.setClipChildren(false);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = -margin;
            mPlayerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onGetRoomDataSuccess(ActivityResult activityResult) {
        // Room data has arrived, so the transition image is no longer needed.
        mTransitionPage.setVisibility(GONE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posted so the new orientation has taken effect before the player is refitted; only
        // portrait refits by video size.
        post(() -> {
            boolean isPortrait = getBindActivity().getRequestedOrientation()
                    == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (isPortrait) {
                updatePlayerViewByVideoSize(mPlayerView.getVideoSize());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a visible private chat and consumes the key.
            if (privateChatView != null && privateChatView.getVisibility() != GONE) {
                privateChatView.hideSelf();
                return true;
            }
            int requestedOrientation = getBindActivity().getRequestedOrientation();
            // Only SCREEN_ORIENTATION_LANDSCAPE rotates back to portrait; every other orientation
            // exits the room. The key is consumed in both cases.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // rotate screen orientation
                rotateLandOrPortrait();
            } else {
                // exit room
                onClickExitBtn();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRoomDestroy() {
        // Releases what setup registered here: the data-observer listener, the bottom manager and
        // the three property callbacks, then removes the player from rootLayout.
        if (mPortraitCenterAdPageView != null) {
            mPortraitCenterAdPageView.destroy();
        }
        roomViewUIManager.getDataObserver().removeListener(this);
        portraitLiveBottomViewManager.destroy();
        playUIModel.removeOnPropertyChangedCallback(callback);
        playerModel.removeOnPropertyChangedCallback(callback);
        pageModel.removeOnPropertyChangedCallback(callback);
        if(mLiveRoomBinding == null || mPlayerView == null) return;
        mLiveRoomBinding.rootLayout.removeView(mPlayerView);
    }

    /**
     * Places the player in a 16:9 slot at the full screen width, with a top margin of 120/667 of
     * the screen height. Example: a 1080x2340 screen gives a height of 607 and a top margin of 420
     * (integer division). The video-size fit that follows may replace these values.
     */
    public void addPortraitPlayerView() {
        if (mPlayerView.getParent() != mLiveRoomBinding.rootLayout) {
            UIUtil.removeViewFromParent(mPlayerView);
            Log.d(TAG, "addPlayerView");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.width = UIUtil.getScreenWidth(getBindActivity());
            layoutParams.height = layoutParams.width * 9 / 16;
            layoutParams.setMargins(0, UIUtil.getScreenHeight(getBindActivity()) * 120 / 667, 0, 0);
            mPlayerView.setBackground(null);
            mLiveRoomBinding.tvuVideoViewContainer.addView(mPlayerView, layoutParams);
        }
        // Runs even when the player was already in place, so the fit tracks the current video
        // size.
        updatePlayerViewByVideoSize(mPlayerView.getVideoSize());
    }

    /**
     * Strictly narrower than tall; a square video counts as not portrait here, while
     * updatePlayerViewByVideoSize treats it as portrait.
     */
    private boolean isPortraitVideo() {
        Pair<Integer, Integer> pair = mPlayerView.getVideoSize();
        return pair.first < pair.second;
    }

    private void updatePlayerViewByVideoSize(Pair<Integer, Integer> videoSize) {
        // A missing size or 0x0 means nothing is known yet, so the layout is left unchanged.
        if (videoSize == null || (videoSize.first == 0 && videoSize.second == 0)) {
            return;
        }
        // Example: 720x1280 fills the parent with no background; 1920x1080 gets the 16:9 slot on
        // black, placed 120/667 of the screen height down.
        boolean isPortrait = videoSize.first <= videoSize.second;
        int topLayout = 0;
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        if (isPortrait) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mPlayerView.setBackground(null);
        } else {
            layoutParams.width = UIUtil.getScreenWidth(getBindActivity());
            layoutParams.height = layoutParams.width * 9 / 16;
            topLayout = UIUtil.getScreenHeight(getBindActivity()) * 120 / 667;
            mPlayerView.setBackground(ContextCompat.getDrawable(getBindActivity(),
                    R.color.pureBlack));
        }
        layoutParams.setMargins(0, topLayout, 0, 0);
        mPlayerView.setLayoutParams(layoutParams);
    }

    private void enterProductTimeShiftMode(ProductV2 productV2, ShoppingCardItemModel shoppingCardItemModel) {
        // Any open shopping dialog is dismissed before the page switches layout.
        ShopCardEntranceBtnView shopCardEntranceBtnView = portraitLiveBottomViewManager.getShopCardEntranceBtnView();
        if (shopCardEntranceBtnView != null) {
            Dialog dialog = shopCardEntranceBtnView.getShoppingCarDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The card layout replaces the slide layout only for a live, portrait video; otherwise
        // nothing changes.
        if (playerModel.isLive() && playerModel.isPortraitVideo()) {
            mLiveRoomBinding.slideChildLayout.setVisibility(GONE);
            mLiveRoomBinding.timeshiftCardLayout.setVisibility(VISIBLE);
            // When both product and card model are given, a fresh item model is built from the
            // product, and polling data reception is switched off for the time-shift card;
            // otherwise the menu icon and card stay hidden.
            if (productV2 != null && shoppingCardItemModel != null) {
                mLiveRoomBinding.shoppingCardMenuCv2.setVisibility(VISIBLE);
                mLiveRoomBinding.shoppingCardMenuCv2.setImageDrawable(portraitLiveBottomViewManager.getShoppingMenuDrawable());
                ShoppingCardItemModel itemModel = new ShoppingCardItemModel(shoppingCardItemModel.getProduct());
                mLiveRoomBinding.timeshiftFloatingCardView.setReceivePollingData(false);
                mLiveRoomBinding.timeshiftFloatingCardView.setFloatingGood(itemModel, productV2.getEnableFloating());
                mLiveRoomBinding.timeshiftFloatingCardView.setVisibility(VISIBLE);
            } else {
                mLiveRoomBinding.shoppingCardMenuCv2.setVisibility(GONE);
                mLiveRoomBinding.timeshiftFloatingCardView.setVisibility(GONE);
            }
        }
    }

    private void quitProductTimeShiftMode() {
        // Undoes enterProductTimeShiftMode by showing the slide layout again and hiding the card
        // layout.
        mLiveRoomBinding.slideChildLayout.setVisibility(VISIBLE);
        mLiveRoomBinding.timeshiftCardLayout.setVisibility(GONE);
    }
    public LanguageModel getLanguageModel() {
        return mLanguageModel;
    }

    public PortraitPageModel getPageModel(){
        return pageModel;
    }

    public LanguageManager getLanguageManager() {
        return mRoomServer.getLanguageManager();
    }

    /**
     * Transition image shown until room data arrives; it is found in initVariable.
     */
    private ImageView mTransitionPage;

    private IAudienceLinkEventListener iAudienceLinkEventListener = new AudienceLinkEventListenerAdapter() {
        @Override
        public void onServerAudienceLinkEnableChanged(boolean enable) {
            super.onServerAudienceLinkEnableChanged(enable);
            // The server's audience-link flag selects the video scale mode: mode 1 when enabled
            // and mode 0 when disabled.
            if (enable) {
                mPlayerView.setVideoScaleMode(1);
            } else {
                mPlayerView.setVideoScaleMode(0);
            }
        }
    };
}
