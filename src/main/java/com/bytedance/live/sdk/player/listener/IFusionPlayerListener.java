/*
 * Callback contract between the fusion player and its listeners. It covers on-demand progress,
 * buffering, size and errors; time-shift updates; live prepare, error, first frame and stall
 * events; and a live downgrade request answered through a Consumer.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.Consumer;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

public interface IFusionPlayerListener {
    void onVideoStreamChanged(int resIndex);   // 视频流切换

    void onVideoLoadStateChanged(int i);   // loading

    void onVideoBufferingUpdate(int percent);   // percent loading

    void onVideoSizeChanged(int width, int height);   // 视频大小改变

    void onVideoStateChanged(int state);   //状态切换

    void onVideoStatusException(int status);   // 异常回调

    void onVideoBufferEnd(int afterFirstFrame);   // loading end

    void onVideoBufferStart(int afterFirstFrame, int action, int edv);   // loading start

    void onVideoUpdateCurrentTime(int currentTime);   // update time

    void onVideoUpdateProgress(int progress);   // update progress

    void onTimeShiftStatusChanged(boolean status);   // 时移

    /**
     * FusionPlayerListener reads these as milliseconds and turns them into a seek-bar percentage.
     */
    void onTimeShiftPlayInfoChanged(long beginTimeStamp, long endTimeStamp, long mCurrentTimeStamp);   // 时移

    void onVodAutoSeekByHistory(int time);   // 历史播放提示

    // 直播相关
    void onLivePrepared();

    /**
     * Live errors come as engine VeLivePlayerError objects, while on-demand errors use the video
     * engine's Error type.
     */
    void onLiveError(VeLivePlayerError error);

    /**
     * FusionPlayerListener reads b as true when this first frame follows a successful stream
     * switch.
     */
    void onLiveFirstFrame(boolean b);

    void onLiveStallStart();

    void onLiveStallEnd();

    void onLiveCompletion();

    void onLiveSizeChanged(int width, int height);

    void onLiveSeiUpdate(String sei);

    void onLiveStateResponse(int code);

    // 点播相关
    void onVideoError(com.ss.ttvideoengine.utils.Error error);

    void onVideoPrepare();

    void onVideoPrepared();

    void onVideoRenderStart();

    void onVideoCompletion();

    /**
     * The answer comes back through consumer as a Boolean rather than as a return value.
     */
    void onLivePrepareDowngrade(String oldUrl, String streamKey, Consumer<Boolean> consumer);
}
