/*
 * Wraps a PlayerView inside a FrameLayout and exposes playback controls to callers. `init` must
 * run first. It inflates the layout, finds the inner PlayerView, stretches it to fill the
 * container, disables its clicks, hides its control layer and pushes a PlayConfig into its
 * FusionPlayerModel. Every other method sends the request either to that model (status, replays,
 * live lines, reconnect, refresh) or to the FusionPlayer and its TTVideoEngine (resolution, seek,
 * speed, loop, mute). Before `init`, `playerView` is null, so each method does nothing or returns
 * a fallback such as 0, false, null, an empty string, an empty list or -1f.
 */
package com.bytedance.live.sdk.player.view.tvuSinglePlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.live.common.log.CustomLogger;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.ArrayList;
import java.util.List;

public class TVUSinglePlayerView extends FrameLayout {

    /**
     * Stays null until init inflates the layout, which is why every method checks it first.
     */
    PlayerView playerView;
    /**
     * Starts from the global CustomSettings value. setPlayerLayoutMode changes it only after init,
     * so before init the getter keeps returning this default.
     */
    int playerLayoutMode = CustomSettings.Holder.mSettings.getPlayerLayoutMode();
    boolean mIsPlaying;

    /**
     * Stored because init later inflates the layout with this context rather than calling
     * getContext().
     */
    Context context;

    public TVUSinglePlayerView(Context context) {
        this(context, null);
    }

    public TVUSinglePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates nothing: the view stays empty until init is called.
     */
    public TVUSinglePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * initConfig and initConfig.playConfig are read without null checks, so both must be non-null;
     * only the listener may be null.
     */
    public void init(InitConfig initConfig) {
        CustomLogger.apiCallLog(getClass(), "init", initConfig.playConfig, initConfig.singlePlayerListener);
        // Inflating with attachToRoot true adds the layout as a child of this FrameLayout, which
        // lets findViewById below locate the PlayerView.
        LayoutInflater.from(context).inflate(R.layout.tvu_player_layout, this, true);
        playerView = (PlayerView) findViewById(R.id.player_view_layout);
        if (initConfig.singlePlayerListener != null) {
            // Registering on the PlayerView's observer routes the inner player's callbacks to the
            // caller's listener.
            playerView.getListenerObserver().addListener(initConfig.singlePlayerListener);
        }
        // 放大显示区域
        ViewGroup.LayoutParams param = playerView.getLayoutParams();
        param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(param);
        // Clearing the click listener and clickability stops taps on the video from triggering the
        // PlayerView's own click behaviour.
        playerView.setOnClickListener(null);
        playerView.setClickable(false);
        // 隐藏 UI 控制
        playerView.getPlayer().getBinding().controlAndStatusLayout.setVisibility(GONE);
        // 配置
        FusionPlayerModel.PlayConfig playerViewConfig = new FusionPlayerModel.PlayConfig(
                false,
                initConfig.playConfig.isLiveAutoPlay,
                initConfig.playConfig.isForeShowAutoPlay,
                initConfig.playConfig.isForeShowLoop,
                initConfig.playConfig.isPlayBackAutoPlay,
                initConfig.playConfig.isPlayBackLoop,
                false);
        playerView.getPlayerModel().setPlayConfig(playerViewConfig);
        playerView.getPlayerModel().setInSingleContainer(true);
    }

    public void play() {
        CustomLogger.apiCallLog(getClass(), "play");
        if (playerView != null) {
            FusionPlayerModel model = playerView.getPlayerModel();
            // A network error takes priority: the model reconnects instead of resuming, so play()
            // does not act on a dead stream.
            if (model.isNetworkError()) {
                model.onClickReconnect(null);
            } else {
                // 重播逻辑
                if (model.isVideoEnd()) {
                    // Clearing the end flag before play() lets a video that already finished start
                    // again instead of staying in its ended state.
                    model.setVideoEnd(false);
                }
                playerView.play();
            }
        }
    }

