package com.bytedance.live.sdk.player.listener;

/** Work run every getIntervalSeconds() seconds by the room's one-second timer. */
public interface IntervalRunnable extends Runnable {
    int getIntervalSeconds();
}
