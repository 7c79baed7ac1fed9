/*
 * Plays either recorded video through a TTVideoEngine or a live stream through a VideoLiveManager
 * inside one PlayerView, and the mIsVideo flag picks which engine every public call drives. Engine
 * callbacks go into a FusionPlayerObserver that the constructor starts with the player's own
 * FusionPlayerListener, and a once-per-second runnable adds progress, stall detection, saved
 * resume positions and time-shift info. For live playback, setPullStreamUrl builds resolution
 * maps, resetLiveStreamInfo picks stream data for the current resolution or time-shift offset, and
 * handleSwitchingBackUrlWhenFail walks backup streams in order. Both engines are created lazily
 * and torn down by stopPlaying, and release() ends the periodic tick.
 */
package com.bytedance.live.sdk.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.CollectionUtil;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerTimeClock;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ThreadUtils;
import com.bytedance.live.common.view.TextureVideoView;
import com.bytedance.live.sdk.Auther;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.databinding.TvuPlayerLayoutBinding;
import com.bytedance.live.sdk.liveplayer.LiveListener;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.listener.FusionPlayerListener;
import com.bytedance.live.sdk.player.listener.FusionPlayerObserver;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.LiveClarityStrategy;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PlayUIModel;
import com.bytedance.live.sdk.player.model.SettingResolutionModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.model.VodUrlModel;
import com.bytedance.live.sdk.player.model.vo.generate.MainV2;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.player.BdLiveUrl;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.bytedance.live.sdk.util.PrefUtil;
import com.google.gson.reflect.TypeToken;
import com.prirovio.common.env.Env;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineSimpleCallback;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.videoarch.liveplayer.VeLivePlayerConfiguration;
import com.ss.videoarch.liveplayer.VeLivePlayerDef;
import com.ss.videoarch.liveplayer.VeLivePlayerObserver;
import com.ss.videoarch.liveplayer.VeLivePlayerStreamData;
import com.ss.videoarch.liveplayer.VideoLiveManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FusionPlayer extends BasePlayer implements LanguageManager.LanguageManagerListener {
    /**
     * Upper bound for a time-shift offset: 8 × 3600 = 28800 seconds. startTimeShiftLive silently
     * ignores any larger target.
     */
    public static final long MAX_TIME_SHIFT_SECONDS = 8 * 3600;
    /**
     * The same eight-hour limit in milliseconds, 28,800,000.
     */
    public static final long MAX_TIME_SHIFT_MILLS = 8 * 3600 * 1000;
    /**
     * Value getCurLiveMode returns when there is no live player, no URL, or a URL whose path does
     * not end in ".sdp".
     */
    public static final int LIVE_MODE_NORMAL = 0;
    /**
     * Value getCurLiveMode returns when the current live URL path ends in ".sdp".
     */
    public static final int LIVE_MODE_LLS = 1;
    /**
     * Handed to each new on-demand engine in setUpVideoPlayer. Speed changes made later go through
     * vodPlaybackParams instead.
     */
    private final PlaybackParams mVideoParam = new PlaybackParams();
    public final PlayerView mPlayerView;
    /**
     * Created in the constructor, so it is non-null once construction finishes; setEventBus relies
     * on that.
     */
    @Nullable
    private SettingSpeedModel mSpeedModel;
    private EventBus mEventBus;
    public long mActivityId;
    private final FusionPlayerModel mPlayerModel;
    private FusionPlayerListener selfPlayListener;
    private static final String TAG = "FusionPlayer";
    private final TvuPlayerLayoutBinding mBinding;
    private FusionPlayerObserver playerObserver;
    /**
     * Kept so that an engine created later by setUpVideoPlayer gets the last value passed to
     * setLooping.
     */
    private boolean isLooping = true;
    /**
     * How many consecutive one-second ticks with an unchanged position are tolerated before a
     * stall is reported. The count must exceed 3, so a stall is reported on the fourth unchanged
     * tick, roughly four seconds after the position stopped moving.
     */
    private final int MAX_SET_BUFFER_TIME = 3;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the progress tick
     * runs on that thread.
     */
    private final Handler mRefreshProgressHandler = new Handler();
    /**
     * Runs once a second from construction until release(). It reports VOD progress, produces
     * buffer start and end events from a stalled position, saves the resume position, and reports
     * time-shift state for live playback.
     */
    private final Runnable mRefreshProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Only samples while the engine is in state 1, the same state isPlaying treats as
            // playing. Sampling also pauses while the user drags the seek bar, so the tick does
            // not overwrite the thumb position.
            if (getVideoState() == 1 && !getIsSeekBarTouched()) {
                int currentTime = getCurrentPlaybackTime();
                int duration = getDuration();
                // Zero and the -1 "no engine" value are skipped so that startup does not count as
                // a stall.
                if (currentTime > 0) {
                    // Example: positions 5,5,5,5,5 on successive ticks push the counter to
                    // 1,2,3,4. The fourth tick exceeds MAX_SET_BUFFER_TIME and reports buffer
                    // start, and every later frozen tick reports it again.
                    if (lastPlayBackTime == currentTime) {
                        playBackSetBufferTimes++;
                        if (playBackSetBufferTimes > MAX_SET_BUFFER_TIME) {
                            Log.d(TAG, "lastPlayBackTime == currentTime");
                            playerObserver.onVideoBufferStart(1, 1, 2);
                        }
                    } else {
                        // A buffer end is reported only if a buffer start was reported earlier. A
                        // short freeze of three ticks or fewer resets the counter silently.
                        if (playBackSetBufferTimes > MAX_SET_BUFFER_TIME) {
                            Log.d(TAG, "lastPlayBackTime != currentTime");
                            playerObserver.onVideoBufferEnd(2);
                        }
                        playBackSetBufferTimes = 0;
                    }
                    lastPlayBackTime = currentTime;
                }
                // Progress needs a known duration and the engine not in load state 2. The
                // percentage is derived as, for example, 30 of 120 giving (30 / 120.0) × 100 = 25.
                if (currentTime >= 0 && duration > 0 && getVideoLoadState() != 2) {
                    playerObserver.onVideoUpdateCurrentTime(currentTime);
                    playerObserver.onVideoUpdateProgress((int) ((currentTime / (double) duration) * 100));
                    if (mTTVideoEngine != null) {
                        // Writes the position to preferences on every tick while playing, so the
                        // resume point lags the real position by at most about one second.
                        updateContinuePlaybackActivities(currentTime);
                    }
                }
            }
            // While a time-shifted live stream plays, reports the live start time, the current
            // server time in milliseconds and the shift offset converted to milliseconds, for
            // example 90 seconds becoming 90000.
            if (isTimeShiftLiveEnable() && mPlayerModel.isInLiveTimeShift() && mLivePlayer.isPlaying()) {
                playerObserver.onTimeShiftPlayInfoChanged(
                        mPlayerModel.getServerLiveStartTime(),
                        ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills(),
                        curLiveTimeShiftSeconds * 1000L);
            }
            // Reschedules itself, so the tick continues until release() removes the callback.
            mRefreshProgressHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Position sampled on the previous tick, compared with the next sample to detect a frozen
     * picture.
     */
    private int lastPlayBackTime;
    /**
     * Number of consecutive ticks on which the position has not changed; reset to 0 whenever it
     * moves.
     */
    private int playBackSetBufferTimes;
    /**
     * Attaches a newly available surface to whichever engine matches the current mode. An engine
     * created before the surface exists gets its surface here. When the surface is already up,
     * setVodUrlModel and setDefaultResolution attach it directly instead.
     */
    private TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.d(TAG, "onSurfaceTextureAvailable");
            if (mIsVideo) {
                if (mTTVideoEngine != null) {
                    mTTVideoEngine.setSurface(mPlayerView.getTextureView().getSurface());
                }
            } else {
                if (mLivePlayer != null) {
                    mLivePlayer.setSurface(mPlayerView.getTextureView().getSurface());
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.d(TAG, "onSurfaceTextureSizeChanged");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Log.d(TAG, "onSurfaceTextureDestroyed");
            // Returning false tells TextureView not to release the SurfaceTexture itself when it
            // is destroyed.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    /**
     * Application context, so the player does not keep the caller's activity alive. It is also
     * used for the preference store and the on-demand engine.
     */
    private final Context mContext;
    private VodUrlModel mVodUrlModel;
    private boolean mIsSeekBarTouched;
    /**
     * Seconds into the past of the current time-shift stream; 0 when not shifting. It is stored so
     * that a stream reset or failover can regenerate data at the same offset.
     */
    private int curLiveTimeShiftSeconds;
    /**
     * Forwards only changes of inLiveTimeShift to the observer; all other model properties are
     * ignored here.
     */
    private final Observable.OnPropertyChangedCallback playerModelPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.inLiveTimeShift) {
                playerObserver.onTimeShiftStatusChanged(mPlayerModel.isInLiveTimeShift());
            }
        }
    };
    /**
     * Built in the constructor around the same playerObserver, so live engine events reach the
     * same listeners as on-demand events.
     */
    private final VeLivePlayerObserver mLiveListener;
    /**
     * Relays on-demand engine events to the observer, and each relay is skipped if the observer is
     * null. The bitrate, aspect-ratio and route-failure callbacks are not forwarded.
     */
    private final VideoEngineSimpleCallback mVideoSimpleCallback = new VideoEngineSimpleCallback() {
        @Override
        public void onBufferStart(int state, int videoCacheMaxSize, int videoCacheLength) {
            if (playerObserver != null) {
                playerObserver.onVideoBufferStart(state, videoCacheMaxSize, videoCacheLength);
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
            if (playerObserver != null) {
                playerObserver.onVideoStateChanged(state);
            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            if (playerObserver != null) {
                playerObserver.onVideoLoadStateChanged(state);
            }
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
            if (playerObserver != null) {
                playerObserver.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onSARChanged(int num, int den) {

        }

        @Override
        public void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {

        }

        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int percent) {
            if (playerObserver != null) {
                playerObserver.onVideoBufferingUpdate(percent);
            }
        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
            if (playerObserver != null) {
                playerObserver.onVideoPrepare();
            }
        }

        @Override
        public void onPrepared(TTVideoEngine engine) {
            if (playerObserver != null) {
                playerObserver.onVideoPrepared();
            }
            // The seek bar becomes usable only after the engine has prepared; stopPlaying disables
            // it again.
            mPlayerModel.setSeekbarEnable(true);
        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {
            if (playerObserver != null) {
                playerObserver.onVideoRenderStart();
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {
            if (playerObserver != null) {
                playerObserver.onVideoStreamChanged(type);
            }
        }

        @Override
        public void onABRPredictBitrate(int bitrateBefore, int bitrateAfter) {

        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            // With auto-continue on, the saved resume point for this video becomes its full
            // duration. After that the UI progress and time are reset to 0.
            if (CustomSettings.Holder.mSettings.isVodAutoContinuePlayback()) {
                int duration = getDuration();
                updateContinuePlaybackActivities(duration);
            }
            if (playerObserver != null) {
                playerObserver.onVideoCompletion();
                playerObserver.onVideoUpdateProgress(0);
                playerObserver.onVideoUpdateCurrentTime(0);
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            if (playerObserver != null) {
                playerObserver.onVideoError(error);
            }
        }

        @Override
        public void onVideoStatusException(int status) {
            if (playerObserver != null) {
                playerObserver.onVideoStatusException(status);
            }
        }

        @Override
        public void onVideoURLRouteFailed(com.ss.ttvideoengine.utils.Error error, String url) {

        }

        @Override
        public void onBufferEnd(int code) {
            if (playerObserver != null) {
                playerObserver.onVideoBufferEnd(code);
            }
        }
    };
    /**
     * Live URL being played when a backup switch began. It is cleared when no backup remains or
     * when the live player is stopped.
     */
    private String liveUrlBeforeSwitch;
    private LiveClarityStrategy mLiveClarityStrategy;
    /**
     * Stream data last handed to the live player. Failover looks it up in the RTM, FLV or
     * time-shift lists to find the next entry; null after stopPlaying.
     */
    private VeLivePlayerStreamData curLiveStreamData;
    private String mCurVodResolution;
    /**
     * Selectable live resolutions in allowedSizes order, keyed by size label and possibly "auto".
     * The "auto" entry holds the URL of the default size.
     */
    private LinkedHashMap<String, BdLiveUrl> mResolutionsMap;
    /**
     * Resume position applied as the engine start time. checkVodAutoSeekTime reports it once and
     * then zeroes it.
     */
    private int vodAutoSeekTime;
    /**
     * Recreated with speed 1.0 on every setUpVideoPlayer, so a resolution switch, which rebuilds
     * the engine, resets the speed.
     */
    private PlaybackParams vodPlaybackParams;
    /**
     * Label for the "auto" choice, meaning the concrete size is picked by the player rather than
     * the user.
     */
    private final String AUTO_SIZE = "auto";
    private PlayUIModel playUIModel;
    /**
     * One entry for every size the pull-stream data offers. It is used to resolve "auto" to a
     * concrete stream.
     */
    private LinkedHashMap<String, BdLiveUrl> mAutoResolutionsMap;
    /**
     * Concrete size that "auto" currently plays; first set from the default size in
     * setPullStreamUrl.
     */
    private String mAutoCurRealLiveResolution;
    private PullStreamUrl pullStreamUrl;
    /**
     * Remembered so that each newly created engine or live player gets the last mute state.
     */
    private boolean isMute;
    /**
     * URL of the last on-demand source applied to an existing engine; exposed through
     * getCurrentVodUrl.
     */
    private String currentVodUrl;
    private String currentVodVid;
    private String vodFirstFrameHourMeterKey;
    private String liveFirstFrameHourMeterKey;

    /**
     * Order matters here: the model and its callback exist before the listener and observer that
     * use them. The bindings are set before setUpPlayer reads binding views, and mContext is
     * assigned before LiveListener is built from it.
     */
    public FusionPlayer(Context context, PlayerView playerView) {
        // Binds to the player view itself, so the view must be the root of a tvu_player layout
        // binding.
        mBinding = DataBindingUtil.bind(playerView);
        mPlayerView = playerView;
        mPlayerModel = new FusionPlayerModel(this);
        mPlayerModel.addOnPropertyChangedCallback(playerModelPropertyChangedCallback);
        mPlayerModel.setPortraitMode(playerView.isPortraitMode());
        mLiveClarityStrategy = new LiveClarityStrategy(this, mPlayerModel);
        playUIModel = new PlayUIModel(mPlayerModel, this);
        playerView.setOnClickListener(view -> mPlayerModel.onClickPlayerView(view));
        selfPlayListener = new FusionPlayerListener(this, mPlayerModel);
        playerObserver = new FusionPlayerObserver();
        playerObserver.addListener(selfPlayListener);

        mBinding.setPlayerModel(mPlayerModel);
        mBinding.setPlayUIModel(playUIModel);
        mSpeedModel = new SettingSpeedModel(this);
        mBinding.setSpeedModel(mSpeedModel);
        mBinding.setResolutionModel(new SettingResolutionModel(this, mPlayerModel));
        mBinding.setCustomSettings(CustomSettings.Holder.mSettings);

        // Starts the one-second tick immediately. With no engine yet, getVideoState returns -1, so
        // only the time-shift branch can run.
        mRefreshProgressHandler.postDelayed(mRefreshProgressRunnable, 1000L);
        mContext = context.getApplicationContext();
        mLiveListener = new LiveListener(mContext, playerObserver);
        setUpPlayer();
        // Starts authentication preparation with the application context once the player is fully
        // wired.
        Auther.preapre(mContext);
    }

    /**
     * Applies the custom loading drawable and the retry-button background when they are set; a
     * color of 0 keeps the default. The corner radius is applied unconditionally. The progress bar
     * stays disabled until the engine prepares, and the texture listener is registered so a later
     * surface reaches the engines.
     */
    private void setUpPlayer() {
        ImageView loadingProgressBar = mBinding.loadingProgressBar;
        Drawable loadingDrawable = CustomSettings.Holder.mSettings.getLoadingDrawable();
        if (loadingDrawable != null) {
            loadingProgressBar.setImageDrawable(loadingDrawable);
        }
        mPlayerView.animateLoading();
        RoundTextView networkChangeBtn = mBinding.tvuNetworkChange.networkChangeBtn;
        int retryBtnBackgroundColor = CustomSettings.Holder.mSettings.getRetryBtnBackgroundColor();
        float landscapeRetryBtnCornerRadius = CustomSettings.Holder.mSettings.getLandscapeRetryBtnCornerRadius();
        if (retryBtnBackgroundColor != 0) {
            networkChangeBtn.setBackGroundColor(retryBtnBackgroundColor);
        }
        networkChangeBtn.setRadius(landscapeRetryBtnCornerRadius);
        mBinding.bottomControlBar.progressBar.setEnabled(false);
        mPlayerView.getTextureView().setSurfaceTextureListener(textureListener);
    }

    /**
     * Switches the player to on-demand mode and loads the model's best resolution as the source.
     * The surface is attached if it is ready, and the resolution menu is refreshed. When
     * auto-continue is on, the stored position is applied as the start time. A null or invalid
     * model stops playback and shows the cover instead.
     */
    public void setVodUrlModel(VodUrlModel model) {
        setIsVideo(true);
        if (model != null && model.isValid()) {
            mVodUrlModel = model;
            String videoResolution = model.bestVideoResolution();
            mCurVodResolution = videoResolution;
            setVodStrategySource(mVodUrlModel, videoResolution);
            TextureVideoView textureView = mPlayerView.getTextureView();
            if (textureView.isSurfaceAvailable()) {
                mTTVideoEngine.setSurface(textureView.getSurface());
            }
            //点播更新分辨率
            getSettingResolutionModel().updateResolutionInfo();
            // Resume applies only when the replay list is empty or has exactly one entry. A
            // multi-item replay list always starts from 0.
            if (CustomSettings.Holder.mSettings.isVodAutoContinuePlayback()
                    && (ServerUtil.isCollectionEmpty(mPlayerModel.getReplayList())
                    || mPlayerModel.getReplayList().size() == 1)) {
                // Read from preferences under "<activityId>_<vid>", so setActivityId must come
                // before this call for the right entry to be found.
                int startTime = getContinuePlaybackTime();
                mTTVideoEngine.setStartTime(startTime);
                vodAutoSeekTime = startTime;
            }
        } else {
            // A null or invalid model tears down both engines and leaves only the cover image
            // visible, with no play/pause button.
            stopPlaying();
            mPlayerModel.setCoverImageShow(true);
            mPlayerModel.setPlayOrPauseVideoBtnShow(false);
        }
    }

    /**
     * Keys come out in insertion order, which is the order of the allowed-size list. Returns null
     * in on-demand mode or before setPullStreamUrl has run.
     */
    public String[] getLiveResolutions() {
        if (!mIsVideo && mResolutionsMap != null) {
            Set<String> sizes = mResolutionsMap.keySet();
            return sizes.toArray(new String[sizes.size()]);
        }
        return null;
    }

    /**
     * Order follows a HashMap's iteration over the server's sizes, so it is not guaranteed to
     * match the server's list. Returns null in on-demand mode or before setPullStreamUrl.
     */
    public String[] getAutoLiveResolutions() {
        if (!mIsVideo && mAutoResolutionsMap != null) {
            Set<String> sizes = mAutoResolutionsMap.keySet();
            return sizes.toArray(new String[sizes.size()]);
        }
        return null;
    }

    /**
     * 开启直播时移
     *
     * @param targetTimeSeconds 时移位置
     */
    public void startTimeShiftLive(int targetTimeSeconds) {
        if (!isLive()) {
            return;
        }
        if (mLivePlayer == null) {
            return;
        }
        if (targetTimeSeconds > MAX_TIME_SHIFT_SECONDS) {
            return;
        }
        BdLiveUrl curBDLiveUrl = getCurBDLiveUrl();
        if (curBDLiveUrl == null) {
            return;
        }
        // 获取时移流数据
        VeLivePlayerStreamData timeShiftStreamData = curBDLiveUrl.generateTimeShiftStreamData(targetTimeSeconds);
        if (timeShiftStreamData == null) {
            return;
        }
        // Stored before the data is applied so that resetLiveStreamInfo and the refresh tick use
        // the same offset.
        curLiveTimeShiftSeconds = targetTimeSeconds;
        // 设置时移流数据
        setTTLiveStreamData(timeShiftStreamData);
        mPlayerModel.setInLiveTimeShift(true);
        // 开始播放
        play();
    }

    /**
     * 停止时移播放
     *
     * @param playCurrentLive 是否播放主流
     */
    public void stopTimeShiftLive(boolean playCurrentLive) {
        if (!mPlayerModel.isInLiveTimeShift()) {
            return;
        }
        curLiveTimeShiftSeconds = 0;
        mPlayerModel.setInLiveTimeShift(false);
        playerObserver.onVideoUpdateProgress(100);
        if (playCurrentLive) {
            resetLiveStreamInfo();
            play();
        }
    }

    /**
     * True only for live playback whose pull-stream data has the v2 time-shift flag set, and whose
     * current resolution has at least one time-shift URL.
     */
    public boolean isTimeShiftLiveEnable() {
        if (!isLive()) {
            return false;
        }
        if (pullStreamUrl != null && ServerUtil.is(pullStreamUrl.getIsTimeShiftV2())) {
            BdLiveUrl bdLiveUrl = getCurBDLiveUrl();
            if (bdLiveUrl == null) {
                return false;
            } else {
                return ServerUtil.isCollectionNotEmpty(bdLiveUrl.getTimeShiftUrls());
            }
        } else {
            return false;
        }
    }

    /**
     * Shows the delayed loading indicator, creates the engine for the current mode if needed, and
     * starts it. Audio focus is requested for either mode.
     */
    public void play() {
        Log.d(TAG, "play()");
        selfPlayListener.postDelayLoading();
        if (mIsVideo) {
            if (mTTVideoEngine == null) {
                setUpVideoPlayer();
            }
            mTTVideoEngine.play();
        } else {
            if (mLivePlayer == null) {
                setUpLivePlayer();
            }
            // Stopping first makes every live play() a restart of the player rather than a resume.
            mLivePlayer.stop();
            mLivePlayer.play();
            // Mute is reapplied because the live player may have just been created.
            mLivePlayer.setMute(isMute);
        }
        mPlayerView.requestAudioFocus();
    }

    public void pause() {
        Log.d(TAG, "pause()");
        if (mIsVideo) {
            if (mTTVideoEngine != null) {
                mTTVideoEngine.pause();
            }
        } else {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
                // Tells the clarity strategy the user paused, so its stall handling can take the
                // pause into account.
                mLiveClarityStrategy.onLivePauseClick();
            }
        }
        // Cancels any pending loading indicator posted by play().
        selfPlayListener.removeDelayLoading();
    }

    public void stopPlaying() {
        stopPlaying(false);
    }


    /**
     * Destroys both engines and nulls them, so the next play() builds fresh ones. Time-shift is
     * left first, without restarting, while the live player still exists. If an engine was torn
     * down and this is not a full release, the texture view is replaced by a new one with the same
     * listener, so the next engine gets a fresh surface through onSurfaceTextureAvailable.
     * Otherwise the view is just hidden.
     */
    private void stopPlaying(boolean release) {
        Log.d(TAG, "stopPlaying()");
        mLiveClarityStrategy.reset();
        boolean shouldReset = false;
        if (mLivePlayer != null) {
            // Called with false so that leaving time-shift does not restart a live stream that is
            // about to be destroyed.
            stopTimeShiftLive(false);    //停止直播播放同时需要停止播时移
            mLivePlayer.stop();
            mLivePlayer.destroy();
            curLiveStreamData = null;
            setLiveUrlBeforeSwitch(null);
            mLivePlayer = null;
            Log.d(TAG, "mLivePlayer release");
            shouldReset = true;
        }
        if (mTTVideoEngine != null) {
            mTTVideoEngine.stop();
            mTTVideoEngine.release();
            mTTVideoEngine = null;
            shouldReset = true;
            Log.d(TAG, "mTTVideoEngine release");
        }
        if (mPlayerView != null) {
            selfPlayListener.removeDelayLoading();
            mPlayerModel.setSeekbarEnable(false);
            if (shouldReset && !release) {
                mPlayerView.changeTextureView(textureListener);
            } else {
                mPlayerView.getTextureView().setVisibility(View.GONE);
            }
        }

    }

    /**
     * The live player is stopped rather than paused, while the on-demand engine is only paused.
     * Both instances are kept, so a later play() resumes the on-demand video and restarts the live
     * stream.
     */
    public void pausePlaying() {
        if (mLivePlayer != null) {
            mLivePlayer.stop();
        }
        if (mTTVideoEngine != null) {
            mTTVideoEngine.pause();
        }
    }

    /**
     * Tears down both engines and hides the surface. It also clears every observer listener,
     * detaches the model callback, destroys the texture view and cancels the one-second tick.
     * After this no engine events reach any listener.
     */
    public void release() {
        Log.d(TAG, "release()");
        stopPlaying(true);
        if (mTTVideoEngine != null) {
            mTTVideoEngine.release();
        }
        if (mLivePlayer != null) {
            mLivePlayer.destroy();
        }
        playerObserver.clearListeners();
        mPlayerModel.removeOnPropertyChangedCallback(playerModelPropertyChangedCallback);
        mPlayerView.getTextureView().destroy();
        mRefreshProgressHandler.removeCallbacks(mRefreshProgressRunnable);
    }

    /**
     * For a live room, leaves any time-shift and reloads the current resolution's main stream from
     * its first RTM or FLV entry, then restarts playback.
     */
    public void refreshLive() {
        Log.d(TAG, "refreshLive()");
        if (isLive()) {
            stopTimeShiftLive(false);
            resetLiveStreamInfo();
            play();
        }
    }

    /**
     * On-demand playback counts as playing only in engine state 1, the same state the progress
     * tick samples.
     */
    public boolean isPlaying() {
        if (mIsVideo) {
            return mTTVideoEngine != null && 1 == mTTVideoEngine.getPlaybackState();
        } else {
            return mLivePlayer != null && mLivePlayer.isPlaying();
        }
    }

    /**
     * Classifies the current live URL by its path. For example, a path ending in
     * "/live/stream.sdp" gives LIVE_MODE_LLS, and one ending in ".flv" gives LIVE_MODE_NORMAL.
     */
    public int getCurLiveMode() {
        if (mLivePlayer == null) {
            return LIVE_MODE_NORMAL;
        }
        String currentLiveUrl = getCurrentLiveUrl();
        if (StringUtils.isEmpty(currentLiveUrl)) {
            return LIVE_MODE_NORMAL;
        }
        Uri uri = Uri.parse(currentLiveUrl);
        String path = uri.getPath();
        if (!StringUtils.isEmpty(path) && path.endsWith(".sdp")) {
            return LIVE_MODE_LLS;
        }
        return LIVE_MODE_NORMAL;
    }

    /**
     * -1 means no engine; the progress tick treats only values above 0 as a real position.
     */
    public int getCurrentPlaybackTime() {
        return mTTVideoEngine != null ? mTTVideoEngine.getCurrentPlaybackTime() : -1;
    }

    /**
     * 0 when there is no engine, which keeps the progress tick from dividing by an unknown
     * duration.
     */
    public int getDuration() {
        return mTTVideoEngine != null ? mTTVideoEngine.getDuration() : 0;
    }

    public int getVideoState() {
        return mTTVideoEngine != null ? mTTVideoEngine.getPlaybackState() : -1;
    }

    public int getVideoLoadState() {
        return mTTVideoEngine.getLoadState();
    }

    /**
     * Without an engine the seek is dropped and the listener is never called.
     */
    public void seekTo(int position, SeekCompletionListener listener) {
        Log.d(TAG, "seekTo " + position);
        if (mTTVideoEngine != null) {
            mTTVideoEngine.seekTo(position, listener);
        }
    }

    /**
     * Set by the seek bar while it is dragged; the progress tick skips its updates while this is
     * true.
     */
    public void setIsSeekBarTouched(boolean isTouched) {
        mIsSeekBarTouched = isTouched;
    }

    public boolean getIsSeekBarTouched() {
        return mIsSeekBarTouched;
    }

    public TvuPlayerLayoutBinding getBinding() {
        return mBinding;
    }


    /**
     * Reports the resume position to the observer once and then zeroes it, so repeated calls
     * report nothing.
     */
    public void checkVodAutoSeekTime() {
        if (vodAutoSeekTime > 0) {
            if (playerObserver != null) {
                playerObserver.onVodAutoSeekByHistory(vodAutoSeekTime);
            }
            vodAutoSeekTime = 0;
        }
    }

    /**
     * No-op until setUpVideoPlayer has created both the engine and vodPlaybackParams. The same
     * params object is updated and reapplied.
     */
    public void setVideoSpeed(float speed) {
        if (mTTVideoEngine != null && vodPlaybackParams != null) {
            vodPlaybackParams.setSpeed(speed);
            mTTVideoEngine.setPlaybackParams(vodPlaybackParams);
        }
    }

    /**
     * -1 signals that there is no engine or params yet, so no speed is known.
     */
    public float getVideoSpeed() {
        if (vodPlaybackParams == null || mTTVideoEngine == null) {
            return -1;
        }
        return vodPlaybackParams.getSpeed();
    }

    /**
     * Ignores unknown resolutions and calls made while no engine exists. The start position is the
     * current time if the engine is prepared; otherwise it is the saved resume time when
     * auto-continue is on, else 0. The engine is then rebuilt, pointed at the new resolution's
     * URL, and started at that position.
     */
    public void setVideoResolution(String videoResolution) {
        if (mIsVideo) {
            if (mVodUrlModel != null && mVodUrlModel.videoInfoModelWithVideoResolution(videoResolution) != null) {
                if (mTTVideoEngine == null) {
                    return;
                }
                int currentTime = 0;
                if (mTTVideoEngine.isPrepared()) {
                    currentTime = mTTVideoEngine.getCurrentPlaybackTime();
                } else {
                    if (CustomSettings.Holder.mSettings.isVodAutoContinuePlayback()) {
                        currentTime = getContinuePlaybackTime();
                    }
                }
                stopPlaying();
                // A fresh engine from setUpVideoPlayer also gets new params at speed 1.0, so the
                // previous speed is not carried over.
                setUpVideoPlayer();//stopPlaying会释放
                mPlayerModel.setBuffering(true);
                mCurVodResolution = videoResolution;

                setVodStrategySource(mVodUrlModel, mCurVodResolution);
                mTTVideoEngine.setStartTime(currentTime);
                getPlayerModel().setIsPlaying(true);
                mTTVideoEngine.play();
            }
        }
    }

    public String[] getVideoResolutions() {
        if (mIsVideo && mVodUrlModel != null) {
            List<String> supportedVideoResolutions = mVodUrlModel.getSupportedVideoResolutions();
            return supportedVideoResolutions.toArray(new String[]{});
        }
        return null;
    }

    public String getCurVideoResolution() {
        return mCurVodResolution;
    }

    public String getCurrentResolution() {
        if (mIsVideo) {
            return getCurVideoResolution();
        }
        return getCurLiveResolution();
    }

    public String[] getResolutions() {
        if (mIsVideo) {
            return getVideoResolutions();
        } else {
            return getLiveResolutions();
        }
    }

    public void setResolution(String newRes) {
        if (mIsVideo) {
            setVideoResolution(newRes);
        } else {
            setCurLiveResolution(newRes);
        }
    }

    /**
     * Any status other than LIVE, including replay or preview states, puts the player in on-demand
     * mode.
     */
    public void onStatusChange(FusionPlayerModel.PlayStatus status) {
        mIsVideo = status != FusionPlayerModel.PlayStatus.LIVE;
    }

    /**
     * No-op when an engine already exists. A new engine gets fresh params at speed 1.0, a cleared
     * resume position, the engine options, the callback relay, the shared mVideoParam, and the
     * stored looping and mute values.
     */
    public void setUpVideoPlayer() {
        if (mTTVideoEngine != null) {
            return;
        }
        Log.d(TAG, "setUpVideoPlayer");
        mTTVideoEngine = new TTVideoEngine(mContext, 0);
        vodPlaybackParams = new PlaybackParams();
        vodPlaybackParams.setSpeed(1.0f);
        vodAutoSeekTime = 0;
        mTTVideoEngine.setIntOption(160, 1);
        mTTVideoEngine.setIntOption(21, 1);
        mTTVideoEngine.setVideoEngineSimpleCallback(mVideoSimpleCallback);
        mTTVideoEngine.setPlaybackParams(mVideoParam);
        mTTVideoEngine.setLooping(isLooping);
        mTTVideoEngine.setIsMute(isMute);
    }

    /**
     * No-op when a live player already exists. Otherwise it creates one on the application
     * context, applies RTM tuning as a JSON property, enables live DNS, attaches the live
     * observer, and sets full-fill rendering and the texture-render property.
     */
    public void setUpLivePlayer() {
        if (mLivePlayer != null) {
            return;
        }
        Log.d(TAG, "setUpLivePlayer");
        mLivePlayer = new VideoLiveManager(Env.getApplicationContext());
        String paramsJsonStr = "{\n" +
                "            \"DisableRtmStat\": 1,\n" +
                "            \"EnableMainBackup\": 1,\n" +
                "            \"EnableCustomLog\": 1,\n" +
                "            \"EnableDtls\": false,\n" +
                "            \"EnablePreload\": 0,\n" +
                "            \"EnableRTCOes\": 1,\n" +
                "            \"EnableRtsOffScreen\": 1,\n" +
                "            \"EnableRtsSDK\": 5,\n" +
                "            \"EnableSDKDns\": 1,\n" +
                "            \"EnableMiniSdp\":1,\n" +
                "            \"EngineParams\": {\n" +
                "                \"engine_ANM\": {\n" +
                "                    \"jitterbuffer\": {\n" +
                "                        \"buffer_level_range\": 6,\n" +
                "                        \"enable_adapt_scale\": true,\n" +
                "                        \"enable_target_level_unit_ms\": true,\n" +
                "                        \"force_play_threshold_ms\": 1000,\n" +
                "                        \"histogram\": {\n" +
                "                            \"enable_quick_respond_histogram\": true,\n" +
                "                            \"max_history_ms\": 1000,\n" +
                "                            \"quick_respond_histogram_version\": 1\n" +
                "                        },\n" +
                "                        \"jb_min_delay_ms\": 300,\n" +
                "                        \"max_span_delay_ms\": 1000,\n" +
                "                        \"maxdelay\": 1000,\n" +
                "                        \"maxpacket\": 500,\n" +
                "                        \"peak_detector\": {\n" +
                "                            \"enable_multi_check_peak\": true,\n" +
                "                            \"peak_max_peak_height_ms_level0\": 1000,\n" +
                "                            \"peak_max_peak_height_ms_level1\": 160,\n" +
                "                            \"peak_max_peak_height_ms_level2\": 100,\n" +
                "                            \"peak_max_peak_hold_ms_level0\": 4000,\n" +
                "                            \"peak_max_peak_hold_ms_level1\": 6000,\n" +
                "                            \"peak_max_peak_hold_ms_level2\": 10000,\n" +
                "                            \"peak_min_peak_hold_ms_level0\": 2000,\n" +
                "                            \"peak_min_peak_hold_ms_level1\": 2600,\n" +
                "                            \"peak_min_peak_hold_ms_level2\": 5000\n" +
                "                        },\n" +
                "                        \"plc\": {\n" +
                "                            \"max_plc_fb_consecutive_num\": 3,\n" +
                "                            \"plc_hold_ms\": 15000\n" +
                "                        }\n" +
                "                    }\n" +
                "                },\n" +
                "                \"engine_Log\": {\n" +
                "                    \"adm_level\": \"info\",\n" +
                "                    \"default_level\": \"info\",\n" +
                "                    \"enable_logging_into_file\": false\n" +
                "                },\n" +
                "                \"engine_Performance\": {\n" +
                "                    \"stats\": {\n" +
                "                        \"on\": false\n" +
                "                    }\n" +
                "                },\n" +
                "                \"engine_VNM\": {\n" +
                "                    \"jitterbuffer\": {\n" +
                "                        \"avsync\": {\n" +
                "                            \"enable_smooth_sync\": true,\n" +
                "                            \"enable_sr_sync_monitor\": true,\n" +
                "                            \"enable_sync_monitor\": false,\n" +
                "                            \"quick_av_sync_filter_num\": 30,\n" +
                "                            \"quick_av_sync_interval\": 100,\n" +
                "                            \"quick_av_sync_mode\": true\n" +
                "                        },\n" +
                "                        \"congestion\": {\n" +
                "                            \"enable_drop_frames\": false\n" +
                "                        },\n" +
                "                        \"delay_render\": {\n" +
                "                            \"enable_delayed_frames_render\": true\n" +
                "                        },\n" +
                "                        \"enable_update_jitter_no_dec_frame\": true,\n" +
                "                        \"enable_video_del_nack_list_on_dec\": true,\n" +
                "                        \"jb_history_max_ms\": 300,\n" +
                "                        \"low_delay\": {\n" +
                "                            \"enable_low_delay_jitter_mode\": true,\n" +
                "                            \"limit_extrapolate_localtime_ms\": 50,\n" +
                "                            \"low_delay_adaptive_max_ms\": 800,\n" +
                "                            \"low_delay_adaptive_min_ms\": 300,\n" +
                "                            \"low_delay_noise_std_devs\": 3.13,\n" +
                "                            \"low_jitter_update_interval_ms\": 120,\n" +
                "                            \"max_jitter_by_frame_bps_var_ms\": 25,\n" +
                "                            \"stall_count_timeout_ms\": 25000\n" +
                "                        },\n" +
                "                        \"min_target_delay\": 600,\n" +
                "                        \"packet_buffer_max_size\": 16384,\n" +
                "                        \"smooth_render\": {\n" +
                "                            \"max_smooth_delay\": 1000,\n" +
                "                            \"stall_threshold\": 200\n" +
                "                        },\n" +
                "                        \"video_jb_mode\": 2,\n" +
                "                        \"video_stall_threshold\": 200\n" +
                "                    },\n" +
                "                    \"use_old_configure\": false\n" +
                "                },\n" +
                "                \"engine_VPM\": {\n" +
                "                    \"enable_bframe_decode\": true\n" +
                "                },\n" +
                "                \"engine_firstFrame\": {\n" +
                "                    \"force_to_send_last_packet_enabled\": true,\n" +
                "                    \"fps_limit_seconds\": 1,\n" +
                "                    \"store_packet_enabled\": true\n" +
                "                },\n" +
                "                \"engine_videocodec\": {\n" +
                "                    \"bytevc1\": {\n" +
                "                        \"hw_dec\": {\n" +
                "                            \"enable\": true\n" +
                "                        }\n" +
                "                    },\n" +
                "                    \"hw_decode_smooth_output\": false,\n" +
                "                    \"specl_cfg\": {\n" +
                "                        \"dec_slow_send_strategy\": {\n" +
                "                            \"max_allowed_cache_frames\": 0\n" +
                "                        }\n" +
                "                    }\n" +
                "                },\n" +
                "                \"targetCodec\": \"ByteVC1\"\n" +
                "            },\n" +
                "            \"FallbackThreshold\":5000,\n" +
                "            \"MaxRetryCount\":20,\n" +
                "            \"PlayingLogInterval\":2000,\n" +
                "            \"RtcProfileParameter\": {\n" +
                "                \"alog_has_rts\": 1,\n" +
                "                \"audio_pre_threshold\": 3000,\n" +
                "                \"audio_to_sleep_threshold\": 0,\n" +
                "                \"auido_frames_max_in_cache\": 0,\n" +
                "                \"decoder_frames_limit\": 20,\n" +
                "                \"decoder_frames_limit_adjust\": 0,\n" +
                "                \"enable_audio_pts_adjust\": 1,\n" +
                "                \"enable_codec_ready_msg_simu\": 0,\n" +
                "                \"enable_memory_pool\": 1,\n" +
                "                \"enable_parse_mediainfo_from_sdp\": 1,\n" +
                "                \"enable_rts_log_to_alog\": 1,\n" +
                "                \"enable_rts_render_avsync\": 1,\n" +
                "                \"enable_skip_sei_in_key_frame\": 1,\n" +
                "                \"enable_sync_buffer_timestamp_adjust\": 1,\n" +
                "                \"enable_video_refresh_drop\": 0,\n" +
                "                \"enable_video_resolution_change\": 0,\n" +
                "                \"firstframe_timeout\": 1000,\n" +
                "                \"fix_log_crash\": 1,\n" +
                "                \"looper_sync_to_async_for_rts\": 1,\n" +
                "                \"max_expand_change_scale\": 30,\n" +
                "                \"max_render_series_ms\": 3000,\n" +
                "                \"max_shrink_change_scale\": 20,\n" +
                "                \"mini_sdp_port\":8000,\n" +
                "                \"minisdp_version\": 1,\n" +
                "                \"offer_have_aac_config\": 0,\n" +
                "                \"rtm_switch\": 4225,\n" +
                "                \"rtsplay_udp_start_timeout\": 1000,\n" +
                "                \"sync_version\": 2,\n" +
                "                \"use_fast_offer\": 0,\n" +
                "                \"use_fdk_aac\": 1,\n" +
                "                \"use_pre_codec\": 1,\n" +
                "                \"video_pre_threshold\": 3000,\n" +
                "                \"pc_bundle_policy\":0\n" +
                "            },\n" +
                "            \"RtsOn32BitOff\": 1\n" +
                "        }";
        try {
            JSONObject jsonObject = new JSONObject(paramsJsonStr);
            mLivePlayer.setProperty("VeLivePlayerKeySetParamsRTM", jsonObject);
        } catch (JSONException e) {
            // The tuning JSON is a constant, so a parse failure is rethrown as an unchecked
            // exception rather than handled.
            throw new RuntimeException(e);
        }
        VeLivePlayerConfiguration config = new VeLivePlayerConfiguration();
        config.enableLiveDNS = true;
        mLivePlayer.setConfig(config);
        mLivePlayer.setObserver(mLiveListener);
        mLivePlayer.setRenderFillMode(VeLivePlayerDef.VeLivePlayerFillMode.VeLivePlayerFillModeFullFill);
        mLivePlayer.setProperty("VeLivePlayerKeySetOpenTextureRender", 0);
    }


    /**
     * Builds a single-item direct URL source whose cache key depends on the resolution, so each
     * resolution is cached separately. Nothing is applied, recorded or logged when the engine is
     * null.
     */
    private void setVodStrategySource(VodUrlModel urlModel, String resolution) {
        String urlString = urlModel.videoUrlWithVideoResolution(resolution);
        String vid = urlModel.getVid();
        String key = urlModel.videoKeyWithVideoResolution(resolution);
        final DirectUrlSource directUrlSource = new DirectUrlSource.Builder()
                .setVid(vid)
                .addItem(new DirectUrlSource.UrlItem.Builder()
                        .setUrl(urlString)
                        .setCacheKey(key)
                        .build())
                .build();
        if (mTTVideoEngine != null) {
            currentVodUrl = urlString;
            currentVodVid = vid;
            mTTVideoEngine.setStrategySource(directUrlSource);
            Logger.onEvent("sdk_player_vod_info_set",
                    new JSONObjectWrapper()
                            .put("url", currentVodUrl)
                            .put("vid", currentVodVid)
                            .put("liveroom_status", mPlayerModel.getPlayStatusValue())
                            .getJsonObject());
        }
    }

    /**
     * May return "auto"; getAutoCurRealLiveResolution gives the concrete size behind it.
     */
    public String getCurLiveResolution() {
        return mCurLiveResolution;
    }

    private String mCurLiveResolution;

    /**
     * Requires setPullStreamUrl to have built mResolutionsMap. Labels not in the map are ignored.
     * The clarity strategy is notified before the switch, then the stream data is reloaded for the
     * new label and playback restarts.
     */
    public void setCurLiveResolution(String resolution) {
        BdLiveUrl bdLiveUrl = mResolutionsMap.get(resolution);
        if (bdLiveUrl != null) {
            mLiveClarityStrategy.onLiveResolutionChanged();
            mCurLiveResolution = resolution;
            resetLiveStreamInfo();
            Log.d(TAG, "setCurLiveResolution " + mCurLiveResolution);
            play();
        }
    }

    /**
     * Example: allowed sizes "auto,1080,360", server sizes {1080, 720} and default "720" give
     * sizes [auto, 1080]; 360 is dropped. "auto" resolves to 720, so mAutoCurRealLiveResolution
     * becomes 720, and mResolutionsMap becomes {auto → 720 URL, 1080 → 1080 URL}.
     * mAutoResolutionsMap holds both server sizes, and setDefaultResolution then picks "auto".
     */
    public void setPullStreamUrl(PullStreamUrl pullStreamUrl) {
        setIsLive(true);
        this.pullStreamUrl = pullStreamUrl;
        List<MainV2> mainV2s = pullStreamUrl.getMainV2();
        Map<String, MainV2> mainMap = new HashMap<>();
        // Two entries with the same size keep only the later one.
        for (MainV2 mainV2 : mainV2s) {
            mainMap.put(mainV2.getSize(), mainV2);
        }
        Set<String> keys = mainMap.keySet();
        //数字代表的是清晰度，auto代表智能
        List<String> sizes = new ArrayList<>();
        // Split on commas without trimming, so " 720" would not match a server size of "720".
        ArrayList<String> allowedSizes = new ArrayList<>(Arrays.asList(pullStreamUrl.getAllowedSizeV2().split(",")));
        String defaultSize = pullStreamUrl.getMainDefaultSizeV2();
        //allowedSizes中的auto或mainMap里有的清晰度，则使用；
        //allowedSizes和mainMap没有交集，则使用mainMap中的第一个
        for (String size : allowedSizes) {
            if (AUTO_SIZE.equals(size) || keys.contains(size)) {
                sizes.add(size);
            }
        }
        // The fallback takes the first key in HashMap iteration order, which is not necessarily
        // the first entry the server listed.
        if (sizes.isEmpty() && !keys.isEmpty()) {
            sizes.add(new ArrayList<>(keys).get(0));
        }
        mResolutionsMap = new LinkedHashMap<>();
        mAutoResolutionsMap = new LinkedHashMap<>();
        // With no usable size, both maps stay empty and the current resolution and stream data are
        // left unchanged.
        if (sizes.isEmpty()) {
            return;
        }
        for (int i = 0; i < sizes.size(); i++) {
            String resolution = sizes.get(i);
            // "auto" is looked up under the default size. If the default size has no stream,
            // "auto" gets no entry in mResolutionsMap.
            if (AUTO_SIZE.equals(resolution)) {
                resolution = defaultSize;
            }
            if (AUTO_SIZE.equals(sizes.get(i))) {
                mAutoCurRealLiveResolution = resolution;
            }
            MainV2 mainV2 = mainMap.get(resolution);
            if (mainV2 != null) {
                BdLiveUrl bdLiveUrl = new BdLiveUrl(mainV2, pullStreamUrl);
                mResolutionsMap.put(sizes.get(i), bdLiveUrl);
            }
        }
        for (String key : mainMap.keySet()) {
            MainV2 mainV2 = mainMap.get(key);
            BdLiveUrl bdLiveUrl = new BdLiveUrl(mainV2, pullStreamUrl);
            mAutoResolutionsMap.put(key, bdLiveUrl);
        }
        setDefaultResolution();
    }

    /**
     * Prefers "auto" over the first listed size, loads its stream data, and attaches an available
     * surface. It then marks the model as playable and media-available with status 2 and refreshes
     * the resolution menu.
     */
    private void setDefaultResolution() {
        ArrayList<String> keys = new ArrayList<>(mResolutionsMap.keySet());
        if (keys.isEmpty()) {
            return;
        }
        if (keys.contains(AUTO_SIZE)) {
            mCurLiveResolution = AUTO_SIZE;
        } else {
            mCurLiveResolution = keys.get(0);
        }
        resetLiveStreamInfo();
        TextureVideoView textureView = mPlayerView.getTextureView();
        if (textureView.isSurfaceAvailable()) {
            mLivePlayer.setSurface(textureView.getSurface());
        }
        mPlayerModel.setPlayableStatus(2);
        mPlayerModel.setMediaAvailableStatus(2);
        //直播更新分辨率
        getSettingResolutionModel().updateResolutionInfo();
    }

    /**
     * "auto" is resolved through the full size map using the concrete size it currently stands
     * for. Any other label is looked up directly. Returns null for a label absent from the map.
     */
    private BdLiveUrl getCurBDLiveUrl() {
        BdLiveUrl bdLiveUrl;
        if (AUTO_SIZE.equals(mCurLiveResolution)) {
            bdLiveUrl = mAutoResolutionsMap.get(mAutoCurRealLiveResolution);
        } else {
            bdLiveUrl = mResolutionsMap.get(mCurLiveResolution);
        }
        return bdLiveUrl;
    }

    /**
     * 主动刷新流数据
     */
    private void resetLiveStreamInfo() {
        BdLiveUrl bdLiveUrl = getCurBDLiveUrl();
        if (bdLiveUrl == null) {
            return;
        }
        VeLivePlayerStreamData streamData;
        if (mPlayerModel.isInLiveTimeShift()) {
            streamData = bdLiveUrl.generateTimeShiftStreamData(curLiveTimeShiftSeconds);
        } else {
            streamData = bdLiveUrl.getFirstRtmStreamData();
            if (streamData == null) {
                streamData = bdLiveUrl.getFirstFlvStreamData();
            }
        }
        boolean timeShiftLiveEnable = isTimeShiftLiveEnable();
        mPlayerModel.setSeekbarEnable(timeShiftLiveEnable);
        playUIModel.updateSeekBarVisible();
        if (timeShiftLiveEnable && !mPlayerModel.isInLiveTimeShift()) {
            playerObserver.onVideoUpdateProgress(100);
        }
        setTTLiveStreamData(streamData);
    }

    /**
     * Ignores null data and a missing live player. The data is stored as curLiveStreamData before
     * it is applied, because failover locates the next backup by comparing against it. The player
     * is stopped, the new data is set, the resolution label is shown, and the main and backup
     * lists are logged.
     */
    private void setTTLiveStreamData(VeLivePlayerStreamData streamData) {
        if (streamData == null) {
            return;
        }
        if (mLivePlayer == null) {
            return;
        }
        curLiveStreamData = streamData;
        mLivePlayer.stop();
        Log.d("FusionPlayerListener", "setPlayStreamData" + curLiveStreamData);
        mLivePlayer.setPlayStreamData(curLiveStreamData);
        mPlayerView.setCurResolution(mCurLiveResolution);
        JSONObjectWrapper params = new JSONObjectWrapper()
                .put("liveroom_status", mPlayerModel.getPlayStatusValue());
        if (!CollectionUtil.isCollectionEmpty(streamData.mainStreamList)) {
            params.put("stream_data_main", streamData.mainStreamList.toString());
        }
        if (!CollectionUtil.isCollectionEmpty(streamData.backupStreamList)) {
            params.put("stream_data_backup", streamData.backupStreamList.toString());
        }
        Logger.onEvent("sdk_player_live_info_set", params.getJsonObject());
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    public FusionPlayerModel getPlayerModel() {
        return mPlayerModel;
    }

    public PlayUIModel getPlayUIModel() {
        return playUIModel;
    }

    /**
     * Read from the binding, which holds the model set in the constructor unless it is replaced
     * through the binding.
     */
    @Nullable
    public SettingSpeedModel getSettingSpeedModel() {
        return mBinding.getSpeedModel();
    }

    public SettingResolutionModel getSettingResolutionModel() {
        return mBinding.getResolutionModel();
    }

    public void setLanguageModel(LanguageModel languageModel) {
        mBinding.setLanguageModel(languageModel);
    }

    public void setAccountBannerModel(AccountBannerModel accountBannerModel) {
        mBinding.setAccountBannerModel(accountBannerModel);
    }

    /**
     * Stored as well as applied, so an engine created later gets the same value.
     */
    public void setLooping(boolean b) {
        isLooping = b;
        if (mTTVideoEngine != null) {
            mTTVideoEngine.setLooping(b);
        }
    }

    /**
     * Applied to both engines when present and stored for engines created later; play() reapplies
     * it to the live player.
     */
    public void setMute(boolean b) {
        isMute = b;
        if (mTTVideoEngine != null) {
            mTTVideoEngine.setIsMute(b);
        }
        if (mLivePlayer != null) {
            mLivePlayer.setMute(b);
        }
    }

    /**
     * Forwards the bus to the player and speed models, which rely on the speed model created in
     * the constructor.
     */
    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
        mPlayerModel.setEventBus(eventBus);
        mSpeedModel.setEventBus(eventBus);
    }


    public EventBus getEventBus() {
        return mEventBus;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Forms part of the resume cache key, so it must be set before setVodUrlModel for saved
     * positions to be found.
     */
    public void setActivityId(long activityId) {
        this.mActivityId = activityId;
        selfPlayListener.setActivityId(activityId);
    }

    public FusionPlayerObserver getPlayerObserver() {
        return playerObserver;
    }

    public void setSurfaceVisibility(int visibility) {
        if (mPlayerView != null) {
            mPlayerView.getTextureView().setVisibility(visibility);
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int version, Properties properties) {
        mPlayerModel.onLanguageChanged(language, version, properties);
    }

    /**
     * Example: activity 1001 and vid "abc" give the key "1001_abc". It requires mVodUrlModel to be
     * set.
     */
    private String getContinuePlaybackCacheKey() {
        return mActivityId + "_" + mVodUrlModel.getVid();
    }

    /**
     * All resume positions live in one preference string parsed into a map; when nothing is
     * stored, an empty map is returned.
     */
    private Map<String, Integer> loadContinuePlaybackActivities() {
        Map<String, Integer> activities = new HashMap<>();
        String activitiesStr = PrefUtil.getCacheValue(mContext, "key_continue_playback_activities");
        if (activitiesStr != null) {
            Type type = new TypeToken<HashMap<String, Integer>>() {
            }.getType();
            activities = (Map<String, Integer>) JSONUtil.parse(activitiesStr, type);
        }
        return activities;
    }

    /**
     * Rewrites the whole map on every save. Entries are only added or overwritten here.
     */
    private void saveContinuePlaybackActivities(Map<String, Integer> activities) {
        JSONObject jsonObject = new JSONObject(activities);
        String activitiesStr = jsonObject.toString();
        PrefUtil.setCacheValue(mContext, "key_continue_playback_activities", activitiesStr);
    }

    /**
     * Skipped for live playback, when auto-continue is off, or for negative positions such as the
     * -1 "no engine" value. Each call reads, updates and rewrites the full map, and it runs on
     * every playing tick.
     */
    private void updateContinuePlaybackActivities(int playbackTime) {
        if (!mIsVideo) {
            return;
        }
        if (!CustomSettings.Holder.mSettings.isVodAutoContinuePlayback()) {
            return;
        }
        if (playbackTime < 0) {
            return;
        }
        String cacheKey = getContinuePlaybackCacheKey();
        Map<String, Integer> activities = loadContinuePlaybackActivities();
        activities.put(cacheKey, playbackTime);
        saveContinuePlaybackActivities(activities);
    }

    /**
     * Returns 0 when this activity and video have no saved position, so playback starts from the
     * beginning.
     */
    private int getContinuePlaybackTime() {
        String cacheKey = getContinuePlaybackCacheKey();
        Map<String, Integer> activities = loadContinuePlaybackActivities();
        Integer time = activities.get(cacheKey);
        if (time == null) {
            return 0;
        }
        return time;
    }

    /**
     * 当前流地址播放异常时切换到备用地址，无可切换地址时标记网络错误
     */
    public void handleLiveErrorSituation() {
        if (!handleSwitchingBackUrlWhenFail()) {
            mPlayerModel.setNetworkError(true);
        }
    }

    /**
     * Returns true once a switch has been scheduled, because the switch itself runs 50 ms later.
     * Example with RTM [r1, r2] and FLV [f1, f2]: a failing r1 moves to r2, then r2 to f1, and f1
     * to f2. When f2 fails, false is returned and the recorded URL is cleared. In time-shift, the
     * next time-shift entry is tried, and when none remains the player leaves time-shift and
     * returns to the live stream.
     */
    public boolean handleSwitchingBackUrlWhenFail() {
        if (mLivePlayer == null) {
            // 无实例播放器，无法切换地址
            return false;
        }
        if (mResolutionsMap == null || curLiveStreamData == null) {
            return false;
        }
        BdLiveUrl curBDLiveUrl = getCurBDLiveUrl();
        if (curBDLiveUrl == null) {
            return false;
        }
        // 记录切换前的流地址
        setLiveUrlBeforeSwitch(getCurrentLiveUrl());
        if (mPlayerModel.isInLiveTimeShift()) {
            // 在时移中单独处理，按顺序播放备用流地址
            List<VeLivePlayerStreamData> timeShiftList = curBDLiveUrl.getTimeShiftStreamDataList();
            // Relies on curLiveStreamData being one of the list entries; it is compared by
            // equality against the generated lists.
            VeLivePlayerStreamData nextBackupStreamData = curBDLiveUrl.findNextStreamData(timeShiftList, curLiveStreamData);
            if (nextBackupStreamData == null) {
                // 无备用流，主动退出时移
                changeStreamDataWorkDelay(() -> stopTimeShiftLive(true));
            } else {
                changeStreamDataWorkDelay(() -> {
                    setTTLiveStreamData(nextBackupStreamData);
                    play();
                });
            }
            // Time-shift always reports a handled switch, even when the only option left is
            // returning to the live stream.
            return true;
        } else {
            List<VeLivePlayerStreamData> rtmStreamDataList = curBDLiveUrl.getRtmStreamDataList();
            // Data not found in either the RTM or the FLV list falls through to the final branch
            // and is reported as unhandled.
            if (rtmStreamDataList.contains(curLiveStreamData)) {
                // 1、当前主流是rtm，备流rtm按顺序尝试播放
                VeLivePlayerStreamData nextBackupStreamData = curBDLiveUrl.findNextStreamData(rtmStreamDataList, curLiveStreamData);
                if (nextBackupStreamData != null) {
                    changeStreamDataWorkDelay(() -> {
                        setTTLiveStreamData(nextBackupStreamData);
                        play();
                    });
                } else {
                    // 2、说明此rtm的样式配置都播放过，根据样式获取第一条flv流播放
                    VeLivePlayerStreamData firstFlvStreamData = curBDLiveUrl.getFirstFlvStreamData();
                    if (firstFlvStreamData == null) {
                        setLiveUrlBeforeSwitch(null);
                        return false;
                    }
                    changeStreamDataWorkDelay(() -> {
                        setTTLiveStreamData(firstFlvStreamData);
                        play();
                    });
                }
                return true;
            }
            List<VeLivePlayerStreamData> flvStreamDataList = curBDLiveUrl.getFlvStreamDataList();
            if (flvStreamDataList.contains(curLiveStreamData)) {
                // 3、当前主流是flv，备流flv按顺序尝试播放
                VeLivePlayerStreamData nextBackupStreamData = curBDLiveUrl.findNextStreamData(flvStreamDataList, curLiveStreamData);
                if (nextBackupStreamData != null) {
                    changeStreamDataWorkDelay(() -> {
                        setTTLiveStreamData(nextBackupStreamData);
                        play();
                    });
                    return true;
                }
            }
        }
        // 4、说明此flv样式对应的地址都尝试一遍且无成功播放的，此置空历史地址
        setLiveUrlBeforeSwitch(null);
        return false;
    }

    /**
     * 延迟50ms执行流切换操作，播放器已释放时跳过
     */
    private void changeStreamDataWorkDelay(Runnable streamDataWork) {

        // Runs on the UI thread after 50 ms. The work is dropped if stopPlaying or release has
        // nulled the live player in the meantime.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            // 若播放器实例已置空，直接退出，无后续操作
            if (mLivePlayer == null) {
                return;
            }
            streamDataWork.run();
        }, 50);

    }

    /**
     * 取消清晰度降级策略
     */
    public void cancelLiveClarityStrategy() {
        mLiveClarityStrategy.cancelDowngrade();
    }

    /**
     * 清晰度策略重置
     */
    public void resetLiveClarityStrategy() {
        mLiveClarityStrategy.reset();
    }

    /**
     * Passes the time the picture was last shown to the clarity strategy, which decides whether to
     * change resolution.
     */
    public boolean handleLiveStallOrError(long showPictureTime) {
        return mLiveClarityStrategy.handleLiveStallOrError(showPictureTime);
    }

    public String getAutoCurRealLiveResolution() {
        return mAutoCurRealLiveResolution;
    }

    /**
     * Accepts only sizes present in the full size map, and only while a live player exists. The
     * stream data is then reloaded, which takes effect when "auto" is the current choice, and
     * playback restarts.
     */
    public void setAutoCurRealLiveResolution(String mAutoCurRealLiveResolution) {
        BdLiveUrl bdLiveUrl = mAutoResolutionsMap.get(mAutoCurRealLiveResolution);
        if (bdLiveUrl != null && mLivePlayer != null) {
            this.mAutoCurRealLiveResolution = mAutoCurRealLiveResolution;
            resetLiveStreamInfo();
            Log.d(TAG, "setAutoCurRealLiveResolution " + this.mAutoCurRealLiveResolution);
            play();
        }
    }

    public String getCurrentLiveUrl() {
        String liveUrl = "";
        try {
            // Any failure, including a missing live player, is caught and leaves the empty string,
            // which getCurLiveMode treats as normal mode.
            liveUrl = getLivePlayerImpl().getStringOption(57, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveUrl;
    }

    public String getCurrentVodUrl() {
        return currentVodUrl;
    }

    public String getCurrentVodVid() {
        return currentVodVid;
    }

    public String getLiveFirstFrameHourMeterKey() {
        return liveFirstFrameHourMeterKey;
    }

    public String getVodFirstFrameHourMeterKey() {
        return vodFirstFrameHourMeterKey;
    }

    public void setLiveFirstFrameHourMeterKey(String key) {
        liveFirstFrameHourMeterKey = key;
    }

    public void setVodFirstFrameHourMeterKey(String key) {
        vodFirstFrameHourMeterKey = key;
    }

    public String getLiveUrlBeforeSwitch() {
        return liveUrlBeforeSwitch;
    }

    public void setLiveUrlBeforeSwitch(String url) {
        liveUrlBeforeSwitch = url;
    }
}