    public void pause() {
        CustomLogger.apiCallLog(getClass(), "pause");
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void refreshLive() {
        CustomLogger.apiCallLog(getClass(), "refreshLive");
        if (playerView != null) {
            FusionPlayerModel model = playerView.getPlayerModel();
            // Refresh applies only while the room status equals the LIVE value; for preview,
            // replay or an unknown status the call returns silently.
            boolean isLiving = getLiveRoomStatus() == FusionPlayerModel.PlayStatus.LIVE.value;
            if (!isLiving) {
                return;
            }
            model.onClickRefresh(null);
        }
    }

    public boolean isPlaying() {
        CustomLogger.apiCallLog(getClass(), "isPlaying");
        if (playerView != null) {
            return playerView.getPlayer().isPlaying();
        }
        return false;
    }

    public int getPlayableStatus() {
        CustomLogger.apiCallLog(getClass(), "getPlayableStatus");
        if (playerView != null) {
            return playerView.getPlayerModel().getPlayableStatus();
        }
        return 0;
    }

    public boolean isStalling() {
        CustomLogger.apiCallLog(getClass(), "isStalling");
        if (playerView != null) {
            return playerView.getPlayerModel().isBuffering();
        }
        return false;
    }

    /**
     * Before init the whole call is ignored, including the stored field, so getPlayerLayoutMode
     * keeps the earlier value.
     */
    public void setPlayerLayoutMode(int playerLayoutMode) {
        CustomLogger.apiCallLog(getClass(), "setPlayerLayoutMode");
        if (playerView != null) {
            this.playerLayoutMode = playerLayoutMode;
            playerView.setPlayLayoutMode(playerLayoutMode);
        }
    }

    public int getPlayerLayoutMode() {
        return playerLayoutMode;
    }

    public String[] getResolutions() {
        CustomLogger.apiCallLog(getClass(), "getResolutions");
        if (playerView != null) {
            return playerView.getPlayer().getResolutions();
        }
        return null;
    }

    public String getCurResolution() {
        CustomLogger.apiCallLog(getClass(), "getCurResolution");
        if (playerView != null) {
            return playerView.getPlayer().getCurrentResolution();
        }
        return null;
    }

    public void setCurResolution(String resolution) {
        CustomLogger.apiCallLog(getClass(), "setCurResolution", resolution);
        if (playerView != null) {
            FusionPlayer player = playerView.getPlayer();
            String curResolution = player.getCurrentResolution();
            // Returning early on an equal resolution avoids asking the player to switch to the
            // stream it is already on.
            if (StringUtils.equals(resolution, curResolution)) {
                return;
            }
            player.setResolution(resolution);
        }
    }

    public int getCurVodPlayTime() {
        CustomLogger.apiCallLog(getClass(), "getCurVodPlayTime");
        if (playerView != null) {
            // The engine can be null when no on-demand source is loaded; 0 is returned then, the
            // same as a real position of zero.
            TTVideoEngine engine = playerView.getPlayer().getTTVideoEngine();
            if (engine != null) {
                return engine.getCurrentPlaybackTime();
            }
        }
        return 0;
    }

    public int getCurVodDuration() {
        CustomLogger.apiCallLog(getClass(), "getCurVodDuration");
        if (playerView != null) {
            // Same null-engine fallback as the play-time getter: 0 means either no engine or a
            // zero duration.
            TTVideoEngine engine = playerView.getPlayer().getTTVideoEngine();
            if (engine != null) {
                return engine.getDuration();
            }
        }
        return 0;
    }

    /**
     * The listener always receives exactly one callback: false when there is no player or engine.
     */
    public void seekVodTime(int time, SeekCompletionListener listener) {
        CustomLogger.apiCallLog(getClass(), "seekVodTime", time, listener);
        if (null == playerView) {
            invokeListener(listener, false);
            return;
        }
        TTVideoEngine engine = playerView.getPlayer().getTTVideoEngine();
        if (null == engine) {
            invokeListener(listener, false);
            return;
        }

        // Only a prepared and started engine can seek at once. Otherwise the time becomes the
        // start position and the listener reports true before any seek happens. For example,
        // seekVodTime(30000, l) before start calls setStartTime(30000) and then
        // l.onCompletion(true).
        if (engine.isPrepared() && engine.isStarted()) {
            engine.seekTo(time, listener);
        } else {
            engine.setStartTime(time);
            invokeListener(listener, true);
        }
    }

    /**
     * A null listener is allowed; the result is simply dropped.
     */
    private void invokeListener(SeekCompletionListener listener, boolean ret) {
        if (listener == null) return;
        listener.onCompletion(ret);
    }

    public void setMute(boolean isMute) {
        CustomLogger.apiCallLog(getClass(), "setMute", isMute);
        if (playerView != null) {
            playerView.getPlayer().setMute(isMute);
        }
    }

    public void setVodLoop(boolean isLoop) {
        CustomLogger.apiCallLog(getClass(), "setVodLoop", isLoop);
        if (playerView != null) {
            TTVideoEngine engine = playerView.getPlayer().getTTVideoEngine();
            if (engine != null) {
                engine.setLooping(isLoop);
            }
        }
    }

    public void setVodPlaySpeed(float speed) {
        CustomLogger.apiCallLog(getClass(), "setVodPlaySpeed", speed);
        if (playerView != null) {
            playerView.getPlayer().setVideoSpeed(speed);
        }
    }

    public float getCurVodPlaySpeed() {
        CustomLogger.apiCallLog(getClass(), "getCurVodPlaySpeed");
        if (playerView != null) {
            return playerView.getPlayer().getVideoSpeed();
        }
        // -1f cannot be a real speed, so it marks the case where there is no player.
        return -1f;
    }

    public void setInBackground(boolean inBackground) {
        CustomLogger.apiCallLog(getClass(), "setInBackground", inBackground);
        if (playerView != null) {
            playerView.getPlayerModel().setInBackground(inBackground);
        }
    }

    public int getLiveRoomStatus() {
        CustomLogger.apiCallLog(getClass(), "getLiveRoomStatus");
        if (playerView != null) {
            FusionPlayerModel.PlayStatus status = playerView.getPlayerModel().getStatus();
            // A null status and the no-player case both map to 0.
            return status != null ? status.value : 0;
        }
        return 0;
    }

    public String getCurVodVid() {
        CustomLogger.apiCallLog(getClass(), "getCurVodVid");
        if (playerView != null) {
            return playerView.getPlayerModel().getVid();
        }
        return "";
    }

    public List<Replay> getCurReplayList() {
        CustomLogger.apiCallLog(getClass(), "getCurReplayList");
        if (playerView != null) {
            return playerView.getPlayerModel().getReplayList();
        }
        return new ArrayList<>();
    }

    public void selectReplay(String replayId) {
        if (playerView != null) {
            playerView.getPlayerModel().selectReplay(replayId);
        }
    }

    public List<PullStreamUrl> getCurLiveLineList() {
        CustomLogger.apiCallLog(getClass(), "getCurLiveLineList");
        if (playerView != null) {
            return playerView.getPlayerModel().getPullStreamUrlList();
        }
        return new ArrayList<>();
    }

    public long getCurLiveLineId() {
        CustomLogger.apiCallLog(getClass(), "getCurLiveLineId");
        if (playerView != null) {
            return playerView.getPlayerModel().getCurLineId();
        }
        return 0;
    }

    public void selectLiveLine(long lineId) {
        if (playerView != null) {
            playerView.getPlayerModel().selectLive(lineId);
        }
    }

    public void setCoverImageContainerVisibility(int visibility) {
        CustomLogger.apiCallLog(getClass(), "setCoverImageContainerVisibility", visibility);
        if (playerView != null) {
            // The cover container is looked up inside the PlayerView; if the id is missing, the
            // call silently does nothing.
            View view = playerView.findViewById(R.id.cover_image_container);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Returns null before init, so callers must call init first.
     */
    public PlayerView getInnerPlayerView() {
        return playerView;
    }
}
