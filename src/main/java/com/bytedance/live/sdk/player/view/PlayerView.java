/*
 * Hosts a FusionPlayer inside a FrameLayout and relays its events to outside listeners. On
 * inflation it creates the player, takes the player's data binding and model, registers a player
 * listener and two property-change callbacks, and gives DisplayMode the player, this container and
 * the texture view to place the video. Player callbacks and model property changes become calls on
 * a SinglePlayListenerObserver. Video and cover sizes also update the model's portrait-video flag.
 * The public play, pause, resolution and speed methods act through the player's models, and
 * release unregisters the callbacks before it releases the model, the logic and the player.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.log.CustomLogger;
import com.bytedance.live.common.utils.ReflectUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.view.TextureVideoView;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPlayerLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.listener.FusionPlayListenerAdapter;
import com.bytedance.live.sdk.player.listener.IFusionPlayerListener;
import com.bytedance.live.sdk.player.logic.AudioFocusManager;
import com.bytedance.live.sdk.player.logic.PlayerViewLogic;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.view.menu.GiftEntryCardView;
import com.bytedance.live.sdk.player.view.tvuSinglePlay.SinglePlayListenerObserver;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.UIUtil;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

import org.greenrobot.eventbus.EventBus;

/**
 * TVU 播放器 View.<br/>
 *
 */
public class PlayerView extends FrameLayout {
    /**
     * Values accepted by setVideoScaleMode: normal goes back to the configured layout mode, and
     * floating and full each force one fixed DisplayMode number.
     */
    public static final int SCALE_MODE_NORMAL = 0;
    public static final int SCALE_MODE_FULL = 1;
    public static final int SCALE_MODE_FLOATING = 2;

    final String TAG = "PlayerView";

    /**
     * Shared display state: it receives the player, this container and the current texture view,
     * and it is re-applied on every size change of this view.
     */
    private final DisplayMode displayMode = new DisplayMode();

    /**
     * Created in initPlayer from onFinishInflate, so it stays null until inflation finishes.
     * setPlayer swaps only this reference and leaves the listeners on the first player.
     */
    private FusionPlayer mPlayer;

    /**
     * Cached from the player in initPlayer. Some methods use this field, while getPlayerModel,
     * play and pause read the model again through mPlayer.
     */
    private FusionPlayerModel playerModel;


    /**
     * Only permanent and transient focus loss are handled. Playback is paused only while the model
     * reports floating or background state, so a focus loss in the foreground leaves playback
     * running.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Log.d(TAG, "RoomServer focusChange: " + focusChange);
            if (getPlayerModel().isInFloating() || getPlayerModel().isInBackground()) {
                pause();
            }
        }
    };
    /**
     * Width and height from whichever arrived last, the video or the cover image. It starts at
     * 0x0, which isPortraitVideo treats as portrait because 0 <= 0.
     */
    private Pair<Integer, Integer> videoSizePair = new Pair<>(0, 0);
    private AudioFocusManager audioFocusManager;

    /**
     * Last play state sent to listeners. It filters out isPlaying notifications that repeat the
     * same value.
     */
    private boolean mIsPlaying;


    private PlayerViewLogic playerViewLogic;
    private TvuPlayerLayoutBinding binding;
    private SinglePlayListenerObserver singlePlayListenerObserver;
    private ServiceApi serviceApi;

    private int videoScaleMode = 0;

    /**
     * Read by configDisplayMode to choose between the portrait and the normal layout setting.
     */
    private boolean isPortraitMode;

