package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

import java.util.List;

/** What a single player view reports: live and VOD playback, room status, lines and replays. */
public interface SinglePlayerListener {
    void coverImageSizeChanged(int videoWidth, int videoHeight);

    void coverImageVisibleChanged(boolean visible);

    void liveCompletion();

    void liveErrorOccurred(VeLivePlayerError veLivePlayerError);

    void liveFirstFrameRendered(boolean isFirstFrame);

    void livePrepared();

    void liveRoomStatusChanged(int liveRoomStatus);

    void onCurLiveLineIdChanged(long liveLineId);

    void onCurLiveLineListChanged(List<PullStreamUrl> lineList);

    void onCurReplayListChanged(List<Replay> curReplayList);

    void onCurVodVidChanged(String vid);

    void onLivePrepareDowngrade(String liveUrl, String liveBackUrl, Consumer<Boolean> isUseMainUrl);

    void onRelease();

    void onTimeShiftStatusChanged(boolean aboveNineHours);

    void onUserForceOffline(BDLForceOfflineReason reason);

    void playErrorStatusChanged(boolean playError);

    void playStatusChanged(int playStatus);

    void playableStatusChanged(int playableStatus);

    void resolutionInfoChanged(String[] resolutionInfos, String curResolutionInfo);

    void sizeChanged(int videoWidth, int videoHeight);

    void stallingStatusChanged(boolean stalling);

    void vodAutoSeekPreviousTime(int previousTime);

    void vodCompletion();

    void vodCurPlayTimeChanged(int vodCurPlayTime);

    void vodDurationChanged(int vodDuration);

    void vodErrorOccurred(com.ss.ttvideoengine.utils.Error error);

    void vodPrepared();

    void vodRenderStarted();
}
