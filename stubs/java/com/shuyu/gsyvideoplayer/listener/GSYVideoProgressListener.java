/*
 * Stand-in for GSYVideoPlayer (not served), a video renderer: plain stand-in. Progress ticks.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
