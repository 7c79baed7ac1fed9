/*
 * Drives the player lifecycle behind a PlayerView. initPlayer runs once: it loads the response
 * into the player model, logs the start events and creates a RoomDataLooper that feeds polled
 * responses back into the model. It also starts a timer that logs "playing" each minute and a
 * one-second tick timer that runs registered interval jobs, then starts external reporting.
 * release stops all of these and logs how long the room was open. sendEventLog fills in default
 * playback fields before handing the event to the current ServiceApi, which updateServiceApi can
 * replace together with the looper's event bus.
 */
package com.bytedance.live.sdk.player.logic;

import android.content.Context;

import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.utils.HourMeter;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.listener.IntervalRunnable;
import com.bytedance.live.sdk.player.listener.RoomDataLooperListener;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.net.NetUtil;
import com.bytedance.live.sdk.player.view.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PlayerViewLogic {
    /** sdk 管理的万能计时器 */
    private final List<IntervalRunnable> floatingAppendWorkList = new ArrayList<>();
    private PlayerView playerView;
    private FusionPlayer fusionPlayer;
    private FusionPlayerModel playerModel;
    private Context context;
    private Timer appendWorkTimer;
    private Timer reportTimer;
    private ServiceApi serviceApi;
    private RoomDataLooper mRoomDataLooper;
    private String lifecycleMeterKey;
    private final ExternalReportManager externalReportManager;

    public PlayerViewLogic(PlayerView view) {
        this.context = view.getContext().getApplicationContext();
        this.playerView = view;
        this.playerModel = view.getPlayerModel();
        this.fusionPlayer = view.getPlayer();
        externalReportManager = new ExternalReportManager(view);
    }

    /**
     * synchronized together with the isPlayerInit flag, which is only set after setup completes,
     * makes repeated calls no-ops.
     */
    public synchronized void initPlayer(ServiceApi api, ActivityResponse response) {
        if (playerModel.isPlayerInit()) {
            return;
        }
        // The returned key is stopped in release to measure the room lifetime.
        lifecycleMeterKey = HourMeter.startOnce();
        ActivityResult data = response.getResult();
        serviceApi = api;
        HashMap<String,String> params = new HashMap<>();
        // PlayStatus is taken from the response here because the model has no data until setData
        // runs; sendEventLog keeps a value the caller supplied.
        params.put("PlayStatus",  String.valueOf(data.getBasic().getStatus()));
        sendEventLog("unfinished_start_play", params);
        playerModel.setData(response);
        if(NetUtil.getNetWorkState() == NetUtil.NetType.NETWORK_MOBILE){
            playerModel.setNonWIFI(true);
        }
        // Logged after setData, so PlayStatus now comes from the model's status.
        sendEventLog("start_play", null);

        // 数据轮询
        mRoomDataLooper = new RoomDataLooper(fusionPlayer, data.getTTL(), api);
        mRoomDataLooper.setEventBus(api.getEventBus());
        mRoomDataLooper.setListener(new RoomDataLooperListener() {
            @Override
            public void onGetDataSuccess(ActivityResponse response) {
                // Each successful poll replaces the model's data with the newer response.
                playerModel.setData(response);
            }

            @Override
            public void onUserForceOffline() {
                // The multi-login reason goes both to the view's listeners and, if one is
                // configured, to the global room status listener.
                playerView.getListenerObserver().onUserForceOffline(BDLForceOfflineReason.BDLiveForceOfflineReasonMultiLogin);
                if(CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null){
                    CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onUserForceOffline(api.getActivityId(), BDLForceOfflineReason.BDLiveForceOfflineReasonMultiLogin);
                }
            }
        });

        startPostEventLogEveryMinutes();
        startAppendWorkTimer();
        playerModel.setPlayerInit(true);
        //水印设置
        if(api.getAuthMode() == TVULiveRoom.TVURoomAuthMode.CUSTOM){
            playerModel.setWatermarkText(api.getNickName());
        }
        externalReportManager.start(api);
    }

    /**
     * Null params become an empty map. IsPlay and PlayStatus set by the caller are kept, while
     * LiveMode is always overwritten. PlayStatus falls back to 0 when the model has no status.
     * Requires serviceApi to have been set by initPlayer or updateServiceApi.
     */
    public void sendEventLog(String event, HashMap<String,String> params){
        if (params == null) {
            params = new HashMap<>();
        }
        boolean isPlaying = fusionPlayer.isPlaying();
        int status = 0;
        if (playerModel.getStatus() != null) {
            status = playerModel.getStatus().value;
        }
        if (!params.containsKey("IsPlay")) {
            params.put("IsPlay", String.valueOf(isPlaying ? 1 : 0));
        }
        if (!params.containsKey("PlayStatus")) {
            params.put("PlayStatus", String.valueOf(status));
        }
        params.put("LiveMode", String.valueOf(fusionPlayer.getCurLiveMode()));

        serviceApi.eventLog(event, params);
    }

    private void startPostEventLogEveryMinutes() {
        // Cancelling first means a repeated start never leaves two report timers running.
        stopPostEventLogEveryMinutes();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                sendEventLog("playing", null);
            }
        };
        reportTimer = new Timer();
        // Sends immediately, then every 60,000 ms on the Timer's own thread.
        reportTimer.schedule(timerTask, 0, 1000 * 60);
    }

    private void stopPostEventLogEveryMinutes() {
        if (reportTimer != null) {
            reportTimer.cancel();
            reportTimer = null;
        }
    }

    /**
     * Counts ticks since the timer started and is incremented on the timer thread.
     */
    private int appendWorkCurSeconds = 0;
    private void startAppendWorkTimer() {
        stopAppendWorkTimer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                appendWorkCurSeconds++;
                if (ServerUtil.isCollectionNotEmpty(floatingAppendWorkList)) {
                    for (IntervalRunnable iRunnable : floatingAppendWorkList) {
                        // A job with an interval of 5 runs at ticks 5, 10, 15 and so on; the first
                        // tick happens at once and makes the count 1.
                        if (appendWorkCurSeconds % iRunnable.getIntervalSeconds() == 0) {
                            iRunnable.run();
                        }
                    }
                }
            }
        };
        appendWorkTimer = new Timer();
        appendWorkTimer.schedule(timerTask, 0, 1000);
    }

    private void stopAppendWorkTimer() {
        if (appendWorkTimer != null) {
            appendWorkTimer.cancel();
            appendWorkTimer = null;
        }
        // Reset so that a restarted timer counts from 1 again and the interval schedules line up
        // anew.
        appendWorkCurSeconds = 0;
    }

    private void updateEventBus(EventBus eventBus) {
        if (mRoomDataLooper != null) {
            mRoomDataLooper.setEventBus(eventBus);
        }
    }

    /**
     * Replacing the api also points the data looper at the new api's event bus.
     */
    public void updateServiceApi(ServiceApi api) {
        serviceApi = api;
        updateEventBus(api.getEventBus());
    }

    /**
     * Does nothing before initPlayer has created the looper.
     */
    public void continuePollingData() {
        if (mRoomDataLooper != null) {
            mRoomDataLooper.continuePolling();
        }
    }

    public void pausePollingData() {
        if (mRoomDataLooper != null) {
            mRoomDataLooper.pausePolling();
        }
    }

    /**
     * Returns the live list, so callers add jobs directly and the one-second tick picks them up.
     */
    public List<IntervalRunnable> getFloatingAppendWorkList() {
        return floatingAppendWorkList;
    }

    /**
     * Stops polling, both timers and the registered jobs, then logs leave_room and stops external
     * reporting.
     */
    public void release() {
        if (mRoomDataLooper != null) {
            mRoomDataLooper.destroy();
        }

        stopPostEventLogEveryMinutes();

        stopAppendWorkTimer();
        floatingAppendWorkList.clear();

        // The key is empty if initPlayer never ran, and it is cleared below, so leave_room is
        // logged at most once per initPlayer.
        if (!StringUtils.isEmpty(lifecycleMeterKey)) {
            long duration = HourMeter.stopOnce(lifecycleMeterKey);
            Logger.onEvent("leave_room", new JSONObjectWrapper().put("lifecycle_duration", duration).getJsonObject());
            lifecycleMeterKey = null;
        }
        externalReportManager.release();
    }
}
