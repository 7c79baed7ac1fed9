package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

import java.util.List;

/** A SinglePlayerListener that ignores everything: override what you need. */
public abstract class SinglePlayerListenerAdapter implements SinglePlayerListener {
    @Override
    public void coverImageSizeChanged(int videoWidth, int videoHeight) {
    }

    @Override
    public void coverImageVisibleChanged(boolean visible) {
    }

    @Override
    public void liveCompletion() {
    }

    @Override
    public void liveErrorOccurred(VeLivePlayerError veLivePlayerError) {
    }

    @Override
    public void liveFirstFrameRendered(boolean isFirstFrame) {
    }

    @Override
    public void livePrepared() {
    }

    @Override
    public void liveRoomStatusChanged(int liveRoomStatus) {
    }

    @Override
    public void onCurLiveLineIdChanged(long liveLineId) {
    }

    @Override
    public void onCurLiveLineListChanged(List<PullStreamUrl> lineList) {
    }

    @Override
    public void onCurReplayListChanged(List<Replay> curReplayList) {
    }

    @Override
    public void onCurVodVidChanged(String vid) {
    }

    @Override
    public void onLivePrepareDowngrade(String liveUrl, String liveBackUrl, Consumer<Boolean> isUseMainUrl) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onTimeShiftStatusChanged(boolean aboveNineHours) {
    }

    @Override
    public void onUserForceOffline(BDLForceOfflineReason reason) {
    }

    @Override
    public void playErrorStatusChanged(boolean playError) {
    }

    @Override
    public void playStatusChanged(int playStatus) {
    }

    @Override
    public void playableStatusChanged(int playableStatus) {
    }

    @Override
    public void resolutionInfoChanged(String[] resolutionInfos, String curResolutionInfo) {
    }

    @Override
    public void sizeChanged(int videoWidth, int videoHeight) {
    }

    @Override
    public void stallingStatusChanged(boolean stalling) {
    }

    @Override
    public void vodAutoSeekPreviousTime(int previousTime) {
    }

    @Override
    public void vodCompletion() {
    }

    @Override
    public void vodCurPlayTimeChanged(int vodCurPlayTime) {
    }

    @Override
    public void vodDurationChanged(int vodDuration) {
    }

    @Override
    public void vodErrorOccurred(com.ss.ttvideoengine.utils.Error error) {
    }

    @Override
    public void vodPrepared() {
    }

    @Override
    public void vodRenderStarted() {
    }
}
