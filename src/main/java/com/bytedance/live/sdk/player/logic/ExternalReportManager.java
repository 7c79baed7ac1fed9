/*
 * Reports this player session as JSON to a configured URL: one enter event on start, a heartbeat
 * every reportIntervalSeconds, and an exit event on release. Enable flag, URL and interval are
 * read once from CustomSettings in the constructor; when reporting is disabled or the URL is not
 * http(s), start does nothing. Each report refreshes a single reused ExternalReportInfo with
 * activity, user, room status, media type, speed, play state and playback position, and uniqueId
 * stays fixed for the instance so all its reports share it. Responses and failures are ignored.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.env.BDLiveStorage;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.generate.BDLExternalReportConfiguration;
import com.bytedance.live.sdk.player.model.vo.generate.ExternalReportInfo;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.ss.ttvideoengine.TTVideoEngine;

public class ExternalReportManager {

    private static final int USAGE_TYPE_NATIVESDK = 4;
    private static final int OS_TYPE_ANDROID = 1;
    /**
     * Values written into event_type to tell enter, exit and heartbeat reports apart.
     */
    private static final int EVENT_TYPE_ENTER_LIVE_ROOM = 1;
    private static final int EVENT_TYPE_EXIT_LIVE_ROOM = 2;
    private static final int EVENT_TYPE_HEARTBEAT = 3;

    private final PlayerView playerView;
    private final long uniqueId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean enable;
    private boolean isStart;
    private String url;
    //单位秒
    private int reportIntervalSeconds;
    private ServiceApi serviceApi;
    private ExternalReportInfo externalReportInfo;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendExternalReportRequest(EVENT_TYPE_HEARTBEAT);
            // Re-posts itself, so heartbeats continue until release removes the callback.
            mHandler.postDelayed(runnable, reportIntervalSeconds * 1000L);
        }
    };

    public ExternalReportManager(PlayerView playerView) {
        this.playerView = playerView;
        BDLExternalReportConfiguration bdlExternalReportConfiguration = CustomSettings.Holder.mSettings
                .getBdlExternalReportConfiguration();
        if (bdlExternalReportConfiguration != null) {
            this.enable = bdlExternalReportConfiguration.isEnable();
            this.url = bdlExternalReportConfiguration.getUrl();
            this.reportIntervalSeconds = bdlExternalReportConfiguration.getRepeatInterval();
        }
        uniqueId = ServerUtil.castStr2Long(BDLiveStorage.generate16DigitRandomNumber());
    }

    private boolean isValidUrl(String url) {
        return !StringUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://"));
    }

    /**
     * One object is reused for every report, so a field not set in this call (user id when there
     * is no user, room status when it is null, position when there is no engine) keeps the value
     * from the previous report.
     */
    private ExternalReportInfo getExternalReportInfo(int eventType) {
        if (externalReportInfo == null) {
            externalReportInfo = new ExternalReportInfo();
        }
        externalReportInfo.setUnique_id(uniqueId);
        externalReportInfo.setEvent_type(eventType);
        externalReportInfo.setActivity_id(serviceApi.getActivityId());
        externalReportInfo.setUsage_type(USAGE_TYPE_NATIVESDK);
        externalReportInfo.setOs_type(OS_TYPE_ANDROID);

        setExternalUserId();

        setPlayerModelInfo();

        setPlayerViewInfo();

        return externalReportInfo;
    }

    private void setExternalUserId() {
        LiveUser liveUser = serviceApi.getLiveUser();
        if (liveUser != null) {
            externalReportInfo.setExternal_user_id(liveUser.getExternalUserId());
        }
    }

    private void setPlayerModelInfo() {
        FusionPlayerModel playerModel = playerView.getPlayerModel();
        if (playerModel != null) {
            if (playerModel.getStatus() != null) {
                externalReportInfo.setRoom_status(playerModel.getStatus().value);
            }
            externalReportInfo.setMedia_type(playerModel.getMediaAvailableStatus());
        }
    }

    private void setPlayerViewInfo() {
        FusionPlayer fusionPlayer = playerView.getPlayer();
        int mediaAvailableStatus = -1;
        FusionPlayerModel playerModel = playerView.getPlayerModel();
        if (playerModel != null) {
            mediaAvailableStatus = playerModel.getMediaAvailableStatus();
        }

        // 1: 仅点播
        float vodSpeed = -1f;
        if (mediaAvailableStatus == 1) {
            // getPlayer() is dereferenced without a check, so the view must have a player whenever
            // a report is sent.
            vodSpeed = fusionPlayer.getVideoSpeed();
        }
        externalReportInfo.setVod_speed(vodSpeed);

        externalReportInfo.setIs_play(fusionPlayer.isPlaying());

        if (mediaAvailableStatus == 1) {
            TTVideoEngine player = fusionPlayer.getTTVideoEngine();
            if (player != null) {
                // Milliseconds are converted to seconds, e.g. 12500 ms is reported as 12.5.
                float currentPlaybackTime = player.getCurrentPlaybackTime() / 1000f;
                externalReportInfo.setVod_current_play_time(currentPlaybackTime);
            }
        } else {
            externalReportInfo.setVod_current_play_time(-1f);
        }
    }

    private void sendExternalReportRequest(int eventType) {
        ExternalReportInfo externalReportInfo = getExternalReportInfo(eventType);
        String str = JSONUtil.toJson(externalReportInfo);
        serviceApi.sendExternalReportRequest(url, str, new ServiceApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    private boolean shouldSkipReport() {
        return !enable || !isValidUrl(url);
    }

    /**
     * Has no effect while already started; a null serviceApi leaves the manager not started, so a
     * later call can still start it.
     */
    public void start(ServiceApi serviceApi) {
        if (shouldSkipReport()) {
            return;
        }
        if (!isStart) {
            if (serviceApi == null) {
                return;
            }
            this.serviceApi = serviceApi;
            sendExternalReportRequest(EVENT_TYPE_ENTER_LIVE_ROOM);
            isStart = true;
            // The first heartbeat comes one interval after the enter report; an interval of 0 or
            // less sends only enter and exit events.
            if (reportIntervalSeconds > 0) {
                // Clears any queued heartbeat so a restart cannot run two heartbeat chains.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, reportIntervalSeconds * 1000L);
            }
        }
    }

    public void release() {
        if (isStart) {
            mHandler.removeCallbacks(runnable);
            // The exit report uses the serviceApi stored by start, and a later start sends a new
            // enter report under the same uniqueId.
            sendExternalReportRequest(EVENT_TYPE_EXIT_LIVE_ROOM);
            isStart = false;
        }
    }
}
