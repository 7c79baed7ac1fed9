/*
 * Extends the live engine's ILiveListener with live player callbacks: prepare, size, first frame,
 * error, completion, cache-file completion, stalls, render stalls, resolution degrade, SEI, state
 * response, ABR switch, monitor logs and log reports.
 */
package com.bytedance.live.sdk.player.listener;

import com.ss.videoarch.liveplayer.ILiveListener;
import com.ss.videoarch.liveplayer.log.LiveError;

import org.json.JSONObject;

public interface ITVULiveListener extends ILiveListener {
    void onPrepared();

    void onVideoSizeChanged(int width, int height);

    void onFirstFrame(boolean isSwitchSuccess);

    void onError(LiveError error);

    void onCompletion();

    void onCacheFileCompletion();

    void onStallStart();

    void onStallEnd();

    void onVideoRenderStall(int playDuration);

    void onAudioRenderStall(int playDuration);

    void onResolutionDegrade(String url);

    void onSeiUpdate(String sei);

    void onLiveStateResponse(int code);

    void onAbrSwitch(String jsonStr);

    void onMonitorLog(JSONObject jsonObject, String event);

    /**
     * Overload without the event name.
     */
    void onMonitorLog(JSONObject jsonObject);

    void onReportALog(int flag, String content);
}
