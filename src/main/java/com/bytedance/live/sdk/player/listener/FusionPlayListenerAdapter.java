package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.Consumer;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

/** An IFusionPlayerListener that ignores everything: override what you need. */
public abstract class FusionPlayListenerAdapter implements IFusionPlayerListener {
    @Override
    public void onVideoStreamChanged(int resIndex) {
    }

    @Override
    public void onVideoLoadStateChanged(int i) {
    }

    @Override
    public void onVideoBufferingUpdate(int percent) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onVideoStateChanged(int state) {
    }

    @Override
    public void onVideoStatusException(int status) {
    }

    @Override
    public void onVideoBufferEnd(int afterFirstFrame) {
    }

    @Override
    public void onVideoBufferStart(int afterFirstFrame, int action, int edv) {
    }

    @Override
    public void onVideoUpdateCurrentTime(int currentTime) {
    }

    @Override
    public void onVideoUpdateProgress(int progress) {
    }

    @Override
    public void onTimeShiftStatusChanged(boolean status) {
    }

    @Override
    public void onTimeShiftPlayInfoChanged(long beginTimeStamp, long endTimeStamp, long mCurrentTimeStamp) {
    }

    @Override
    public void onVodAutoSeekByHistory(int time) {
    }

    @Override
    public void onLivePrepared() {
    }

    @Override
    public void onLiveError(VeLivePlayerError error) {
    }

    @Override
    public void onLiveFirstFrame(boolean b) {
    }

    @Override
    public void onLiveStallStart() {
    }

    @Override
    public void onLiveStallEnd() {
    }

    @Override
    public void onLiveCompletion() {
    }

    @Override
    public void onLiveSizeChanged(int width, int height) {
    }

    @Override
    public void onLiveSeiUpdate(String sei) {
    }

    @Override
    public void onLiveStateResponse(int code) {
    }

    @Override
    public void onVideoError(com.ss.ttvideoengine.utils.Error error) {
    }

    @Override
    public void onVideoPrepare() {
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoRenderStart() {
    }

    @Override
    public void onVideoCompletion() {
    }

    @Override
    public void onLivePrepareDowngrade(String oldUrl, String streamKey, Consumer<Boolean> consumer) {
    }
}
