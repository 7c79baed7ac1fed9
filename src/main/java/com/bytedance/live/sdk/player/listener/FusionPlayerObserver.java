/*
 * Fans each IFusionPlayerListener callback out to every listener registered with the BaseObserver,
 * passing the arguments on unchanged. Each method hands traverseListener a method reference or
 * lambda, so the order of calls and what happens when a listener throws depend on BaseObserver.
 * Because it implements the interface itself, one instance can stand in as the single listener
 * while several listeners receive the same events.
 */
package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.common.interfaces.Consumer;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

/**
 * Holds no state of its own; the list of listeners lives in BaseObserver.
 */
public class FusionPlayerObserver extends BaseObserver<IFusionPlayerListener> implements IFusionPlayerListener {
    @Override
    public void onLivePrepared() {
        traverseListener(IFusionPlayerListener::onLivePrepared);
    }

    @Override
    public void onLiveError(VeLivePlayerError error) {
        // The lambda captures one error reference, so every listener gets the same error object.
        traverseListener((listener) -> listener.onLiveError(error));
    }

    @Override
    public void onLiveFirstFrame(boolean isSwitchSuccess) {
        traverseListener((listener) -> listener.onLiveFirstFrame(isSwitchSuccess));
    }

    @Override
    public void onLiveStallStart() {
        traverseListener(IFusionPlayerListener::onLiveStallStart);
    }

    @Override
    public void onLiveStallEnd() {
        traverseListener(IFusionPlayerListener::onLiveStallEnd);
    }

    @Override
    public void onLiveCompletion() {
        traverseListener(IFusionPlayerListener::onLiveCompletion);
    }

    @Override
    public void onLiveSizeChanged(int width, int height) {
        traverseListener((listener) -> listener.onLiveSizeChanged(width, height));
    }

    @Override
    public void onLiveSeiUpdate(String sei) {
        traverseListener((listener) -> listener.onLiveSeiUpdate(sei));
    }

    @Override
    public void onLiveStateResponse(int code) {
        traverseListener((listener) -> listener.onLiveStateResponse(code));
    }

    @Override
    public void onVideoError(com.ss.ttvideoengine.utils.Error error) {
        traverseListener((listener) -> listener.onVideoError(error));
    }

    @Override
    public void onVideoPrepare() {
        traverseListener(IFusionPlayerListener::onVideoPrepare);
    }

    @Override
    public void onVideoPrepared() {
        traverseListener(IFusionPlayerListener::onVideoPrepared);
    }

    @Override
    public void onVideoRenderStart() {
        traverseListener(IFusionPlayerListener::onVideoRenderStart);
    }

    @Override
    public void onVideoCompletion() {
        traverseListener(IFusionPlayerListener::onVideoCompletion);
    }

    @Override
    public void onVideoStreamChanged(int resIndex) {
        traverseListener((listener) -> listener.onVideoStreamChanged(resIndex));
    }

    @Override
    public void onVideoLoadStateChanged(int i) {
        traverseListener((listener) -> listener.onVideoLoadStateChanged(i));
    }

    @Override
    public void onVideoBufferingUpdate(int percent) {
        traverseListener((listener) -> listener.onVideoBufferingUpdate(percent));
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        traverseListener((listener) -> listener.onVideoSizeChanged(width, height));
    }

    @Override
    public void onVideoStateChanged(int state) {
        traverseListener((listener) -> listener.onVideoStateChanged(state));
    }

    @Override
    public void onVideoStatusException(int status) {
        traverseListener((listener) -> listener.onVideoStatusException(status));
    }

    @Override
    public void onVideoBufferEnd(int afterFirstFrame) {
        traverseListener((listener) -> listener.onVideoBufferEnd(afterFirstFrame));
    }

    @Override
    public void onVideoBufferStart(int afterFirstFrame, int action, int edv) {
        traverseListener((listener) -> listener.onVideoBufferStart(afterFirstFrame, action, edv));
    }

    @Override
    public void onVideoUpdateCurrentTime(int currentTime) {
        traverseListener((listener) -> listener.onVideoUpdateCurrentTime(currentTime));
    }

    @Override
    public void onVideoUpdateProgress(int progress) {
        traverseListener((listener) -> listener.onVideoUpdateProgress(progress));
    }

    @Override
    public void onTimeShiftStatusChanged(boolean status) {
        // Unlike most callbacks, this one is not overridden by FusionPlayerListener, so that
        // listener gets whatever its adapter base does.
        traverseListener((listener) -> listener.onTimeShiftStatusChanged(status));
    }

    @Override
    public void onTimeShiftPlayInfoChanged(long beginTimeStamp, long endTimeStamp, long mCurrentTimeStamp) {
        // All three timestamps are passed through as received; how they are read is up to each
        // listener.
        traverseListener((listener) -> listener.onTimeShiftPlayInfoChanged(beginTimeStamp, endTimeStamp, mCurrentTimeStamp));
    }

    @Override
    public void onVodAutoSeekByHistory(int time) {
        traverseListener((listener) -> listener.onVodAutoSeekByHistory(time));
    }

    @Override
    public void onLivePrepareDowngrade(String url, String streamKey, Consumer<Boolean> consumer) {
        // Every listener gets the same consumer instance, so more than one listener can answer
        // through it.
        traverseListener((listener) -> listener.onLivePrepareDowngrade(url, streamKey, consumer));
    }
}
