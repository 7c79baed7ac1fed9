/*
 * Turns live and on-demand player callbacks into state changes on the shared FusionPlayerModel and
 * into analytics events. It also asks the FusionPlayer to react to errors and stalls. Timing works
 * in pairs: a stall or buffer start saves a HourMeter key in a field, and the matching end stops
 * that key to report a duration. First-frame durations instead use keys held by the player, which
 * are cleared once reported. A Handler runs a delayed Runnable that shows buffering only if
 * loading lasts past DELAY_TIME, and live prepare, video render start or video state 1 cancel it.
 */
package com.bytedance.live.sdk.player.listener;

import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.HourMeter;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.net.NetUtil;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides UI state, it reports a main/backup URL switch at most once per saved pre-switch URL and
 * sends video_play events counting plays per play status.
 */
public class FusionPlayerListener extends FusionPlayListenerAdapter {
    public static final String TAG = "FusionPlayerListener";

    private final FusionPlayer mFusionPlayer;
    private final FusionPlayerModel mFusionPlayerModel;
    /**
     * Milliseconds, as passed to postDelayed; a load that finishes sooner never shows the
     * buffering state from the delayed runnable.
     */
    public static final int DELAY_TIME = 1000;
    /**
     * Written only through setActivityId and sent as activity_id with every sdk_player_error event
     * built in this class.
     */
    public long mActivityId;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this listener, so that
     * thread needs a Looper. The delayed loading runnable and the auto-seek tip hiding run on it.
     */
    public final Handler mHandler = new Handler();

    /**
     * Saved by onVideoBufferStart and stopped by onVideoBufferEnd to measure one on-demand stall.
     */
    private String vodHourMeterKey;
    private String liveHourMeterKey;
    /**
     * Live errors whose code is listed here are only logged by onLiveError: no event, no buffering
     * and no recovery call.
     */
    private List<Integer> ignoreLiveErrorCode = Arrays.asList(VeLivePlayerError.VeLivePlayerErrorCode.VeLivePlayerErrorRefused);

