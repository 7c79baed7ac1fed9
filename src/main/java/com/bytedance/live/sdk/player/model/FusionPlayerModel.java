/*
 * Holds the observable, data-bound state of a player page and drives a FusionPlayer through a
 * room's states: preview, live, playback and end. setData takes a room response and maps its
 * status number to PlayStatus. When that status changes, it resets the player, copies the display
 * fields, and then initLiveRoomStatus does one of three things: requests a VOD URL, selects a live
 * line, or shows the cover. Taps reach the model through the View-argument listener methods and
 * the seek bar listener, which call back into the player. A single Handler schedules the
 * control-bar and non-WiFi tip hides; after release(), setData and the VOD callback stop changing
 * state.
 */
package com.bytedance.live.sdk.player.model;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.HourMeter;
import com.bytedance.live.common.utils.ServerTimeClock;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FusionPlayerModel extends BaseObservable implements LanguageManager.LanguageManagerListener {

    private static final String TAG = "FusionPlayerModel";
    /**
     * Delay in milliseconds used both for hiding the control bar after interaction and for
     * dismissing the non-WiFi tip.
     */
    public static final int HIDE_INTERVAL = 3000;

    public static final int PLAY_STATUS_NONE = 0;
    public static final int PLAY_STATUS_PLAYING = 1;

    /**
     * Media availability says whether the room has a source to play; requestVodUrl sets the VOD
     * value as soon as it gets a non-empty vid, before any URL has arrived. The playable values
     * below change only once a URL has actually been received.
     */
    public static final int NONE_MEDIA_AVAILABLE = 0;
    public static final int VOD_MEDIA_AVAILABLE = 1;
    public static final int LIVE_MEDIA_AVAILABLE = 2;

    public static final int NONE_PLAYABLE = 0; //播放资源未请求或请求失败，都属于不可播放
    public static final int VOD_PLAYABLE = 1; //VOD请求到播放信息
    public static final int LIVE_PLAYABLE = 2;

    /**
     * The declaration order must stay LIVE, FORE_SHOW, PLAYBACK, END, because setData indexes
     * values() with the server status minus one and value equals that index plus one. For example,
     * server status 3 gives index 2, which is PLAYBACK with value 3.
     */
    public enum PlayStatus {
        LIVE(1), FORE_SHOW(2), PLAYBACK(3), END(4);
        public final int value;

        PlayStatus(int value) {
            this.value = value;
        }
    }

    /**
     * Switches read from CustomSettings in the constructor. The model reads these fields at each
     * decision (auto-play, looping, the non-WiFi tip) rather than copying them, so setPlayConfig
     * takes effect at the next such decision.
     */
    public static class PlayConfig {

        public boolean isShowNonWifiTip; // 非 WiFi 时是否显示提醒
        public boolean isLiveAutoPlay; //  直播时是否自动播放
        public boolean isForeShowAutoPlay; // 预热时是否自动播放
        public boolean isForeShowLoop;
        public boolean isPlayBackAutoPlay; // 回放时是否自动播放
        public boolean isPlayBackLoop;
        public boolean isPauseBackground; // 进入后台时，是否暂停

        public PlayConfig(
                final boolean isShowNonWifiTip,
                final boolean isLiveAutoPlay,
                final boolean isForeShowAutoPlay,
                final boolean isForeShowLoop,
                final boolean isPlayBackAutoPlay,
                final boolean isPlayBackLoop,
                final boolean isPauseBackground) {

            this.isShowNonWifiTip = isShowNonWifiTip;
            this.isLiveAutoPlay = isLiveAutoPlay;
            this.isForeShowAutoPlay = isForeShowAutoPlay;
            this.isForeShowLoop = isForeShowLoop;
            this.isPlayBackAutoPlay = isPlayBackAutoPlay;
            this.isPlayBackLoop = isPlayBackLoop;
            this.isPauseBackground = isPauseBackground;
        }
    }

    // Constant
    private final FusionPlayer mPlayer;
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * model; every delayed hide posted here runs on that thread.
     */
    public final Handler mHandler = new Handler();
    /**
     * Kept as one instance so that delayHideControlBar and cancelHideControlBar can remove a
     * pending hide by identity before posting a new one.
     */
    public final Runnable mHideControlBarRunnable = () -> setControlBarVisible(false);

    // 直播或者回放 Vid
    @Bindable
    private String mVid = "";

    // 当前状态
    @Bindable
    private PlayStatus mStatus;
    /**
     * Not bindable. isControlBarVisible reports false until this is set, and setData makes the
     * inner player view visible on every response while it is still false.
     */
    private boolean mPlayerInit;

    // 当前是否正在播放视频
    @Bindable
    private boolean mIsPlaying;

    // 当前是否正在缓冲视频
    @Bindable
    private boolean mBuffering;

    // 当前网络非 WiFi 提示框是否显示
    @Bindable
    private boolean mNonWIFI;

    // 加载图
    @Bindable
    private String mCoverImageUrl;

    // 直播间名称
    @Bindable
    private String mName;

    // 预热文字
    @Bindable
    private String mPreviewPrompt;

    // 预热文字是否显示
    @Bindable
    private boolean mPreviewPromptEnable;

    // 移动垫图是否显示
    @Bindable
    private boolean mMobileBackImageEnable;

    // 移动垫图
    @Bindable
    private String mMobileBackImage;

    // 页面背景色
    @Bindable
    private int mBackgroundColor = Color.parseColor("#cc1E2539");

    // 字体色
    @Bindable
    private int mFontColor;

    // 主题色
    @Bindable
    private String mColorThemeIndex;

    /**
     * Six localized words joined with underscores in a fixed order: countdown label, start label,
     * day, hour, minute, second. The constructor and onLanguageChanged both build it in this
     * order.
     */
    @Bindable
    private String mCountDownTimeUnits;

    // 直播启动时间
    @Bindable
    private long mStartTime;

    // 访问人数是否显示
    @Bindable
    private boolean mPeopleCountEnable;

    // 预约按钮显示状态
    @Bindable
    private boolean mReservationEnable;

    // 预热倒计时是否显示
    @Bindable
    private boolean mCountDownEnable;

    // 虚拟人数
    @Bindable
    private int mVirtualPeopleCount;

    /**
     * Localized unit suffix for the people count, refreshed by onLanguageChanged.
     */
    @Bindable
    private String mPeopleCountUnit;

    // 水印 图片
    @Bindable
    private String mWatermarkImageUrl;

    // 是否展示播放/暂停按键
    @Bindable
    private boolean mPlayOrPauseVideoBtnShow;

    // 是否显示加载图
    @Bindable
    private boolean mCoverImageShow;

    // 视频时长
    @Bindable
    private String mDuration;

    // 当前时间
    @Bindable
    private String mCurrentTime;

    @Bindable
    private boolean mNetworkError;

    // video 播放完毕
    @Bindable
    private boolean mVideoEnd;

    // video 播放进度
    @Bindable
    private int mProgress;

    @Bindable
    private String mForceShowText;

    @Bindable
    private String mEndText;

    @Bindable
    private String mNonWIFIToastText;

    @Bindable
    private String mNetErrorTipText;

    @Bindable
    private String mNetErrorBtnText;

    @Bindable
    private String mRePlayText;


    @Bindable
    private LanguageManager.LANGUAGE mLanguage;

    @Bindable
    private int mCurLanguageIdx;

    @Bindable
    private String mEndPrompt;

    private EventBus mEventBus;

    /**
     * Static, so the count of shown non-WiFi tips is shared by every model in the process and is
     * not reset when a new page is built. setNonWIFI compares it with the configured maximum.
     */
    private static int mMobileNetShowCount = 0;

    private PlayConfig playConfig;

    // 直播拉流地址
    private List<PullStreamUrl> remotePullStreams;
    /**
     * Line id currently handed to the player. clearReplayAndStream resets it to 0, which lets
     * setPullStreamUrlList fall back to the first line unless a line really has id 0.
     */
    @Bindable
    private long curLineId;
    /**
     * Copy-on-write lists, so binding code can iterate them while they are replaced. They are
     * cleared and refilled in place, never reassigned, so a list returned by a getter keeps
     * showing the current contents.
     */
    @Bindable
    @NonNull
    private List<PullStreamUrl> pullStreamUrlList = new CopyOnWriteArrayList<>();

    // 回看 Url
    @Bindable
    @NonNull
    private List<Replay> replayList = new CopyOnWriteArrayList<>();
    /**
     * Index into replayList of the replay being loaded. It is reset to 0 when the list is cleared
     * or emptied, and onVideoPlayEnd wraps it back to 0 after the last entry.
     */
    private int curReplayIndex;
    @Bindable
    private boolean portraitVideo;

    @Bindable
    private boolean mLandScape;
    @Bindable
    private boolean isPortraitMode;

    @Bindable
    private boolean inFloating;

    // 直播间 Id
    private long activityId;

    // 各状态切换次数
    private int[] statusSwitchCountArray = new int[PlayStatus.values().length];

    /**
     * mPlayableStatus below starts at -1, which matches none of the playable constants. This makes
     * the first setPlayableStatus(NONE_PLAYABLE) still notify the binding.
     */
    @Bindable
    private int mediaAvailableStatus = NONE_MEDIA_AVAILABLE;
    // 可播放状态
    @Bindable
    private int mPlayableStatus = -1;

    @Bindable
    public boolean mControlBarVisible;

    @Bindable
    private boolean mIsInSingleContainer;

    @Bindable
    private boolean seekbarEnable;

    @Bindable
    private String quitTimeShiftText;
    @Bindable
    private boolean isInLiveTimeShift;

    @Bindable
    private SeekBar.OnSeekBarChangeListener mSeekBarListener;

    /**
     * Changed only through setInBackground. While it is true, canAutoPlay refuses, so a VOD URL
     * that arrives in the background is loaded but left paused.
     */
    private boolean isInBackground;
    /**
     * Set once by release() and never cleared; setData, initLiveRoomStatus and the VOD callback
     * check it before changing state.
     */
    private boolean isReleased;

    @Bindable
    private String mReplayTipText;

    @Bindable
    private boolean mPlayPageWatermarkEnable;

    @Bindable
    private String mWatermarkText;

    @Bindable
    private boolean vodAutoSeekTipVisible;
    @Bindable
    private String vodAutoSeekTipText;
    @Bindable
    private float vodAutoSeekTipTextSize = 11f;

    /**
     * Last accepted room response, kept so setHiding(false) and onLanguageChanged can rebuild
     * state without a new request. A response whose status is out of range never replaces it.
     */
    private ActivityResponse response;
    /**
     * Makes requestVodUrl request the same vid again after a failure; otherwise an unchanged vid
     * skips the request.
     */
    private boolean mRequestVodUrlFailed; //VOD URL请求失败
    /**
     * While this is true, setData still copies display fields but skips initLiveRoomStatus, so no
     * stream or VOD request starts for a hidden player.
     */
    private boolean isHiding;

    /**
     * Builds the seek bar listener, takes a PlayConfig snapshot of CustomSettings and fills each
     * localized text from LanguageManager, so bindings have text before any language change
     * arrives.
     */
    public FusionPlayerModel(FusionPlayer player) {
        mPlayer = player;
        mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the model here; progress changes made by code
                // arrive with fromUser false and are ignored.
                if (fromUser) {
                    setProgress(progress);
                    // 点播时直接设置当前时间
                    if (mPlayer.isVideo()) {
                        // Progress is a percentage of the duration. For example, a 200000 ms video
                        // at progress 25 gives 50000 ms, shown as 00:50.
                        int durationMs = (int) (mPlayer.getDuration() * (progress / 100.0f));
                        setCurrentTime(DateUtils.formatElapsedTime(durationMs / 1000));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Flags the player while the finger is down and removes the pending hide, so the
                // bar stays visible during the drag.
                mPlayer.setIsSeekBarTouched(true);
                cancelHideControlBar();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mPlayer.setIsSeekBarTouched(false);
                // 回放，拖动播放器进度条快进快退
                if (mPlayer.isVideo()) {
                    // The target comes from the released position. After the seek completes, the
                    // shown time is refreshed from the player's actual position, which may differ
                    // from the dragged value.
                    double progress = seekBar.getProgress();
                    double duration = mPlayer.getDuration();
                    double seekTo = duration * progress / 100.0d;
                    mPlayer.seekTo((int) seekTo, first -> {
                        setCurrentTime(DateUtils.formatElapsedTime(mPlayer.getCurrentPlaybackTime() / 1000));
                    });
                }
                // 直播时移，拖动进度条回看历史内容
                if (mPlayer.isTimeShiftLiveEnable()) {
                    // 直播间开始时间与现在的时长
                    long duration = ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills() - getServerLiveStartTime();
                    // 直播时移最多 8 小时
                    duration = Math.min(duration, 8 * 60 * 60 * 1000);
                    // The right end of the bar is live: progress 100 seeks 0 seconds back and
                    // progress 0 seeks the whole capped span back. Example: live for 2 hours
                    // (7200000 ms) at progress 75 gives 7200000 × 0.25 / 1000 = 1800 seconds back;
                    // a 10-hour span is first capped to 28800000 ms.
                    double seekTo = duration * (1 - seekBar.getProgress() / 100.0d) / 1000;
                    mPlayer.startTimeShiftLive((int) seekTo);
                }
                // Restarts the hide timer, which only posts a new hide while playing.
                delayHideControlBar();
            }
        };

        CustomSettings customSettings = CustomSettings.Holder.mSettings;
        playConfig = new PlayConfig(
                customSettings.isShowNonWiFiToast(),
                customSettings.isLiveAutoPlay(),
                customSettings.isForceShowAutoPlay(),
                customSettings.isForceShowLoop(),
                customSettings.isPlayBackAutoPlay(),
                customSettings.isPlayBackLoop(),
                customSettings.isPauseBackGround()
        );
        // Each text uses the same key that onLanguageChanged later reads from the new language's
        // properties.
        mEndPrompt = LanguageManager.getInstance().getI18nString("live_end_tip");
        mForceShowText = LanguageManager.getInstance().getI18nString("fore_show");
        mEndText = LanguageManager.getInstance().getI18nString("end");
        mNonWIFIToastText = LanguageManager.getInstance().getI18nString("non_wifi_toast_text");
        mNetErrorTipText = LanguageManager.getInstance().getI18nString("net_error_text");
        mNetErrorBtnText = LanguageManager.getInstance().getI18nString("net_error_btn_text");
        mRePlayText = LanguageManager.getInstance().getI18nString("replay");
        mReplayTipText = LanguageManager.getInstance().getI18nString("click_replay");
        mCountDownTimeUnits = TextUtils.join("_", new String[]{
                LanguageManager.getInstance().getI18nString("countdown"),
                LanguageManager.getInstance().getI18nString("live_start_countdown"),
                LanguageManager.getInstance().getI18nString("day"),
                LanguageManager.getInstance().getI18nString("hour"),
                LanguageManager.getInstance().getI18nString("minute"),
                LanguageManager.getInstance().getI18nString("second")
        });
        mPeopleCountUnit = LanguageManager.getInstance().getI18nString("w");
    }

    public boolean isPlayerInit() {
        return mPlayerInit;
    }

    public void setPlayerInit(boolean playerInit) {
        mPlayerInit = playerInit;
    }

    public boolean isNonWIFI() {
        return mNonWIFI;
    }

    /**
     * Hiding the tip is always accepted. Showing it is refused when the config disables it, and
     * counted against the limit when the limit is non-negative. With a limit of 2, the first two
     * show calls pass and increment the static counter, and the third returns with nothing
     * changed; a negative limit turns counting off.
     */
    public void setNonWIFI(boolean nonWIFI) {
        if (!playConfig.isShowNonWifiTip && nonWIFI) {
            // 配置不显示，在设置为 nonWIFI 为 true 时特殊处理，重置为 false
            mNonWIFI = false;
            notifyPropertyChanged(BR.nonWIFI);
            return;
        }
        CustomSettings customSettings = CustomSettings.Holder.mSettings;
        if (customSettings.getLandNonWifiToastCount() >= 0) {
            if (mMobileNetShowCount < customSettings.getLandNonWifiToastCount() || !nonWIFI) {
                // 没有达到最大次数，或将要隐藏 [流量播放] 提示，整个流程继续
            } else {
                // 达到最大次数且将要显示 [流量播放] 提示，不再显示
                return;
            }
            if (nonWIFI) {
                mMobileNetShowCount++;
            }
        }
        if (nonWIFI && isBuffering()) {
            // 当流量播放提示开启时，缓冲状态不需要显示
            setBuffering(false);
        }
        if (isNetworkError() && nonWIFI) {
            // 显示流量播放提示时，清除网络异常状态
            setNetworkError(false);
        }
        mNonWIFI = nonWIFI;
        notifyPropertyChanged(BR.nonWIFI);
        // 提示框 3 秒后自动消失
        if (nonWIFI) {
            // The play button is hidden while the tip covers the player. It is restored after the
            // tip closes, but only for a room that is not live and is still not playing.
            if (!mIsPlaying) {
                setPlayOrPauseVideoBtnShow(false);
            }
            // The posted hide calls setNonWIFI(false), which passes the config and limit checks
            // above because hiding is neither refused nor counted.
            mHandler.postDelayed(() -> {
                setNonWIFI(false);
                if (!mIsPlaying && mStatus != FusionPlayerModel.PlayStatus.LIVE) {
                    setPlayOrPauseVideoBtnShow(true);
                }
            }, HIDE_INTERVAL);
        }
    }

    public boolean isBuffering() {
        return mBuffering;
    }

    /**
     * The spinner can be turned on only while playing and with no network error; turning it off is
     * always accepted. Callers that need a spinner during a start, such as onClickReconnect,
     * therefore set playing to true first.
     */
    public void setBuffering(boolean buffering) {
        if (buffering) {
            if (!mIsPlaying) {
                Log.d(TAG, "can't set buffering when not playing");
                return;
            }
            if (isNetworkError()) {
                Log.d(TAG, "can't set buffering when net error");
                return;
            }
        }
        Log.d(TAG, "buffering = " + buffering);
        if (mBuffering != buffering) {
            mBuffering = buffering;
            notifyPropertyChanged(BR.buffering);
        }
    }

    /**
     * 根据直播间数据更新播放器及页面状态
     */
    public void setData(@NonNull ActivityResponse response) {
        if (isReleased()) {
            return;
        }
        ActivityResult result = response.getResult();
        Basic basic = result.getBasic();
        // Server status is 1-based and only 1 to 4 map to PlayStatus. Any other value returns
        // before anything is stored, so the previous response stays in place.
        int statusIndex = basic.getStatus() - 1;
        if (statusIndex < 0 || statusIndex > 3) {
            Log.d(TAG, "setData, Status abnormal");
            return;
        }
        this.response = response;
        activityId = result.getActivityId();
        // An empty stream list keeps the previous remotePullStreams, so a response without streams
        // does not erase known lines.
        if (!ServerUtil.isCollectionEmpty(result.getPullStreamUrl())) {
            remotePullStreams = result.getPullStreamUrl();
        }
        PlayStatus lastState = PlayStatus.values()[statusIndex];
        // setStatus returns true only on an actual change, and only then are the player stopped
        // and the lists cleared. Repeated responses with the same status leave playback running.
        boolean statusChanged = setStatus(lastState);
        if (statusChanged) {
            // 当状态机变化时，关闭或重置各个组件的状态
            recoverPlayerState();
        }
        setName(basic.getName());
        // Setting 'isMobileBackImageEnable' from request JSON
        setMobileBackImageEnable(parseBoolean(basic.getIsMobileBackImageEnable()));
        setMobileBackImage(basic.getMobileBackImage());
        // Setting 'isPeopleCountEnable' from request JSON
        setPeopleCountEnable(parseBoolean(basic.getIsPeopleCountEnable()));
        setWatermarkImageUrl(basic.getWatermarkImageUrl());
        // Uses the custom page color when it is non-zero, otherwise the server color, or black
        // when the server sends none.
        int pageColor = parseColor(basic.getMobileBackgroundColor(), Color.BLACK);
        setBackgroundColor(CustomSettings.Holder.mSettings.getPageBackGroundColor() != 0 ? CustomSettings.Holder.mSettings.getPageBackGroundColor() : pageColor);
        setFontColor(parseColor(basic.getFontColor(), Color.WHITE));
        setColorThemeIndex(basic.getColorThemeIndex());
        setVirtualPeopleCount(result.getVirtualPeopleCount());
        setPlayPageWatermarkEnable(parseBoolean(basic.getIsPlayPageWatermarkEnable()));

        // statusChanged is passed on so each case can tell a first entry into a state from a
        // refresh of that state.
        if (!isHiding) {
            initLiveRoomStatus(statusChanged, result);
        }

        if (!isPlayerInit()) {
            mPlayer.getBinding().innerPlayerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the model and player before a new room status takes over: it leaves floating mode if
     * active, clears the vid and cover, stops playback, resets availability and error flags, and
     * empties both line lists. Clearing the vid matters because requestVodUrl requests only when
     * the vid differs from the current one.
     */
    public void recoverPlayerState() {
        FloatManager floatManager = FloatManager.getCurInstance();
        if (FloatManager.sIsFloating && floatManager != null) {
            floatManager.onClickExit();
        }
        setVid("");
        setCoverImageUrl("");
        mPlayer.stopPlaying();
        setPlayableStatus(NONE_PLAYABLE);
        setMediaAvailableStatus(NONE_MEDIA_AVAILABLE);
        setIsPlaying(false);
        setNetworkError(false);
        setVideoEnd(false);
        clearReplayAndStream();
        // For preview and playback, the time label is refreshed from the stopped player and
        // progress drops to 0.
        if (mStatus == PlayStatus.FORE_SHOW || mStatus == PlayStatus.PLAYBACK) {
            setCurrentTime(DateUtils.formatElapsedTime(mPlayer.getCurrentPlaybackTime() / 1000));
            setProgress(0);
        }
    }

    /**
     * Hiding runs recoverPlayerState and makes the player view invisible. Showing again runs
     * initLiveRoomStatus on the stored response as if the status had just changed, which requests
     * a stream or VOD again because the vid and lists were emptied. Unhiding needs a response
     * already stored by setData.
     */
    public void setHiding(boolean hide) {
        if (isHiding != hide) {
            isHiding = hide;
            if (hide) {
                recoverPlayerState();
                mPlayer.getPlayerView().setVisibility(View.INVISIBLE);
            } else {
                initLiveRoomStatus(true, response.getResult());
                mPlayer.getPlayerView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据直播间状态初始化各个组件，
     * 如请求回放或直播拉流地址、展示加载图等。
     */
    private void initLiveRoomStatus(boolean statusChanged, ActivityResult result) {
        if (isReleased()) {
            return;
        }
        Basic basic = result.getBasic();
        switch (mStatus) {
            case END: {
                // Only on entering END is the player stopped and marked ended, with full screen
                // left; later END responses only refresh the cover.
                if (statusChanged) {
                    setPlayableStatus(NONE_PLAYABLE);
                    setMediaAvailableStatus(NONE_MEDIA_AVAILABLE);
                    mPlayer.stopPlaying();
                    mPlayer.setIsEnd(true);
                    setIsPlaying(false);
                    setControlBarVisible(false);
                    setPlayOrPauseVideoBtnShow(false);
                    // 直播结束将全屏变为正常
                    if (isLandScape()) {
                        onClickFullScreen(null);
                    }
                }
                setCoverImageShow(true);
                setCoverImageUrl(getBasicCoverImageUrl(basic));
                break;
            }
            case LIVE: {
                setCoverImageUrl(getBasicCoverImageUrl(basic));
                // May reuse lines from an earlier response when this one had none.
                // setPullStreamUrlList ignores an unchanged list and otherwise selects and starts
                // a line.
                setPullStreamUrlList(remotePullStreams);
                break;
            }
            case PLAYBACK: {
                // Looping is set only on entry; a repeated response with the same replays is
                // ignored by setReplayList and does not restart anything.
                if (statusChanged) {
                    mPlayer.setLooping(playConfig.isPlayBackLoop);
                }
                setReplayList(basic.getReplays());
                break;
            }
            case FORE_SHOW: {
                if (statusChanged) {
                    mPlayer.setLooping(playConfig.isForeShowLoop);
                }
                String previewVideoUrl = basic.getPreviewVideoUrl();
                // On a refresh where a preview was loaded but the server removed its URL, the
                // cover is cleared first. This makes the later set of the server cover notify even
                // when that URL is unchanged.
                if (!statusChanged && !StringUtils.isEmpty(getVid()) && StringUtils.isEmpty(previewVideoUrl)) {
                    setCoverImageUrl("");
                }
                requestVodUrl(result.getActivityId(), previewVideoUrl);
                setCoverImageUrl(getBasicCoverImageUrl(basic));
                setPreviewPromptEnable(parseBoolean(basic.getIsPreviewPromptEnable()));
                setPreviewPrompt(basic.getPreviewPrompt());
                // Server live time is in seconds; for example 100 becomes 100000 ms.
                long liveStartTime = basic.getLiveTime() * 1000L;
                setStartTime(liveStartTime);
                boolean needCountdown = parseBoolean(basic.getIsCountdownEnable());
                // Recomputed on each response against the device clock, so the countdown turns off
                // once a response arrives after the start time.
                setCountDownEnable(needCountdown && System.currentTimeMillis() < liveStartTime);
                setReservationEnable(parseBoolean(basic.getIsReservationEnable()));
                break;
            }
            default:
                break;
        }
    }

    private String getBasicCoverImageUrl(Basic basic) {
        // Portrait pages use the vertical cover.
        return isPortraitMode ? basic.getVerticalCoverImageUrl() : basic.getCoverImageUrl();
    }

    /**
     * 当 Replay URL、Live Stream URL 信息改变时，需要重置播放列表
     */
    private void clearReplayAndStream() {
        // Notifies only when a list actually had entries; the index and line id go back to 0 with
        // their lists.
        if (!replayList.isEmpty()) {
            replayList.clear();
            curReplayIndex = 0;
            notifyPropertyChanged(BR.replayList);
        }

        if (!pullStreamUrlList.isEmpty()) {
            pullStreamUrlList.clear();
            curLineId = 0;
            notifyPropertyChanged(BR.pullStreamUrlList);
        }
    }

    /**
     * 选择多线路直播线路
     *
     * @param lineId {@link PullStreamUrl#getLineId()}
     */
    public void selectLive(long lineId) {
        // Selecting the current line does nothing, and an unknown id is ignored.
        if (curLineId == lineId) {
            return;
        }
        PullStreamUrl nextLine = findByLineId(lineId);
        if (nextLine == null) {
            return;
        }

        // The player is stopped and rebuilt as a live player before the new line's URL is set.
        mPlayer.stopPlaying();
        mPlayer.setUpLivePlayer();

        curLineId = lineId;
        notifyPropertyChanged(BR.curLineId);
        mPlayer.setPullStreamUrl(nextLine);
        // Starts playing at once only when auto-play is allowed now and configured for live;
        // otherwise the play button and cover are shown. A first-frame timer key is started just
        // before play.
        if (canAutoPlay() && playConfig.isLiveAutoPlay) {
            setPlayOrPauseVideoBtnShow(false);
            setIsPlaying(true);
            mPlayer.setLiveFirstFrameHourMeterKey(HourMeter.startOnce());
            mPlayer.play();
        } else {
            setPlayOrPauseVideoBtnShow(true);
            setCoverImageShow(true);
        }
    }

    /**
     * 选择多线路回放线路
     *
     * @param vid {@link Replay#getVid()}
     */
    public void selectReplay(@NonNull String vid) {
        // Selecting the loaded vid does nothing. The index is set before the request, and the
        // replay's own cover shows until the VOD loads.
        if (StringUtils.equals(vid, mVid)) {
            return;
        }
        int selectIndex = findIndexByVid(vid);
        if (selectIndex < 0) {
            return;
        }
        mPlayer.stopPlaying();
        setIsPlaying(false);
        curReplayIndex = selectIndex;
        Replay replay = replayList.get(selectIndex);
        requestVodUrl(activityId, replay.getVid());
        setCoverImageUrl(replay.getCoverImage());
    }

    // Multi-Line Util
    private int findIndexByVid(@NonNull String vid) {
        // Linear search returning the first match, or -1 when the list is empty or has no match.
        if (ServerUtil.isCollectionEmpty(replayList)) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < replayList.size(); ++i) {
            if (StringUtils.equals(replayList.get(i).getVid(), vid)) {
                index = i;
                break;
            }
        }
        return index;
    }

    // Multi-Line Util
    private PullStreamUrl findByLineId(long lineId) {
        // Returns the first line with that id, or null.
        for (PullStreamUrl item : pullStreamUrlList) {
            if (item.getLineId() == lineId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Listener
     * 播放暂停视频
     */
    public void playOrPauseVideo(View view) {
        // Toggles playing first and then branches on the new value. Going to play dismisses the
        // non-WiFi tip and starts the hide timer; going to pause shows the control bar with no
        // timer.
        setIsPlaying(!mIsPlaying);
        if (mIsPlaying) {
            if (isNonWIFI()) {
                setNonWIFI(false);
            }
            setPlayOrPauseVideoBtnShow(false);
            mPlayer.play();
            delayHideControlBar();
        } else {
            mPlayer.pause();
            setPlayOrPauseVideoBtnShow(true);
            cancelHideControlBar();
            setControlBarVisible(true);
        }
    }


    /**
     * Listener
     * 重新播放视频
     */
    public void onClickReplay(View view) {
        // After showReplayView the model is not playing, so this toggle starts play; the replay
        // event is then posted on the event bus when one is set.
        playOrPauseVideo(null);
        setVideoEnd(false);
        if (mEventBus != null) {
            mEventBus.post(new MessageWrapper(MessageWrapper.Code.USER_REPLAY, null));
        }
    }

    /**
     * Listener
     * 显示或隐藏控制条
     */
    public void onClickPlayerView(View view) {
        // Taps are ignored when the room has ended, when a preview has no video, while the error
        // or data tip is shown, and for portrait live video in portrait mode.
        if (mStatus == PlayStatus.END || (mStatus == PlayStatus.FORE_SHOW && TextUtils.isEmpty(mVid))) {
            return;
        }
        if (isNetworkError() || isNonWIFI()) {
            return;
        }
        // 竖屏下直播不允许点击
        if (isPortraitVideo() && isPortraitMode() && mStatus == PlayStatus.LIVE && !mLandScape) {
            return;
        }
        // While playing, the first tap reveals the bar and a second tap pauses; while paused, a
        // tap plays.
        if (mIsPlaying) {
            if (!mControlBarVisible) {
                setControlBarVisible(true);
            } else {
                playOrPauseVideo(null);
            }
        } else {
            playOrPauseVideo(null);
        }
        // Restarts the timer after each handled tap; while paused this only removes the pending
        // hide.
        delayHideControlBar();
    }

    /**
     * Listener
     * 竖屏全屏切换
     */
    public void onClickFullScreen(View view) {
        if (mEventBus != null) {
            mEventBus.post(new MessageWrapper(MessageWrapper.Code.FULL_SCREEN, null));
        }
    }

    /**
     * Listener
     * 展示更多功能弹窗
     */
    public void onClickShowMoreFunctionDialog(View view) {
        // The dialog is built with the context of the tapped view's root.
        MoreFunctionDialog moreFunctionDialog = new MoreFunctionDialog(view.getRootView().getContext());
        moreFunctionDialog.show();
    }

    /**
     * Always removes the pending hide first, so repeated calls extend the delay rather than stack
     * hides; a new hide is posted only while playing.
     */
    public void delayHideControlBar() {
        mHandler.removeCallbacks(mHideControlBarRunnable);
        if (mIsPlaying) {
            mHandler.postDelayed(mHideControlBarRunnable, FusionPlayerModel.HIDE_INTERVAL);
        }
    }

    public void displayAndDelayHideControlBar() {
        // Does nothing when the bar is already visible, so it never extends a running timer.
        if (!mControlBarVisible) {
            setControlBarVisible(true);
            delayHideControlBar();
        }
    }

    public void cancelHideControlBar() {
        mHandler.removeCallbacks(mHideControlBarRunnable);
    }

    /**
     * 播放完成
     */
    public void onVideoPlayEnd() {
        TTVideoEngine ttVideoEngine = mPlayer.getTTVideoEngine();
        CustomSettings customSettings = CustomSettings.Holder.mSettings;
        // With more than one replay and sequential play enabled, moves to the next replay and
        // wraps from the last to the first; for example, with 3 replays index 2 becomes 0.
        // Otherwise the replay overlay appears unless the engine is looping.
        if (!ServerUtil.isCollectionEmpty(replayList) && replayList.size() != 1
                && customSettings.isVodAutoPlayNextInMultiline()) {
            // 多回放线路并且业务方配置顺序播放，则自动播放下一条回放
            curReplayIndex++;
            if (curReplayIndex >= replayList.size()) {
                curReplayIndex = 0;
            }
            selectReplay(replayList.get(curReplayIndex).getVid());
        } else if (!ttVideoEngine.isLooping()) {
            showReplayView();
        }
    }

    public void showReplayView() {
        // With playing set to false here, later delayHideControlBar calls post no hide.
        setVideoEnd(true);
        setIsPlaying(false);
        setControlBarVisible(false);
        setBuffering(false);
        setPlayOrPauseVideoBtnShow(false);
    }

    public void onClickReconnect(View view) {
        // Clears the error before setting playing and buffering, because setBuffering(true) is
        // refused while an error is set or playing is false. Live rooms reset the clarity strategy
        // and refresh the stream; VOD resumes playing.
        setNetworkError(false);
        setIsPlaying(true);
        setBuffering(true);
        if (!mPlayer.isVideo()) {
            mPlayer.resetLiveClarityStrategy();
            mPlayer.refreshLive();
        } else {
            mPlayer.play();
        }
    }

    public void onClickRefresh(View view) {
        // Pauses and then refreshes the live stream; the spinner shows only if the model is still
        // marked as playing.
        mPlayer.pausePlaying();
        setBuffering(true);
        mPlayer.refreshLive();
    }

    // Statistics Util
    public int addAndGetStatusSwitchCount(int statusValue) {
        // Counts are kept per status value 1 to 4 at index value minus one; other values return 0
        // and count nothing. For example, two calls with 3 return 1 and then 2.
        if (statusValue > 0 && statusValue <= PlayStatus.values().length) {
            return ++statusSwitchCountArray[statusValue - 1];
        }
        return 0;
    }

    // Status Util
    public PlayStatus getStatus() {
        return mStatus;
    }

    // Status Util
    public int getPlayStatusValue() {
        // Returns 0 before any status has been set.
        return mStatus != null ? mStatus.value : 0;
    }

    // Status Util
    public boolean isLive() {
        return PlayStatus.LIVE == mStatus;
    }

    // Status Util
    public boolean isPlayBack() {
        return PlayStatus.PLAYBACK == mStatus;
    }

    // Status Util
    public boolean isForeShow() {
        return PlayStatus.FORE_SHOW == mStatus;
    }

    // Status Util
    public boolean isVod() {
        return isPlayBack() || isForeShow();
    }

    /**
     * True only when auto-play is allowed right now and the config enables it for the current
     * status; false while no status is set.
     */
    public boolean needAutoPlay() {
        return canAutoPlay() && (isLive() && playConfig.isLiveAutoPlay
                || isPlayBack() && playConfig.isPlayBackAutoPlay
                || isForeShow() && playConfig.isForeShowAutoPlay);
    }

    public boolean setStatus(PlayStatus status) {
        // status must be non-null because equals is called on it. The player hears of the change
        // before the bindings are notified.
        if (!status.equals(mStatus)) {
            mStatus = status;
            Log.d(TAG, "setStatus " + status);
            mPlayer.onStatusChange(mStatus);
            notifyPropertyChanged(BR.status);
            return true;
        }
        return false;
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        // Expects a non-null URL, since it is compared with equals; an equal URL does not notify.
        if (coverImageUrl.equals(mCoverImageUrl)) {
            return;
        }
        mCoverImageUrl = coverImageUrl;
        notifyPropertyChanged(BR.coverImageUrl);
    }

    public String getMobileBackImage() {
        return mMobileBackImage;
    }

    public void setMobileBackImage(String mobileBackImage) {
        // Ignored while the back image is disabled, which is why setData sets the enable flag
        // first.
        if (!mMobileBackImageEnable) {
            return;
        }
        if (mobileBackImage.equals(mMobileBackImage)) {
            return;
        }
        mMobileBackImage = mobileBackImage;
        notifyPropertyChanged(BR.mobileBackImage);
    }

    public long getCurLineId() {
        return curLineId;
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        if (StringUtils.equals(mVid, vid)) {
            return;
        }
        mVid = vid;
        notifyPropertyChanged(BR.vid);
    }

    /**
     * Availability is updated on every call, but the request runs only when the vid changed or the
     * last request failed. An empty vid clears the player's VOD model and playing state; a
     * non-empty one shows buffering, starts a first-frame timer key and asks the service for the
     * URL.
     */
    public void requestVodUrl(long activityId, String vid) {
        if (StringUtils.isEmpty(vid)) {
            setCoverImageShow(true);
            setVideoEnd(false);
            setMediaAvailableStatus(NONE_MEDIA_AVAILABLE);
        } else {
            setMediaAvailableStatus(VOD_MEDIA_AVAILABLE);
        }
        if (!mVid.equals(vid) || mRequestVodUrlFailed) {
            setPlayableStatus(NONE_PLAYABLE);
            setVid(vid);
            if (TextUtils.isEmpty(vid)) {
                mPlayer.setVodUrlModel(null);
                setIsPlaying(false);
            } else {
                setBuffering(true);
                mPlayer.setVodFirstFrameHourMeterKey(HourMeter.startOnce());
                mPlayer.getPlayerView().getServiceApi().requestVodUrl(activityId, vid, new ServiceApi.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "requestVodUrl success");
                        // A reply that arrives after release, or after the room has left preview
                        // and playback, is dropped and the timer key is cleared.
                        if (!isReleased && isVod()) {
                            try {
                                JSONObject root = new JSONObject(response);
                                JSONObject result = root.optJSONObject("Result");
                                // A missing Result object or a model that cannot be built ends
                                // here with the timer key cleared.
                                if (result == null) {
                                    mPlayer.setVodFirstFrameHourMeterKey(null);
                                    return;
                                }
                                VodUrlModel vodUrlModel = VodUrlModel.buildFromJson(result);
                                if (vodUrlModel == null) {
                                    mPlayer.setVodFirstFrameHourMeterKey(null);
                                    return;
                                }
                                // The player is rebuilt for video and paused before the model is
                                // attached, which is tagged with the vid current at reply time.
                                // State is then reset to loaded and paused with the play button
                                // shown, and only after that may videoAutoPlay start it.
                                mPlayer.setUpVideoPlayer();
                                vodUrlModel.setVid(mVid);
                                mRequestVodUrlFailed = false;
                                setNetworkError(false);
                                mPlayer.pause();
                                mPlayer.setVodUrlModel(vodUrlModel);

                                mPlayer.getSettingSpeedModel().resetSpeed();

                                setPlayableStatus(VOD_PLAYABLE);
                                setBuffering(false);
                                setIsPlaying(false);
                                setPlayOrPauseVideoBtnShow(true);
                                // If auto-play is not allowed right now, the timer key is cleared
                                // because no play follows.
                                if (!canAutoPlay()) {
                                    mPlayer.setVodFirstFrameHourMeterKey(null);
                                    return;
                                }
                                videoAutoPlay();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mPlayer.setVodFirstFrameHourMeterKey(null);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        Log.d(TAG, "requestVodUrl fail");
                        // Marks the failure so the same vid is requested again, and raises the
                        // network error, which also hides the bar and the play button.
                        mRequestVodUrlFailed = true;
                        setBuffering(false);
                        setNetworkError(true);
                        mPlayer.setVodFirstFrameHourMeterKey(null);
                    }
                });
            }
        }
    }

    // 当前是否可以自动播放
    private boolean canAutoPlay() {
        // Refuses while in background, while the server's forbid list has any entry, or while the
        // player view is not attached to a window.
        if (isInBackground
                || !TVULiveRoomServer.forbidAutoPlayList.isEmpty()
                || !mPlayer.getPlayerView().isAttachedToWindow()) {
            return false;
        }
        return true;
    }

    public boolean isPeopleCountEnable() {
        return mPeopleCountEnable;
    }

    public void setPeopleCountEnable(boolean peopleCountEnable) {
        if (mPeopleCountEnable != peopleCountEnable) {
            mPeopleCountEnable = peopleCountEnable;
            notifyPropertyChanged(BR.peopleCountEnable);
        }
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        // A non-empty custom live name replaces the server name; the chosen name passes through
        // the language manager before it is compared.
        String customLiveName = CustomSettings.Holder.mSettings.getCustomLiveName();
        name = StringUtils.isEmpty(customLiveName) ? name : customLiveName;
        name = LanguageManager.getLanguageString(name);
        if (StringUtils.equals(name, mName)) {
            return;
        }
        mName = name;
        notifyPropertyChanged(BR.name);
    }

    public String getWatermarkImageUrl() {
        return mWatermarkImageUrl;
    }

    public void setWatermarkImageUrl(String watermarkImageUrl) {
        // Expects a non-null URL, since it is compared with equals.
        if (watermarkImageUrl.equals(mWatermarkImageUrl)) {
            return;
        }
        mWatermarkImageUrl = watermarkImageUrl;
        notifyPropertyChanged(BR.watermarkImageUrl);
    }

    public boolean isIsPlaying() {
        return mIsPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        if (mIsPlaying != isPlaying) {
            mIsPlaying = isPlaying;
            notifyPropertyChanged(BR.isPlaying);
        }
    }

    public boolean isPreviewPromptEnable() {
        return mPreviewPromptEnable;
    }

    public void setPreviewPromptEnable(boolean previewPromptEnable) {
        if (mPreviewPromptEnable != previewPromptEnable) {
            this.mPreviewPromptEnable = previewPromptEnable;
            notifyPropertyChanged(BR.previewPromptEnable);
        }
    }

    public String getPreviewPrompt() {
        return mPreviewPrompt;
    }

    public void setPreviewPrompt(String previewPrompt) {
        // Ignored while the prompt is disabled, so setPreviewPromptEnable must run first, as
        // initLiveRoomStatus does.
        previewPrompt = LanguageManager.getLanguageString(previewPrompt);
        if (!mPreviewPromptEnable || StringUtils.equals(previewPrompt, this.mPreviewPrompt)) {
            return;
        }
        this.mPreviewPrompt = previewPrompt;
        notifyPropertyChanged(BR.previewPrompt);
    }

    public boolean isMobileBackImageEnable() {
        return mMobileBackImageEnable;
    }

    public void setMobileBackImageEnable(boolean mobileBackImageEnable) {
        if (mMobileBackImageEnable != mobileBackImageEnable) {
            this.mMobileBackImageEnable = mobileBackImageEnable;
            notifyPropertyChanged(BR.mobileBackImageEnable);
        }
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        if (backgroundColor != mBackgroundColor) {
            this.mBackgroundColor = backgroundColor;
            notifyPropertyChanged(BR.backgroundColor);
        }
    }

    public int getFontColor() {
        return mFontColor;
    }

    public void setFontColor(int fontColor) {
        if (fontColor != mFontColor) {
            this.mFontColor = fontColor;
            notifyPropertyChanged(BR.fontColor);
        }
    }

    public String getColorThemeIndex() {
        return mColorThemeIndex;
    }

    public void setColorThemeIndex(String colorThemeIndex) {
        // Expects a non-null index string, since it is compared with equals.
        if (colorThemeIndex.equals(mColorThemeIndex)) {
            return;
        }
        mColorThemeIndex = colorThemeIndex;
        notifyPropertyChanged(BR.colorThemeIndex);
    }

    public String getCountDownTimeUnits() {
        return mCountDownTimeUnits;
    }

    public void setCountDownTimeUnits(String countDownTimeUnits) {
        mCountDownTimeUnits = countDownTimeUnits;
        notifyPropertyChanged(BR.countDownTimeUnits);
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        if (mStartTime == startTime) {
            return;
        }
        mStartTime = startTime;
        notifyPropertyChanged(BR.startTime);
    }

    public boolean isCountDownEnable() {
        return mCountDownEnable;
    }

    public void setCountDownEnable(boolean countDownEnable) {
        if (mCountDownEnable == countDownEnable) {
            return;
        }
        mCountDownEnable = countDownEnable;
        notifyPropertyChanged(BR.countDownEnable);
    }

    public boolean isReservationEnable() {
        return mReservationEnable;
    }

    public void setReservationEnable(boolean reservationEnable) {
        if (mReservationEnable == reservationEnable) {
            return;
        }
        mReservationEnable = reservationEnable;
        notifyPropertyChanged(BR.reservationEnable);
    }

    public int getVirtualPeopleCount() {
        return mVirtualPeopleCount;
    }

    public void setVirtualPeopleCount(int virtualPeopleCount) {
        // Notifies on every call, even when the count is unchanged.
        mVirtualPeopleCount = virtualPeopleCount;
        notifyPropertyChanged(BR.virtualPeopleCount);
    }

    public String getPeopleCountUnit() {
        return mPeopleCountUnit;
    }

    public void setPeopleCountUnit(String peopleCountUnit) {
        if (peopleCountUnit.equals(mPeopleCountUnit)) {
            return;
        }
        mPeopleCountUnit = peopleCountUnit;
        notifyPropertyChanged(BR.peopleCountUnit);
    }

    public boolean isPlayOrPauseVideoBtnShow() {
        return mPlayOrPauseVideoBtnShow;
    }

    public void setPlayOrPauseVideoBtnShow(boolean playOrPauseVideoBtnShow) {
        // Showing the button is refused during a network error. Showing it also turns off the
        // spinner, so the two never appear together.
        if (isNetworkError() && playOrPauseVideoBtnShow) {
            return;
        }
        if (mPlayOrPauseVideoBtnShow != playOrPauseVideoBtnShow) {
            if (playOrPauseVideoBtnShow) {
                setBuffering(false);
            }
            mPlayOrPauseVideoBtnShow = playOrPauseVideoBtnShow;
            notifyPropertyChanged(BR.playOrPauseVideoBtnShow);
        }
    }

    public boolean isCoverImageShow() {
        return mCoverImageShow;
    }

    public void setCoverImageShow(boolean coverImageShow) {
        if (mCoverImageShow != coverImageShow) {
            mCoverImageShow = coverImageShow;
            notifyPropertyChanged(BR.coverImageShow);
        }
    }

    @NonNull
    public List<PullStreamUrl> getPullStreamUrlList() {
        return pullStreamUrlList;
    }

    private void setPullStreamUrlList(List<PullStreamUrl> pullStreamUrlList) {
        // A null or empty input and an equal list are ignored. Otherwise the contents are replaced
        // and the current line is kept if its id still exists, else the first line is chosen.
        // selectLive then reloads only when that id differs from curLineId; for example, after a
        // reset to 0 the first line is selected and started.
        if (ServerUtil.isCollectionEmpty(pullStreamUrlList)) {
            return;
        }
        if (this.pullStreamUrlList.equals(pullStreamUrlList)) {
            return;
        }
        this.pullStreamUrlList.clear();
        this.pullStreamUrlList.addAll(pullStreamUrlList);
        notifyPropertyChanged(BR.pullStreamUrlList);
        PullStreamUrl pullStreamUrl = findByLineId(curLineId);
        if (pullStreamUrl == null) {
            pullStreamUrl = pullStreamUrlList.get(0);
        }
        selectLive(pullStreamUrl.getLineId());
    }

    public List<PullStreamUrl> getRemotePullStreams() {
        return remotePullStreams;
    }

    @NonNull
    public List<Replay> getReplayList() {
        return replayList;
    }

    private void setReplayList(@NonNull List<Replay> replayList) {
        // An empty list resets the index and stops there. Otherwise the replay matching the
        // current vid is kept, or index 0 is used, and selectReplay loads it; that call does
        // nothing if the vid is already loaded.
        if (this.replayList.equals(replayList)) {
            return;
        }
        this.replayList.clear();
        this.replayList.addAll(replayList);
        notifyPropertyChanged(BR.replayList);
        if (this.replayList.isEmpty()) {
            curReplayIndex = 0;
            return;
        }
        int index = findIndexByVid(mVid);
        curReplayIndex = Math.max(index, 0);
        Replay nextReplay = this.replayList.get(curReplayIndex);
        selectReplay(nextReplay.getVid());
    }

    public int getCurReplayIndex() {
        return curReplayIndex;
    }

    private int parseColor(String color, int defaultColor) {
        // A null or empty string gives the default. A non-empty string must be a format that
        // Color.parseColor accepts, since it throws otherwise.
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        } else {
            return Color.parseColor(color) - 0xff000000;
        }
    }

    public boolean isControlBarVisible() {
        // Reports hidden until the player is initialized, whatever the stored flag says.
        if (!mPlayerInit) {
            return false;
        }
        return mControlBarVisible;
    }

    public void setControlBarVisible(boolean visible) {
        if (visible == mControlBarVisible) {
            return;
        }
        mControlBarVisible = visible;
        notifyPropertyChanged(BR.controlBarVisible);
    }

    public boolean isSeekbarEnable() {
        return seekbarEnable;
    }

    public void setSeekbarEnable(boolean seekbarEnable) {
        this.seekbarEnable = seekbarEnable;
        notifyPropertyChanged(BR.seekbarEnable);
    }

    public boolean isLandScape() {
        return mLandScape;
    }

    public void setLandScape(boolean landScape) {
        mLandScape = landScape;
        notifyPropertyChanged(BR.landScape);
    }

    public boolean isPortraitMode() {
        return isPortraitMode;
    }

    public void setPortraitMode(boolean portraitMode) {
        isPortraitMode = portraitMode;
        notifyPropertyChanged(BR.isPortraitMode);
    }

    public boolean isInFloating() {
        return inFloating;
    }

    public void setInFloating(boolean inFloating) {
        this.inFloating = inFloating;
        notifyPropertyChanged(BR.inFloating);
    }

    public boolean isPortraitVideo() {
        return portraitVideo;
    }

    public void setPortraitVideo(boolean portraitVideo) {
        this.portraitVideo = portraitVideo;
        notifyPropertyChanged(BR.portraitVideo);
    }

    public boolean isInBackground() {
        return isInBackground;
    }

    public void setInBackground(boolean inBackground) {
        // Not bindable and does not notify; it only affects later canAutoPlay checks.
        isInBackground = inBackground;
    }

    public String getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(String currentTime) {
        mCurrentTime = currentTime;
        notifyPropertyChanged(BR.currentTime);
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration() {
        // Formats the player's duration in whole seconds, for example 125000 ms as 02:05, and
        // notifies only when the text changes.
        String time = DateUtils.formatElapsedTime(mPlayer.getDuration() / 1000);
        if (time.equals(mDuration)) {
            return;
        }
        mDuration = time;
        notifyPropertyChanged(BR.duration);
    }

    public SeekBar.OnSeekBarChangeListener getSeekBarListener() {
        return mSeekBarListener;
    }

    public boolean isNetworkError() {
        return mNetworkError;
    }

    public void setNetworkError(boolean networkError) {
        // Setting an error also hides the control bar and play button and clears playing and
        // buffering. Clearing the error changes only the flag, so callers restore those states
        // themselves, as onClickReconnect does.
        mNetworkError = networkError;
        if (networkError) {
            setControlBarVisible(false);
            setPlayOrPauseVideoBtnShow(false);
            setIsPlaying(false);
            setBuffering(false);
        }
        notifyPropertyChanged(BR.networkError);
    }

    public boolean isVideoEnd() {
        return mVideoEnd;
    }

    public void setVideoEnd(boolean videoEnd) {
        mVideoEnd = videoEnd;
        notifyPropertyChanged(BR.videoEnd);
    }

    public int getPlayableStatus() {
        return mPlayableStatus;
    }

    public void setPlayableStatus(int playableStatus) {
        // Notifies only on a real change; see the initial -1 above.
        if (mPlayableStatus == playableStatus) {
            return;
        }
        mPlayableStatus = playableStatus;
        notifyPropertyChanged(BR.playableStatus);
    }

    public int getMediaAvailableStatus() {
        return mediaAvailableStatus;
    }

    public void setMediaAvailableStatus(int mediaAvailableStatus) {
        if (this.mediaAvailableStatus == mediaAvailableStatus) {
            return;
        }
        this.mediaAvailableStatus = mediaAvailableStatus;
        notifyPropertyChanged(BR.mediaAvailableStatus);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        notifyPropertyChanged(BR.progress);
    }

    public String getForceShowText() {
        return mForceShowText;
    }

    public void setForceShowText(String forceShowText) {
        this.mForceShowText = forceShowText;
        notifyPropertyChanged(BR.forceShowText);
    }

    public String getEndText() {
        return mEndText;
    }

    public void setEndText(String endText) {
        this.mEndText = endText;
        notifyPropertyChanged(BR.endText);
    }

    public String getNonWIFIToastText() {
        return mNonWIFIToastText;
    }

    public void setNonWIFIToastText(String nonWIFIToastText) {
        this.mNonWIFIToastText = nonWIFIToastText;
        notifyPropertyChanged(BR.nonWIFIToastText);
    }

    public String getNetErrorTipText() {
        return mNetErrorTipText;
    }

    public void setNetErrorTipText(String netErrorTipText) {
        this.mNetErrorTipText = netErrorTipText;
        notifyPropertyChanged(BR.netErrorTipText);
    }

    public String getNetErrorBtnText() {
        return mNetErrorBtnText;
    }

    public void setNetErrorBtnText(String netErrorBtnText) {
        this.mNetErrorBtnText = netErrorBtnText;
        notifyPropertyChanged(BR.netErrorBtnText);
    }

    public String getRePlayText() {
        return mRePlayText;
    }

    public void setRePlayText(String rePlayText) {
        this.mRePlayText = rePlayText;
        notifyPropertyChanged(BR.rePlayText);
    }

    public String getQuitTimeShiftText() {
        return quitTimeShiftText;
    }

    public void setQuitTimeShiftText(String quitTimeShiftText) {
        this.quitTimeShiftText = quitTimeShiftText;
        notifyPropertyChanged(BR.quitTimeShiftText);
    }

    public int getCurLanguageIdx() {
        return mCurLanguageIdx;
    }

    public void setCurLanguageIdx(int curLanguageIdx) {
        this.mCurLanguageIdx = curLanguageIdx;
        notifyPropertyChanged(BR.curLanguageIdx);
    }

    public LanguageManager.LANGUAGE getLanguage() {
        return mLanguage;
    }

    public void setLanguage(LanguageManager.LANGUAGE language) {
        this.mLanguage = language;
        notifyPropertyChanged(BR.language);
    }

    public String getEndPrompt() {
        return mEndPrompt;
    }

    public void setEndPrompt(String endPrompt) {
        this.mEndPrompt = endPrompt;
        notifyPropertyChanged(BR.endPrompt);
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public PlayConfig getPlayConfig() {
        // Replacing the config affects later decisions; looping already set on the player stays
        // until the next entry into preview or playback.
        return playConfig;
    }

    public void setPlayConfig(@NonNull PlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    public ActivityResponse getRoomData() {
        return response;
    }

    public static String getTAG() {
        return TAG;
    }

    private boolean parseBoolean(int value) {
        // Server flags are ints where only 1 means true.
        return value == 1;
    }


    private void videoAutoPlay() {
        // Starts play only in preview or playback when that state's auto-play config is on; live
        // auto-play is handled in selectLive.
        if (this.getStatus() == PlayStatus.FORE_SHOW && playConfig.isForeShowAutoPlay) {
            setPlayOrPauseVideoBtnShow(false);
            setIsPlaying(true);
            mPlayer.play();
        }
        if (this.getStatus() == PlayStatus.PLAYBACK && playConfig.isPlayBackAutoPlay) {
            setPlayOrPauseVideoBtnShow(false);
            setIsPlaying(true);
            mPlayer.play();
        }
    }

    public String getReplayTipText() {
        return mReplayTipText;
    }

    public void setReplayTipText(String mReplayTipText) {
        this.mReplayTipText = mReplayTipText;
        notifyPropertyChanged(BR.replayTipText);
    }

    public boolean isVodAutoSeekTipVisible() {
        return vodAutoSeekTipVisible;
    }

    public void setVodAutoSeekTipVisible(boolean vodAutoSeekTipVisible) {
        this.vodAutoSeekTipVisible = vodAutoSeekTipVisible;
        notifyPropertyChanged(BR.vodAutoSeekTipVisible);
    }

    public String getVodAutoSeekTipText() {
        return vodAutoSeekTipText;
    }

    public void setVodAutoSeekTipText(String vodAutoSeekTipText) {
        this.vodAutoSeekTipText = vodAutoSeekTipText;
        notifyPropertyChanged(BR.vodAutoSeekTipText);
    }

    public float getVodAutoSeekTipTextSize() {
        return vodAutoSeekTipTextSize;
    }

    public void setVodAutoSeekTipTextSize(float vodAutoSeekTipTextSize) {
        this.vodAutoSeekTipTextSize = vodAutoSeekTipTextSize;
        notifyPropertyChanged(BR.vodAutoSeekTipTextSize);
    }

    public boolean isReleased() {
        return isReleased;
    }

    public void release() {
        // Only sets the flag; checks elsewhere in this class use it to stop applying responses and
        // VOD replies.
        isReleased = true;
    }

    public boolean isPlayPageWatermarkEnable() {
        return mPlayPageWatermarkEnable;
    }

    /**
     * 设置播放页水印是否显示，变化时通过 EventBus 通知。
     *
     * @param playPageWatermarkEnable true，显示；false，不显示。
     */
    public void setPlayPageWatermarkEnable(boolean playPageWatermarkEnable) {
        if (this.mPlayPageWatermarkEnable != playPageWatermarkEnable) {
            this.mPlayPageWatermarkEnable = playPageWatermarkEnable;
            notifyPropertyChanged(BR.playPageWatermarkEnable);

            if (mEventBus != null) {
                mEventBus.post(new MessageWrapper(MessageWrapper.Code.PLAY_PAGE_WATERMARK_ENABLE_CHANGED, null));
            }
        }
    }

    public String getWatermarkText() {
        return mWatermarkText;
    }

    /**
     * 设置播放页水印文字
     *
     * @param watermarkText 水印文字
     */
    public void setWatermarkText(String watermarkText) {
        this.mWatermarkText = watermarkText;
        notifyPropertyChanged(BR.watermarkText);
    }

    public boolean isInSingleContainer() {
        return mIsInSingleContainer;
    }

    public void setInSingleContainer(boolean mIsSingleContainer) {
        this.mIsInSingleContainer = mIsSingleContainer;
        notifyPropertyChanged(BR.isInSingleContainer);
    }

    @Bindable
    public boolean isInLiveTimeShift() {
        return isInLiveTimeShift;
    }

    public void setInLiveTimeShift(boolean inLiveTimeShift) {
        if (isInLiveTimeShift == inLiveTimeShift) {
            return;
        }
        isInLiveTimeShift = inLiveTimeShift;
        notifyPropertyChanged(BR.inLiveTimeShift);
    }

    public long getServerLiveStartTime() {
        // Converts the stored response's live start from seconds to milliseconds. With no stored
        // response it returns 0, which makes the seek listener's time-shift span the full server
        // time before the 8-hour cap applies.
        if (response == null) {
            return 0;
        }
        return response.getResult().getBasic().getLivingStartTime() * 1000L;
    }

    public void returnLiveFromTimeShift(View view) {
        // Bound as a click listener; it asks the player to stop time-shift.
        mPlayer.stopTimeShiftLive(true);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int langIdx, Properties properties) {
        setForceShowText(properties.getProperty("fore_show"));
        setEndText(properties.getProperty("end"));
        setNetErrorBtnText(properties.getProperty("net_error_btn_text"));
        setNetErrorTipText(properties.getProperty("net_error_text"));
        setNonWIFIToastText(properties.getProperty("non_wifi_toast_text"));
        setRePlayText(properties.getProperty("replay"));
        setEndPrompt(properties.getProperty("live_end_tip"));
        setReplayTipText(properties.getProperty("click_replay"));
        setPeopleCountUnit(properties.getProperty("w"));
        setQuitTimeShiftText(properties.getProperty("back_to_live"));
        setCountDownTimeUnits(TextUtils.join("_", new String[]{
                properties.getProperty("countdown"),
                properties.getProperty("live_start_countdown"),
                properties.getProperty("day"),
                properties.getProperty("hour"),
                properties.getProperty("minute"),
                properties.getProperty("second")
        }));
        setLanguage(lang);
        setCurLanguageIdx(langIdx);
        if (response != null) {
            setData(response);
        }
    }
}
