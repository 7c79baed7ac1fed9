/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, not served), a video renderer: plain
 * stand-in. The player's life-cycle callbacks the app listens to.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
