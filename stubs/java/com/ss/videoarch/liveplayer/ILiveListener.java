/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), which is not served: the
 * player's older listener API (used through LivePlayerBuilder). Only the members the live SDK uses. */
package com.ss.videoarch.liveplayer;

import android.view.Surface;

import com.ss.videoarch.liveplayer.log.LiveError;

import org.json.JSONObject;

import java.nio.ByteBuffer;

public interface ILiveListener {
    void onError(LiveError error);

    void onFirstFrame(boolean isFirstFrame);

    void onStallStart();

    void onStallEnd();

    void onVideoRenderStall(int code);

    void onAudioRenderStall(int code);

    void onCompletion();

    void onPrepared();

    void onAbrSwitch(String from, int to);

    void onVideoSizeChanged(int width, int height);

    void onSeiUpdate(String sei);

    void onBinarySeiUpdate(ByteBuffer seiData);

    void onNetworkQualityChanged(int quality, String reason);

    void onResponseSmoothSwitch(boolean isSwitchStart, int goalResolution);

    void onMonitorLog(JSONObject json, String event);

    void onReportALog(int level, String content);

    void onCacheFileCompletion();

    void onResolutionDegrade(String resolution);

    void onTextureRenderDrawFrame(Surface surface);

    void onHeadPoseUpdate(float quatX, float quatY, float quatZ, float quatW, float posX, float posY, float posZ);
}
