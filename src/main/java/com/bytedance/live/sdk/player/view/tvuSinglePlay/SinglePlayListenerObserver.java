/*
 * Acts as one SinglePlayerListener that a player can hold, and passes each callback on to every
 * listener registered through BaseObserver. Each method captures its arguments in a lambda and
 * gives it to BaseObserver's traversal helpers. All but one pass a Handler bound to the main
 * Looper, so those deliveries are tied to the UI thread whatever thread the player reports from.
 * Callbacks carry no state of their own; the only field is that shared Handler.
 */
package com.bytedance.live.sdk.player.view.tvuSinglePlay;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Replay;
import com.ss.videoarch.liveplayer.VeLivePlayerError;

import java.util.List;

public class SinglePlayListenerObserver extends BaseObserver<SinglePlayerListener> implements SinglePlayerListener {

    /**
     * Created once from Looper.getMainLooper(), so an instance can be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void liveRoomStatusChanged(int liveRoomStatus) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.liveRoomStatusChanged(liveRoomStatus));
    }

    /**
     * The only callback that uses traverseListener with no Handler, so no main-thread handler is
     * involved in its delivery.
     */
    @Override
    public void playableStatusChanged(int playableStatus) {
        traverseListener((listener) -> listener.playableStatusChanged(playableStatus));
    }

    @Override
    public void playStatusChanged(int playStatus) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.playStatusChanged(playStatus));
    }

    @Override
    public void sizeChanged(int videoWidth, int videoHeight) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.sizeChanged(videoWidth, videoHeight));
    }

    @Override
    public void stallingStatusChanged(boolean stalling) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.stallingStatusChanged(stalling));
    }

    /**
     * The fully qualified name keeps this video-engine Error apart from java.lang.Error, which
     * would otherwise be the Error in scope.
     */
    @Override
    public void vodErrorOccurred(com.ss.ttvideoengine.utils.Error error) {
        traverseListenerByHandler(mainHandler, listener -> listener.vodErrorOccurred(error));
    }

    @Override
    public void liveErrorOccurred(VeLivePlayerError veLivePlayerError) {
        traverseListenerByHandler(mainHandler, listener -> listener.liveErrorOccurred(veLivePlayerError));
    }

    @Override
    public void playErrorStatusChanged(boolean playError) {
        traverseListenerByHandler(mainHandler, listener -> listener.playErrorStatusChanged(playError));
    }

    @Override
    public void vodPrepared() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::vodPrepared);
    }

    @Override
    public void vodRenderStarted() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::vodRenderStarted);
    }

    @Override
    public void vodAutoSeekPreviousTime(int previousTime) {
        traverseListenerByHandler(mainHandler, listener -> listener.vodAutoSeekPreviousTime(previousTime));
    }

    @Override
    public void vodCurPlayTimeChanged(int vodCurPlayTime) {
        traverseListenerByHandler(mainHandler, listener -> listener.vodCurPlayTimeChanged(vodCurPlayTime));
    }

    @Override
    public void vodDurationChanged(int vodDuration) {
        traverseListenerByHandler(mainHandler, listener -> listener.vodDurationChanged(vodDuration));
    }

    @Override
    public void vodCompletion() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::vodCompletion);
    }

    @Override
    public void livePrepared() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::livePrepared);
    }

    @Override
    public void liveFirstFrameRendered(boolean isFirstFrame) {
        traverseListenerByHandler(mainHandler, (listener) -> listener.liveFirstFrameRendered(isFirstFrame));
    }

    @Override
    public void liveCompletion() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::liveCompletion);
    }

    @Override
    public void coverImageVisibleChanged(boolean visible) {
        traverseListenerByHandler(mainHandler, listener -> listener.coverImageVisibleChanged(visible));
    }

    /**
     * The same array reference goes to every listener, so a listener that changes it changes what
     * later listeners see.
     */
    @Override
    public void resolutionInfoChanged(String[] resolutionInfos, String curResolutionInfo) {
        traverseListenerByHandler(mainHandler, listener -> listener.resolutionInfoChanged(resolutionInfos, curResolutionInfo));
    }

    @Override
    public void onCurVodVidChanged(String vid) {
        traverseListenerByHandler(mainHandler, listener -> listener.onCurVodVidChanged(vid));
    }

    @Override
    public void onCurReplayListChanged(List<Replay> curReplayList) {
        // Every listener gets the same List instance; it is not copied here.
        traverseListenerByHandler(mainHandler, listener -> listener.onCurReplayListChanged(curReplayList));
    }

    @Override
    public void onCurLiveLineIdChanged(long liveLineId) {
        traverseListenerByHandler(mainHandler, listener -> listener.onCurLiveLineIdChanged(liveLineId));
    }

    @Override
    public void onCurLiveLineListChanged(List<PullStreamUrl> lineList) {
        traverseListenerByHandler(mainHandler, listener -> listener.onCurLiveLineListChanged(lineList));
    }

    @Override
    public void coverImageSizeChanged(int videoWidth, int videoHeight) {
        traverseListenerByHandler(mainHandler, listener -> listener.coverImageSizeChanged(videoWidth, videoHeight));
    }

    @Override
    public void onTimeShiftStatusChanged(boolean aboveNineHours) {
        traverseListenerByHandler(mainHandler, listener -> listener.onTimeShiftStatusChanged(aboveNineHours));
    }

    /**
     * The one Consumer is handed to every listener, so with several listeners it can be answered
     * more than once.
     */
    @Override
    public void onLivePrepareDowngrade(String liveUrl, String liveBackUrl, Consumer<Boolean> isUseMainUrl) {
        traverseListenerByHandler(mainHandler, listener -> listener.onLivePrepareDowngrade(liveUrl, liveBackUrl, isUseMainUrl));
    }

    @Override
    public void onUserForceOffline(BDLForceOfflineReason reason) {
        traverseListenerByHandler(mainHandler, listener -> listener.onUserForceOffline(reason));
    }


    /**
     * Forwarded through the main Handler like the other events; this class does not clear the
     * registered listeners itself.
     */
    @Override
    public void onRelease() {
        traverseListenerByHandler(mainHandler, SinglePlayerListener::onRelease);
    }
}