    /**
     * Runs DELAY_TIME after the last postDelayLoading unless removeDelayLoading cancels it first.
     * It turns buffering on, and for live playback without a connection it also flags a network
     * error.
     */
    public final Runnable mDelayLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFusionPlayerModel != null) {
                Log.d(TAG, "postDelayLoading timeout");
                mFusionPlayerModel.setBuffering(true);
                if (mFusionPlayer.isLive() && !NetUtil.isConnected()) {
                    mFusionPlayerModel.setNetworkError(true);
                }
            }
        }
    };

    /**
     * 视频切换
     */
    private int[] video_switch_count = new int[FusionPlayerModel.PlayStatus.values().length];


    public FusionPlayerListener(FusionPlayer fusionPlayer, FusionPlayerModel fusionPlayerModel) {
        mFusionPlayer = fusionPlayer;
        mFusionPlayerModel = fusionPlayerModel;
    }

    @Override
    public void onLivePrepared() {
        Log.d(TAG, "onLivePrepared");
        // Cancels the pending loading runnable and clears buffering, so the runnable cannot turn
        // buffering back on after the stream is ready.
        removeDelayLoading();
        mFusionPlayer.cancelLiveClarityStrategy();

        mFusionPlayerModel.setCoverImageShow(false);

        mFusionPlayer.setSurfaceVisibility(View.VISIBLE);
        mFusionPlayerModel.displayAndDelayHideControlBar();
        mFusionPlayer.getSettingResolutionModel().refreshCurResolution();
    }

    @Override
    public void onLiveError(VeLivePlayerError veLivePlayerError) {
        // The URL that failed; it is also reported as new_url when this error ends a pending
        // main/backup switch.
        String fallbackUrl = mFusionPlayer.getCurrentLiveUrl();
        Log.d(TAG, "onLiveError: " + veLivePlayerError.mErrorCode + " LiveErrorUrl: " + fallbackUrl);
        if (ignoreLiveErrorCode.contains(veLivePlayerError.mErrorCode)) {
            Log.d(TAG, "Ignore: " + veLivePlayerError);
            return;
        }

        // error_code 2 marks live errors, while onVideoError and onVideoLoadStateChanged use 3 for
        // on-demand ones; the engine's own code goes in sub_code.
        Logger.onEvent(
                "sdk_player_error",
                new JSONObjectWrapper().put("activity_id", mActivityId)
                        .put("error_code", 2)
                        .put("sub_code", veLivePlayerError.mErrorCode)
                        .put("url", mFusionPlayer.getCurrentLiveUrl())
                        .put("error_message", veLivePlayerError.mErrorMsg)
                        .put("liveroom_status", mFusionPlayerModel.getPlayStatusValue())
                        .getJsonObject());

        // A non-empty saved URL means a switch was in progress, so this error reports it as failed
        // (switch_play_status 0) and clears the saved URL.
        String oldUrl = mFusionPlayer.getLiveUrlBeforeSwitch();
        if (!StringUtils.isEmpty(oldUrl)) {
            sendSwitchResultLog(oldUrl, fallbackUrl, veLivePlayerError.mErrorCode, veLivePlayerError.mErrorMsg);
        }

        // Buffering stays on until a first frame or render start clears it; the recovery itself is
        // left to the player.
        mFusionPlayerModel.setBuffering(true);
        mFusionPlayer.handleLiveErrorSituation();
    }

    /**
     * A null errorCode means the switch succeeded (switch_play_status 1); otherwise it failed (0)
     * and the code and message are attached. Clearing the saved URL at the end means whichever of
     * onLiveError or onLiveFirstFrame comes first reports the switch, and the other skips it.
     */
    private void sendSwitchResultLog(String oldUrl, String fallbackUrl, Integer errorCode, String errorMsg) {
        JSONObjectWrapper eventData = new JSONObjectWrapper()
                .put("old_url", oldUrl)
                .put("new_url", fallbackUrl);
        if (errorCode != null) {
            eventData.put("switch_play_status", 0)
                    .put("error_code", errorCode)
                    .put("error_message", errorMsg);
        } else {
            eventData.put("switch_play_status", 1);
        }
        Logger.onEvent("live_switch_main_backup", eventData.getJsonObject());
        Log.d(TAG, "sendSwitchResultLog: " + eventData.getJsonObject());
        mFusionPlayer.setLiveUrlBeforeSwitch(null);
    }

    @Override
    public void onLiveFirstFrame(boolean switchSuccess) {
        String newUrl = mFusionPlayer.getCurrentLiveUrl();
        Log.d(TAG, "onLiveFirstFrame: " + switchSuccess + " Url: " + newUrl);
        mFusionPlayer.cancelLiveClarityStrategy();

        // Clears every waiting flag set by errors, stalls or the delayed runnable and marks
        // playback as running.
        mFusionPlayerModel.setNetworkError(false);
        mFusionPlayerModel.setBuffering(false);
        mFusionPlayerModel.setIsPlaying(true);
        mFusionPlayerModel.setPlayOrPauseVideoBtnShow(false);

        // A non-empty key means a first-frame timer is running. Stopping it gives the elapsed
        // time, and nulling it means later first frames are not timed again unless a new key is
        // set.
        String hourMeterKey = mFusionPlayer.getLiveFirstFrameHourMeterKey();
        if (!StringUtils.isEmpty(hourMeterKey)) {
            long spentTime = HourMeter.stopOnce(hourMeterKey);
            Logger.onEvent(
                    "sdk_live_first_frame",
                    new JSONObjectWrapper().put("url", mFusionPlayer.getCurrentLiveUrl())
                            .put("duration", spentTime)
                            .put("liveroom_status", mFusionPlayerModel.getPlayStatusValue())
                            .getJsonObject());

            mFusionPlayer.setLiveFirstFrameHourMeterKey(null);
        }

        // Only a successful switch counts toward video_play here. The success is reported only if
        // the pre-switch URL is still saved, that is, no error has already reported this switch.
        if (switchSuccess) {
            addVideoSwitchCount();
            String oldUrl = mFusionPlayer.getLiveUrlBeforeSwitch();
            if (!StringUtils.isEmpty(oldUrl)) {
                sendSwitchResultLog(oldUrl, newUrl, null, null);
            }
        }

    }

    @Override
    public void onLiveStallStart() {
        // Key is kept so onLiveStallEnd can stop this timer and report stall_duration.
        liveHourMeterKey = HourMeter.startOnce();
        Log.d(TAG, "onLiveStallStart");
        mFusionPlayerModel.setBuffering(true);
        mFusionPlayer.handleLiveStallOrError(8000);
    }

    @Override
    public void onLiveStallEnd() {
        // Stops the timer started by the latest onLiveStallStart.
        long spentTime = HourMeter.stopOnce(liveHourMeterKey);
        Logger.onEvent(
                "sdk_live_stall_end",
                new JSONObjectWrapper().put("url", mFusionPlayer.getCurrentLiveUrl())
                        .put("stall_duration", spentTime)
                        .put("liveroom_status", mFusionPlayerModel.getPlayStatusValue())
                        .getJsonObject());

        Log.d(TAG, "onLiveStallEnd");
        mFusionPlayer.cancelLiveClarityStrategy();
        mFusionPlayerModel.setBuffering(false);
    }

    /**
     * The completion, size, SEI and state-response live callbacks below only log and change no
     * model state.
     */
    @Override
    public void onLiveCompletion() {
        Log.d(TAG, "onLiveCompletion");
    }

    @Override
    public void onLiveSizeChanged(int width, int height) {
        Log.d(TAG, "onLiveSizeChanged: " + width + " - " + height);
    }

    @Override
    public void onLiveSeiUpdate(String sei) {
        Log.d(TAG, "onLiveSeiUpdate: " + sei);
    }

    @Override
    public void onLiveStateResponse(int code) {
        Log.d(TAG, "onLiveStateResponse: " + code);
    }

    @Override
    public void onVideoError(com.ss.ttvideoengine.utils.Error error) {
        Log.d(TAG, "onVideoError: " + error);
        // Errors in the info-fetching domain return at once: no network-error flag and no event.
        // Code -9990 still sends the event but leaves the network-error flag alone. domain must be
        // non-null for equals to be called.
        if (error.domain.equals("kTTVideoErrorDomainFetchingInfo")) {
            return;
        } else if (error.code != -9990) {
            mFusionPlayerModel.setNetworkError(true);
        }

        Logger.onEvent(
                "sdk_player_error",
                new JSONObjectWrapper().put("activity_id", mActivityId)
                        .put("error_code", 3)
                        .put("sub_code", error.code)
                        .put("url", mFusionPlayer.getCurrentVodUrl())
                        .put("vid", mFusionPlayer.getCurrentVodVid())
                        .put("error_message", error.toString())
                        .put("liveroom_status", mFusionPlayerModel.getPlayStatusValue())
                        .getJsonObject());
    }

    @Override
    public void onVideoPrepare() {
        Log.d(TAG, "onVideoPrepare!");
    }

    @Override
    public void onVideoPrepared() {
        Log.d(TAG, "onVideoPrepared!");
        mFusionPlayer.setSurfaceVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoRenderStart() {
        // Same first-frame timing as the live path: a non-empty key is stopped, reported once as
        // sdk_vod_first_frame, then cleared.
        String hourMeterKey = mFusionPlayer.getVodFirstFrameHourMeterKey();
        if (!StringUtils.isEmpty(hourMeterKey)) {
            long spentTime = HourMeter.stopOnce(hourMeterKey);
            Logger.onEvent(
                    "sdk_vod_first_frame",
                    new JSONObjectWrapper().put("url", mFusionPlayer.getCurrentVodUrl())
                            .put("vid", mFusionPlayer.getCurrentVodVid())
                            .put("duration", spentTime)
                            .put("liveroom_status", mFusionPlayerModel.getPlayStatusValue())
                            .getJsonObject());

            mFusionPlayer.setVodFirstFrameHourMeterKey(null);
        }

        Log.d(TAG, "onVideoRenderStart!");

        // Resets the model to a playing state: no error, no buffering, not ended, cover and play
        // button hidden.
        mFusionPlayerModel.setNetworkError(false);
        mFusionPlayerModel.setBuffering(false);
        mFusionPlayerModel.setVideoEnd(false);
        mFusionPlayerModel.setCoverImageShow(false);
        mFusionPlayerModel.setPlayOrPauseVideoBtnShow(false);
        mFusionPlayerModel.setIsPlaying(true);
        mFusionPlayer.setSurfaceVisibility(View.VISIBLE);
        // The playback time is divided by 1000 because formatElapsedTime takes seconds; for
        // example 75500 ms gives 75, shown as 01:15.
        mFusionPlayerModel.setCurrentTime(DateUtils.formatElapsedTime(mFusionPlayer.getCurrentPlaybackTime() / 1000));
        // Skipped when duration is 0 to avoid dividing by zero; otherwise it is a percentage, for
        // example 30000 of 120000 gives 25.
        if (mFusionPlayer.getDuration() != 0)
            mFusionPlayerModel.setProgress(mFusionPlayer.getCurrentPlaybackTime() * 100 / mFusionPlayer.getDuration());
        mFusionPlayerModel.setDuration();

        mFusionPlayerModel.displayAndDelayHideControlBar();

        removeDelayLoading();

        mFusionPlayer.getSettingResolutionModel().refreshCurResolution();

        mFusionPlayer.checkVodAutoSeekTime();

        // Every render start counts as a play in the video_play counters.
        addVideoSwitchCount();
    }

    /**
     * 视频播放结束
     */
    @Override
    public void onVideoCompletion() {
        Log.d(TAG, "onVideoCompletion!");
        mFusionPlayerModel.onVideoPlayEnd();
    }

    @Override
    public void onVideoStreamChanged(int resIndex) {
        Log.d(TAG, "onVideoStreamChanged: " + resIndex);
    }

    @Override
    public void onVideoLoadStateChanged(int i) {
        Log.d(TAG, "onVideoLoadStateChanged: " + i);
        // State 1 clears network error and buffering, and 2 turns buffering on. State 3 flags a
        // network error and sends sdk_player_error with the state as sub_code. Any other value
        // only logs.
        switch (i) {
            case 1:
                mFusionPlayerModel.setNetworkError(false);
                mFusionPlayerModel.setBuffering(false);
                break;
            case 2:
                mFusionPlayerModel.setBuffering(true);
                break;
            case 3:
                mFusionPlayerModel.setNetworkError(true);
                // A plain JSONObject is used, so its checked JSONException must be caught; the
                // event is still sent if a put fails.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("activity_id", mActivityId);
                    jsonObject.put("error_code", 3);
                    jsonObject.put("sub_code", i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.onEvent("sdk_player_error", jsonObject);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoBufferingUpdate(int percent) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.d(TAG, "onVideoSizeChanged: " + width + " " + height);
    }

    @Override
    public void onVideoStateChanged(int state) {
        Log.d(TAG, "onVideoStateChanged: " + state);
        // Only state 1 cancels the pending loading runnable and clears buffering.
        if (state == 1) {
            removeDelayLoading();
        }
    }

    @Override
    public void onVideoStatusException(int status) {
        Log.d(TAG, "onVideoStatusException: " + status);
        // Starts from the general message; only 1000, 1002 and 2001 pick specific ones, and every
        // status shows exactly one toast.
        String message = LanguageManager.getInstance().getI18nString("play_exception_general");
        switch (status) {
            case 1000:
                message = LanguageManager.getInstance().getI18nString("play_exception_in_transcoding");
                break;
            case 1002:
                message = LanguageManager.getInstance().getI18nString("play_exception_video_already_removed");
                break;
            case 2001:
                message = LanguageManager.getInstance().getI18nString("play_exception_no_permission");
                break;
        }
        ToastUtil.displayToast(message);
    }

    @Override
    public void onVideoBufferEnd(int afterFirstFrame) {
        Log.d(TAG, "onVideoBufferEnd " + afterFirstFrame);

        // Stops the timer saved by the matching onVideoBufferStart and reports it as
        // stall_duration.
        long spentTime = HourMeter.stopOnce(vodHourMeterKey);
        Logger.onEvent(
                "sdk_vod_stall_end",
                new JSONObjectWrapper().put("url", mFusionPlayer.getCurrentVodUrl())
                        .put("vid", mFusionPlayer.getCurrentVodVid())
                        .put("stall_duration", spentTime)
                        .put("liveroom_status", mFusionPlayerModel.getPlayStatusValue())
                        .getJsonObject());

        mFusionPlayerModel.setBuffering(false);
    }

    @Override
    public void onVideoBufferStart(int afterFirstFrame, int action, int edv) {
        // Key kept for onVideoBufferEnd.
        vodHourMeterKey = HourMeter.startOnce();
        Log.d(TAG, "onVideoBufferStart: " + afterFirstFrame + " afterFirstFrame " + action + " action " + edv);
        mFusionPlayerModel.setBuffering(true);

    }

    @Override
    public void onVideoUpdateCurrentTime(int currentTime) {
        // Milliseconds cut to whole seconds; for example 3599999 gives 3599, shown as 59:59.
        mFusionPlayerModel.setCurrentTime(DateUtils.formatElapsedTime(currentTime / 1000));
    }

    @Override
    public void onVideoUpdateProgress(int progress) {
        mFusionPlayerModel.setProgress(progress);
    }

    @Override
    public void onTimeShiftPlayInfoChanged(long beginTimeStamp, long endTimeStamp, long mCurrentTimeStamp) {
        // While the seek bar is touched, updates are dropped so the bar's touched position is not
        // overwritten.
        if (mFusionPlayer.getIsSeekBarTouched()) {
            return;
        }
        // The window is capped at 8 hours, 28800000 ms.
        long maxSeekTime = 8 * 60 * 60 * 1000;
        long currentDelayMs = Math.min(endTimeStamp - beginTimeStamp, maxSeekTime);    // ms
        // Progress is (window - current) / window * 100, so it is 100 when mCurrentTimeStamp is 0
        // and falls as it grows; for example a 600000 ms window and 150000 give 75.
        mFusionPlayerModel.setProgress((int) ((currentDelayMs - mCurrentTimeStamp) * 1.0d / currentDelayMs * 100));
    }

    @Override
    public void onVodAutoSeekByHistory(int seekTime) {
        // The tip shows only when the setting enables it and the current language is simplified
        // Chinese; otherwise the call does nothing.
        CustomSettings customSettings = CustomSettings.Holder.mSettings;
        if (!customSettings.isVodAutoSeekTipTextVisible()) {
            return;
        }

        // 自动跳转提示只显示中文版
        if (LanguageManager.LANGUAGE.ZH_HANS != LanguageManager.mCurrentLanguage) {
            return;
        }

        mFusionPlayerModel.setVodAutoSeekTipTextSize(customSettings.getVodAutoSeekTipTextSize());
        String tip = LanguageManager.getInstance().getI18nString("redirect_to_time");

        // seekTime is in milliseconds and is cut to seconds; for example 125000 appends 02:05 to
        // the tip.
        mFusionPlayerModel.setVodAutoSeekTipText(tip + " " + DateUtils.formatElapsedTime(seekTime / 1000));
        mFusionPlayerModel.setVodAutoSeekTipVisible(true);
        // Hides the tip 2000 ms later on the handler's thread; each call posts its own hide.
        mHandler.postDelayed(() -> mFusionPlayerModel.setVodAutoSeekTipVisible(false), 2000);
    }


    public void setActivityId(long activityId) {
        mActivityId = activityId;
    }

    /**
     * Removing first restarts the countdown, so repeated calls leave a single runnable that fires
     * DELAY_TIME after the last call.
     */
    public void postDelayLoading() {
        mHandler.removeCallbacks(mDelayLoadingRunnable);
        mHandler.postDelayed(mDelayLoadingRunnable, DELAY_TIME);
        Log.d(TAG, "postDelayLoading");
    }

    /**
     * Clears buffering right away as well, including buffering set by other callbacks.
     */
    public void removeDelayLoading() {
        Log.d(TAG, "removeDelayLoading");
        mHandler.removeCallbacks(mDelayLoadingRunnable);
        mFusionPlayerModel.setBuffering(false);
    }

    /**
     * 统计视频切换次数
     */
    private void addVideoSwitchCount() {
        // 统计进入播放
        int total = 0;
        // If no status has a count yet, a video_play event with count 0 is sent first. So the very
        // first play sends two events: 0, then 1.
        for (int i = 0; i < video_switch_count.length; i++) {
            total += video_switch_count[i];
        }
        if (total == 0) {
            sendVideoPlayEvent(0);
        }

        // 切换
        int index = mFusionPlayerModel.getStatus().value - 1;
        // Bumps the slot of the current status and reports the new value; for example a second
        // play in status value 2 raises slot 1 to 2 and sends switchCount 2.
        int count = ++video_switch_count[index];
        sendVideoPlayEvent(count);
    }

    /***
     * VideoPlay自定义埋点 上报当前PlayStatus与切换次数
     */
    private void sendVideoPlayEvent(int count) {
        HashMap<String, String> eventM = new HashMap<>();
        int playStatus = mFusionPlayerModel.getStatus().value;
        eventM.put("IsPlay", String.valueOf(1));
        eventM.put("PlayStatus", String.valueOf(playStatus));
        eventM.put("switchCount", String.valueOf(count));
        // IsPlay is always 1; PlayStatus and switchCount carry the current status value and the
        // given count, all as strings.
        mFusionPlayer.getPlayerView().getServiceApi().eventLog("video_play", eventM);
    }
}
