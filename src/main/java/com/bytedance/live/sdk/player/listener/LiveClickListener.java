package com.bytedance.live.sdk.player.listener;

/** The viewer's own player actions that the clarity strategy reacts to. */
public interface LiveClickListener {
    void onLivePauseClick();

    void onLiveResolutionChanged();
}