    /**
     * Each constructor passes the application context to the superclass, so getContext() returns
     * that context rather than the caller's.
     */
    public PlayerView(Context context) {
        super(context.getApplicationContext());
        init(null, 0);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        init(attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Runs during construction, so the listener observer and the audio focus manager exist before
     * inflation, while the player and the binding wait for onFinishInflate.
     */
    private void init(AttributeSet attrs, int defStyle) {
        singlePlayListenerObserver = new SinglePlayListenerObserver();
        audioFocusManager = new AudioFocusManager(getContext(), mAudioFocusListener);
    }

    @Override
    protected void onFinishInflate() {
        // The player is created first so DisplayMode receives a non-null player. configDisplayMode
        // then picks the mode and sets this view as container, and the texture view is looked up
        // by id last.
        super.onFinishInflate();
        initPlayer();
        displayMode.setPlayer(mPlayer);
        configDisplayMode();
        displayMode.setDisplayView(getTextureView());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-applies the current display mode so the video placement follows the new size of this
        // view.
        displayMode.apply();
    }

    private void initPlayer() {
        // The player receives this view as its parent. The same listener and callback instances
        // registered here are removed in release, so they must stay these fields.
        mPlayer = new FusionPlayer(getContext(), this);
        binding = mPlayer.getBinding();
        playerModel = mPlayer.getPlayerModel();
        mPlayer.getPlayerObserver().addListener(playerListener);
        mPlayer.getPlayerModel().addOnPropertyChangedCallback(propertyChangedCallback);
        mPlayer.getSettingResolutionModel().addOnPropertyChangedCallback(resolutionChangedCallback);
        playerViewLogic = new PlayerViewLogic(this);
    }

    /**
     * 配置视频展示模式
     */
    private void configDisplayMode() {
        // In portrait mode the separate portrait setting replaces the general layout mode. Either
        // value then goes through setVideoDisplayMode.
        int playLayoutModeParam = CustomSettings.Holder.mSettings.getPlayerLayoutMode();
        setPlayLayoutMode(isPortraitMode() ? CustomSettings.Holder.mSettings.getPortraitPlayerLayoutMode() : playLayoutModeParam);
        displayMode.setContainerView(this);
    }

    /*
     * 设置视频展示模式
     */
    public void setPlayLayoutMode(int playLayoutMode) {
        setVideoDisplayMode(playLayoutMode);
    }

    public void setVideoScaleMode(int mode) {
        // Normal re-reads the configured layout mode, floating forces display mode 0 and full
        // forces display mode 3. Any other value is stored but changes no display mode.
        this.videoScaleMode = mode;
        if (mode == SCALE_MODE_NORMAL) {
            configDisplayMode();
        } else if (mode == SCALE_MODE_FLOATING) {
            displayMode.setDisplayMode(0);
        } else if (mode == SCALE_MODE_FULL) {
            displayMode.setDisplayMode(3);
        }
    }

    /**
     * 配置视频展示模式
     */
    private void setVideoDisplayMode(int playerLayoutMode) {
        // Layout mode 0 maps to display mode 3, 1 maps to 0, and 2 maps to 4; other values leave
        // the display mode as it was. For example, setPlayLayoutMode(2) ends in
        // displayMode.setDisplayMode(4).
        if (playerLayoutMode == 0) {
            displayMode.setDisplayMode(3);
        } else if (playerLayoutMode == 1) {
            displayMode.setDisplayMode(0);
        } else if (playerLayoutMode == 2) {
            displayMode.setDisplayMode(4);
        }
    }

    public TextureVideoView getTextureView() {
        // Looked up by id on each call, so after changeTextureView it returns the replacement,
        // which carries the same id.
        return findViewById(R.id.textureView);
    }


    /**
     * 更换渲染视频的TextureView
     */
    public void changeTextureView(TextureView.SurfaceTextureListener surfaceTextureListener) {
        // The old view is detached and destroyed before the new one takes its id, so the lookup
        // finds only the new view. The replacement is added at index 0, behind the other children,
        // starts as GONE with the caller's surface listener, and is then handed to DisplayMode.
        TextureVideoView old = getTextureView();
        UIUtil.removeViewFromParent(old);
        old.destroy();
        TextureVideoView newTextureView = new TextureVideoView(getContext());
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        newTextureView.setId(R.id.textureView);
        newTextureView.setSurfaceTextureListener(surfaceTextureListener);
        newTextureView.setVisibility(View.GONE);
        addView(newTextureView, 0);
        displayMode.setDisplayView(getTextureView());
    }

    public FusionPlayer getPlayer() {
        return mPlayer;
    }

    public void setPlayer(FusionPlayer player) {
        // Replaces only the reference. The listeners, playerModel, binding and playerViewLogic
        // still belong to the player from initPlayer.
        this.mPlayer = player;
    }

    public boolean isPortraitMode() {
        return isPortraitMode;
    }

    public void setPortraitMode(boolean portraitMode) {
        // Before inflation mPlayer is null, so only the flag is stored and onFinishInflate applies
        // it. After inflation the model flag and the layout mode are updated at once.
        isPortraitMode = portraitMode;
        if (mPlayer != null) {
            mPlayer.getPlayerModel().setPortraitMode(portraitMode);
            configDisplayMode();
        }
    }

    public FusionPlayerModel getPlayerModel() {
        // Needs the player from initPlayer. With mPlayer still null this call throws a
        // NullPointerException.
        return mPlayer.getPlayerModel();
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    /**
     * 接收宿主app传进来的serviceApi，并设置其 EventBus
     */
    public void setServiceApi(ServiceApi serviceApi) {
        // playerViewLogic exists only after inflation, and serviceApi must be non-null because its
        // EventBus is read at once.
        this.serviceApi = serviceApi;
        playerViewLogic.updateServiceApi(serviceApi);
        setEventBus(serviceApi.getEventBus());
    }

    private void setEventBus(EventBus eventBus) {
        playerModel.setEventBus(eventBus);
    }

    public void animateLoading() {
        // The floating state has its own spinner view, and the choice depends on the model state
        // at the time of the call.
        ImageView loadingProgressBar = null;
        if (playerModel != null && playerModel.isInFloating()) {
            loadingProgressBar = findViewById(R.id.floating_loading_progress_bar);
        } else {
            loadingProgressBar = findViewById(R.id.loading_progress_bar);
        }
        if (loadingProgressBar == null) {
            // 无法获取到view 无法渲染加载动画
            return;
        }
        // Clearing first drops any running animation, so the spinner restarts from the beginning.
        // It then repeats endlessly at constant speed because the interpolator is linear.
        loadingProgressBar.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_loading_repeat);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        loadingProgressBar.startAnimation(animation);
    }

    /**
     * 获取播放器状态的外部监听观察者
     */
    public SinglePlayListenerObserver getListenerObserver() {
        // Outside callers register on this observer. release notifies it and clears its listeners.
        return singlePlayListenerObserver;
    }

    /**
     * 视频宽高变化时回调
     */
    private void onVideoSizeChanged(int width, int height) {
        // Shared by the video and live size callbacks. The model's portrait flag is updated before
        // listeners hear the new size.
        updateSizePair(width, height);
        singlePlayListenerObserver.sizeChanged(width, height);
    }

    /**
     * 封面size 更新时回调
     */
    private void onCoverSizeChanged(int width, int height) {
        // The cover size writes the same pair as the video size, so the later of the two decides
        // isPortraitVideo.
        updateSizePair(width, height);
        singlePlayListenerObserver.coverImageSizeChanged(width, height);
    }

    private void updateSizePair(int width, int height) {
        // A new pair is built each time. For example, 1080x1920 sets portrait true (1080 <= 1920),
        // and 1920x1080 sets it false.
        videoSizePair = new Pair<>(width, height);
        playerModel.setPortraitVideo(isPortraitVideo());
    }

    public Pair<Integer, Integer> getVideoSize() {
        return videoSizePair;
    }

    public boolean isPortraitVideo() {
        // A square size counts as portrait, because equal width and height pass the <= test.
        return videoSizePair.first <= videoSizePair.second;
    }

    /**
     * Forwards each player event one to one to the observer. The size events also feed DisplayMode
     * and the size pair.
     */
    private final IFusionPlayerListener playerListener = new FusionPlayListenerAdapter() {

        @Override
        public void onLivePrepared() {
            singlePlayListenerObserver.livePrepared();
        }

        @Override
        public void onLiveError(VeLivePlayerError error) {
            singlePlayListenerObserver.liveErrorOccurred(error);
        }

        @Override
        public void onLiveFirstFrame(boolean b) {
            singlePlayListenerObserver.liveFirstFrameRendered(b);
        }

        @Override
        public void onLiveCompletion() {
            singlePlayListenerObserver.liveCompletion();
        }

        @Override
        public void onVideoError(com.ss.ttvideoengine.utils.Error error) {
            singlePlayListenerObserver.vodErrorOccurred(error);
        }

        @Override
        public void onVideoPrepared() {
            singlePlayListenerObserver.vodPrepared();
            // The duration is read from the player once preparation finishes and is sent right
            // after the prepared event.
            singlePlayListenerObserver.vodDurationChanged(mPlayer.getDuration());
        }

        @Override
        public void onVideoRenderStart() {
            singlePlayListenerObserver.vodRenderStarted();
        }

        @Override
        public void onVideoCompletion() {
            singlePlayListenerObserver.vodCompletion();
        }

        @Override
        public void onVideoUpdateCurrentTime(int curPlayTime) {
            singlePlayListenerObserver.vodCurPlayTimeChanged(curPlayTime);
        }

        @Override
        public void onVodAutoSeekByHistory(int seekTime) {
            singlePlayListenerObserver.vodAutoSeekPreviousTime(seekTime);
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            // DisplayMode gets the new size before the outside listeners hear of it, for VOD and
            // live alike.
            displayMode.setVideoSize(videoWidth, videoHeight);
            Log.d(TAG, "onVideoSizeChanged " + videoWidth + "-" + videoHeight);
            PlayerView.this.onVideoSizeChanged(videoWidth, videoHeight);
        }

        @Override
        public void onLiveSizeChanged(int videoWidth, int videoHeight) {
            displayMode.setVideoSize(videoWidth, videoHeight);
            Log.d(TAG, "onLiveSizeChanged " + videoWidth + "-" + videoHeight);
            PlayerView.this.onVideoSizeChanged(videoWidth, videoHeight);
        }

        @Override
        public void onLivePrepareDowngrade(String nextResolution, String resolutionName, Consumer<Boolean> showDowngradeConsumer) {
            super.onLivePrepareDowngrade(nextResolution, resolutionName, showDowngradeConsumer);
            // In the single container or in portrait mode, the downgrade choice and its consumer
            // are passed to outside listeners.
            if (playerModel.isInSingleContainer() || isPortraitMode) {
                singlePlayListenerObserver.onLivePrepareDowngrade(nextResolution, resolutionName, showDowngradeConsumer);
                return;
            }
            // Otherwise the tip layout asks the user, and the consumer gets true on confirm and
            // false on cancel. Without the tip layout the consumer is not called here.
            DemoteResolutionTipTextLayout tipTextLayout = findViewById(R.id.demote_resolution_layout);
            if (tipTextLayout != null){
                tipTextLayout.startShowAnim(resolutionName, new DemoteResolutionTipTextLayout.DemoteResolutionClick() {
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


    /**
     * 监听播放器数据模型的属性变化，转发给 SinglePlayListenerObserver
     */
    private final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Dispatches on the generated binding field id. Each branch reads the current value
            // from the model, and ids not listed here are ignored.
            if (i == BR.coverImageUrl) {
                // An empty or missing URL loads nothing.
                if (!StringUtils.isEmpty(playerModel.getCoverImageUrl())) {
                    ImageLoadWrapper.getImageLoad(playerModel.getCoverImageUrl(),
                            binding.coverImage).setBitmapSizeConsumer(
                            bitmap -> {
                                // The check runs only after the bitmap size is known. The size is
                                // forwarded only if the cover is still shown and the playable
                                // status is 0 at that moment.
                                if (playerModel.isCoverImageShow() && playerModel.getPlayableStatus() == 0) {
                                    Log.d(TAG, "onCoverImageSizeChanged " + bitmap.first + "-" + bitmap.second);
                                    PlayerView.this.onCoverSizeChanged(bitmap.first, bitmap.second);
                                }
                            }
                    ).startLoad();
                }
            } else if (i == BR.replayList) {
                singlePlayListenerObserver.onCurReplayListChanged(playerModel.getReplayList());

            } else if (i == BR.pullStreamUrlList) {
                singlePlayListenerObserver.onCurLiveLineListChanged(playerModel.getPullStreamUrlList());
            } else if (i == BR.vid) {
                singlePlayListenerObserver.onCurVodVidChanged(playerModel.getVid());
            } else if (i == BR.curLineId) {
                singlePlayListenerObserver.onCurLiveLineIdChanged(playerModel.getCurLineId());
            } else if (i == BR.playableStatus) {
                singlePlayListenerObserver.playableStatusChanged(playerModel.getPlayableStatus());
            } else if (i == BR.isPlaying) {
                // Two notifications that both report playing produce a single
                // playStatusChanged(1). A change to not playing sends 0.
                if (mIsPlaying != playerModel.isIsPlaying()) {
                    mIsPlaying = playerModel.isIsPlaying();
                    singlePlayListenerObserver.playStatusChanged(playerModel.isIsPlaying() ? 1 : 0);
                }
            } else if (i == BR.inLiveTimeShift) {
                singlePlayListenerObserver.onTimeShiftStatusChanged(playerModel.isInLiveTimeShift());
            } else if (i == BR.status) {
                // The listener gets the numeric value held by the status object, not the object
                // itself.
                singlePlayListenerObserver.liveRoomStatusChanged(playerModel.getStatus().value);
            } else if (i == BR.networkError) {
                singlePlayListenerObserver.playErrorStatusChanged(playerModel.isNetworkError());
            } else if (i == BR.buffering) {
                singlePlayListenerObserver.stallingStatusChanged(playerModel.isBuffering());
            } else if (i == BR.coverImageShow) {
                singlePlayListenerObserver.coverImageVisibleChanged(playerModel.isCoverImageShow());
            }
        }
    };

    private final Observable.OnPropertyChangedCallback resolutionChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // Only a change to the resolution list is forwarded, together with the current
            // resolution read from the player.
            if (i == BR.resolutions) {
                singlePlayListenerObserver.resolutionInfoChanged(mPlayer.getResolutions(), mPlayer.getCurrentResolution());
            }
        }
    };


    /**
     * 加载切线路、礼物动画、礼物入口、更多功能等控件
     */
    public void installServerViews() {
        // 切线路控件
        FrameLayout switchLineContainer = findViewById(R.id.switch_line_view_container);
        // Each container is cleared before a view is added, so repeated calls leave one view per
        // container. A container missing from the current layout is skipped.
        if (switchLineContainer != null) {
            switchLineContainer.removeAllViews();
            switchLineContainer.addView(new LandSwitchLineView(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // 礼物动画容器控件
        FrameLayout giftAnimContainerFrameLayout = findViewById(R.id.gift_anim_container_framelayout);
        if (giftAnimContainerFrameLayout != null) {
            giftAnimContainerFrameLayout.removeAllViews();
            // Inflated without a parent. The layout params given to addView pin the gift tray to
            // the bottom start corner.
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.tvu_gift_anim_tray_layout_fullscreen, null, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            giftAnimContainerFrameLayout.addView(rootView, lp);
        }
        // 礼物卡片入口
        View bottomControlBarLayout = this.findViewById(R.id.bottom_control_bar);
        FrameLayout giftEntryContainer = null;
        // The gift entry container is searched only inside the bottom control bar, so it is
        // skipped when that bar is missing.
        if (bottomControlBarLayout != null) {
            giftEntryContainer = bottomControlBarLayout.findViewById(R.id.gift_entry_container);
        }
        if (giftEntryContainer != null) {
            giftEntryContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The card gets a 14dp end margin, and its menu background is made transparent.
            layoutParams.setMarginEnd(SizeUtils.dp2px(14));
            GiftEntryCardView giftEntryCardView = new GiftEntryCardView(getContext());
            View giftCardMenuItemContainer = giftEntryCardView.findViewById(R.id.gift_card_menu_cv);
            giftCardMenuItemContainer.setBackgroundColor(Color.TRANSPARENT);
            giftEntryContainer.addView(giftEntryCardView, layoutParams);
        }
        // 更多功能入口 控件
        FrameLayout moreFunctionContainerLayout = (FrameLayout) findViewById(R.id.show_more_function);
        if (moreFunctionContainerLayout != null) {
            moreFunctionContainerLayout.removeAllViews();
            // The more-functions view is fixed at 24dp by 24dp.
            LayoutParams layoutParams = new LayoutParams(SizeUtils.dp2px(24), SizeUtils.dp2px(24));
            moreFunctionContainerLayout.addView(new MoreFunctionViewLand(getContext()), layoutParams);
        }

    }

    /**
     * 卸载切线路、礼物动画、礼物入口、更多功能等控件，并释放倍速、分辨率弹窗
     */
    public void unInstallServerViews() {
        // 切线路控件
        FrameLayout switchLineContainer = (FrameLayout) findViewById(R.id.switch_line_view_container);
        // Empties the same containers that installServerViews fills, each checked for null in the
        // same way.
        if (switchLineContainer != null) {
            switchLineContainer.removeAllViews();
        }

        // 礼物动画容器控件
        FrameLayout giftAnimContainerFrameLayout = (FrameLayout) findViewById(R.id.gift_anim_container_framelayout);
        if (giftAnimContainerFrameLayout != null) {
            giftAnimContainerFrameLayout.removeAllViews();
        }
        View bottomControlBarLayout = this.findViewById(R.id.bottom_control_bar);
        FrameLayout giftEntryContainer = null;
        if (bottomControlBarLayout != null) {
            giftEntryContainer = bottomControlBarLayout.findViewById(R.id.gift_entry_container);
        }
        if (giftEntryContainer != null) {
            giftEntryContainer.removeAllViews();
        }
        // 更多功能入口 控件
        FrameLayout moreFunctionContainerLayout = (FrameLayout) findViewById(R.id.show_more_function);
        if (moreFunctionContainerLayout != null) {
            moreFunctionContainerLayout.removeAllViews();
        }
        // The speed and resolution models keep their own dialogs, so they are released here only
        // when a player exists.
        if (mPlayer != null) {
            SettingSpeedModel settingSpeedModel = mPlayer.getSettingSpeedModel();
            SettingResolutionModel settingResolutionModel = mPlayer.getSettingResolutionModel();
            settingSpeedModel.releaseDialog();
            settingResolutionModel.releaseDialog();
        }
    }

    public void setIsFloating(boolean isFloating) {
        // The scale mode is applied before the model flag changes. Leaving floating returns to the
        // normal mode read from settings.
        if (isFloating) {
            setVideoScaleMode(SCALE_MODE_FLOATING);
        } else {
            setVideoScaleMode(SCALE_MODE_NORMAL);
        }
        playerModel.setInFloating(isFloating);
    }

    public void setIsLandScape(boolean isLand) {
        // Leaving landscape also goes back to the normal mode, which re-reads the portrait or
        // general layout setting.
        if (isLand) {
            setVideoScaleMode(SCALE_MODE_FULL);
        } else {
            setVideoScaleMode(SCALE_MODE_NORMAL);
        }
        playerModel.setLandScape(isLand);
    }

    /**
     * 播放（未在播放且未结束时生效）
     */
    public void play() {
        // Logs the public API call.
        CustomLogger.apiCallLog(this.getClass(), "play");
        FusionPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        FusionPlayerModel model = player.getPlayerModel();
        // Acts only when the model is not playing and the player has not ended. The end flag is
        // cleared before playback starts.
        if (!model.isIsPlaying() && !player.isEnd()) {
            model.setVideoEnd(false);
            // VOD routes through the player-view click handler and live through playOrPauseVideo.
            // In both cases the check above ensures the player is not already playing.
            if (player.isVideo()) {
                model.onClickPlayerView(null);
            } else {
                model.playOrPauseVideo(null);
            }
        }

    }

    /**
     * 暂停（正在播放时生效）
     */
    public void pause() {
        CustomLogger.apiCallLog(this.getClass(), "pause");
        FusionPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        FusionPlayerModel model = player.getPlayerModel();
        // Does nothing when not playing, so repeated pause calls are harmless.
        if (!model.isIsPlaying()) {
            return;
        }

        if (player.isVideo()) {
            // The control bar is made visible before each pause request, in both the VOD and the
            // live path.
            model.setControlBarVisible(true);
            model.onClickPlayerView(null);
        } else {
            model.setControlBarVisible(true);
            model.playOrPauseVideo(null);
        }


    }

    /**
     * 外部获取当前播放器分辨率
     */
    public String getCurResolution() {
        // Returns null when no player exists yet.
        if (mPlayer != null) {
            return mPlayer.getSettingResolutionModel().getSelectedResolution();
        }
        return null;
    }

    /**
     * 外部设置当前播放器分辨率
     */
    public void setCurResolution(String resolution) {
        if (mPlayer != null) {
            mPlayer.getSettingResolutionModel().setSelectedResolution(resolution);
        }
    }

    /**
     * 设置当前点播播放速度索引
     */
    public void setVodPlaySpeedIdx(int index) {
        // Ignored until the player exists.
        if (mPlayer != null) {
            mPlayer.getSettingSpeedModel().setSpeedIdx(index);
        }
    }

    public int getVodPlaySpeedIdx() {
        if (mPlayer != null) {
            // Without a player this returns 0, which cannot be told apart from a selected index of
            // 0.
            return mPlayer.getSettingSpeedModel().getSelectedSpeedIdx();
        }
        return 0;
    }


    /**
     * 获取直播，点播视频播放状态
     */
    public int getPlayableStatus() {
        // The check is on mPlayer, but the value is read from the cached playerModel. Both are set
        // together in initPlayer.
        if (mPlayer != null) {
            return playerModel.getPlayableStatus();
        }
        return 0;
    }

    public void requestAudioFocus() {
        // The manager is built in init, so focus can be requested before inflation. Focus loss
        // then reaches mAudioFocusListener.
        audioFocusManager.requestAudioFocus();
    }

    public void releaseAudioFocus() {
        audioFocusManager.releaseAudioFocus();
    }


    public PlayerViewLogic getPlayerViewLogic() {
        return playerViewLogic;
    }


    /**
     * 把自身Context替换成ApplicationContext
     */
    public void changeSelfContextToAppContext() {
        try {
            // Uses reflection to write the application context into the field named mContext on
            // this view. A failure is only logged, and the view keeps its current context.
            ReflectUtils.reflect(this).field("mContext", getContext().getApplicationContext());
            Log.d(TAG, "changeSelfContextToAppContext success");
        } catch (Exception e) {
            Log.d(TAG, "changeSelfContextToAppContext fail:" + e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach to a window restarts the loading animation, which is chosen by the floating
        // state at that time.
        animateLoading();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * 活动直播观看数据初始化：ActivityResponse
     */
    public void initByRoomData(ServiceApi serviceApi, ActivityResponse response) {
        // Needs playerViewLogic, so it must follow inflation.
        playerViewLogic.initPlayer(serviceApi, response);
    }

    /**
     * 播放器使用完后调用此方法，释放监听、音频焦点及播放器相关资源
     */
    public void release() {
        // Returns at once before inflation or after a first release, so extra calls do nothing.
        if (playerModel == null || playerModel.isReleased()) {
            return;
        }
        // Reports the destroyed room with the activity id, or 0 when no serviceApi was set.
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().
                    onLiveRoomFullDestroyed(serviceApi == null ? 0 : serviceApi.getActivityId());
        }
        // Listeners are notified and cleared before pause, so a play-state change caused by the
        // pause reaches none of the earlier listeners.
        singlePlayListenerObserver.onRelease();
        singlePlayListenerObserver.clearListeners();
        releaseAudioFocus();
        pause();
        // Callbacks are removed before the model, the logic and finally the player are released,
        // so none of them fire on released objects.
        mPlayer.getPlayerObserver().removeListener(playerListener);
        mPlayer.getSettingResolutionModel().removeOnPropertyChangedCallback(resolutionChangedCallback);
        playerModel.removeOnPropertyChangedCallback(propertyChangedCallback);
        playerModel.release();
        playerViewLogic.release();
        mPlayer.release();
    }

}
