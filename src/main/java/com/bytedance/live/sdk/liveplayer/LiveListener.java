package com.bytedance.live.sdk.liveplayer;

import android.content.Context;
import android.os.Handler;

import com.bytedance.live.sdk.player.listener.FusionPlayerObserver;
import com.ss.videoarch.liveplayer.VeLivePlayer;
import com.ss.videoarch.liveplayer.VeLivePlayerError;
import com.ss.videoarch.liveplayer.VeLivePlayerObserver;

/** Hands the live player's events to the room player's observer, on the main thread. */
public class LiveListener implements VeLivePlayerObserver {

    private final Handler mMainHandler;
    private final FusionPlayerObserver mObserver;

    public LiveListener(Context context, FusionPlayerObserver observer) {
        mMainHandler = new Handler(context.getMainLooper());
        mObserver = observer;
    }

    @Override
    public void onPrepared(VeLivePlayer player) {
        mMainHandler.post(mObserver::onLivePrepared);
    }

    @Override
    public void onFirstVideoFrameRender(VeLivePlayer player, boolean isFirstFrame) {
        mMainHandler.post(() -> mObserver.onLiveFirstFrame(isFirstFrame));
    }

    @Override
    public void onError(VeLivePlayer player, VeLivePlayerError error) {
        mMainHandler.post(() -> mObserver.onLiveError(error));
    }

    @Override
    public void onStallStart(VeLivePlayer player) {
        mMainHandler.post(mObserver::onLiveStallStart);
    }

    @Override
    public void onStallEnd(VeLivePlayer player) {
        mMainHandler.post(mObserver::onLiveStallEnd);
    }

    @Override
    public void onCompletion(VeLivePlayer player) {
        mMainHandler.post(mObserver::onLiveCompletion);
    }

    @Override
    public void onVideoSizeChanged(VeLivePlayer player, int width, int height) {
        mMainHandler.post(() -> mObserver.onLiveSizeChanged(width, height));
    }

    @Override
    public void onReceiveSeiMessage(VeLivePlayer player, String message) {
        mMainHandler.post(() -> mObserver.onLiveSeiUpdate(message));
    }
}
