package com.zenvero.advista.mob.ad.self;

/** Playback events of NMPlayerView. */
public interface NativeVideoViewListener {
    void onVideoLoading();

    void onVideoReady();

    void onVideoStart();

    void onVideoCompleted();

    void onVideoPause();

    void onVideoResume();

    void onVideoStop();

    void onVideoProgress(int progress);

    void onVideoError(int what);
}
