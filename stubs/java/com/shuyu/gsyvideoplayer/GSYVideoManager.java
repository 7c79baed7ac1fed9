/*
 * Stand-in for GSYVideoPlayer (not served), a video renderer: plain stand-in. Tracks the player
 * that was last started, as the library's single shared manager does.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer mCurrentPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        mCurrentPlayer = player;
    }

    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (mCurrentPlayer == player) mCurrentPlayer = null;
    }

    /** The decoder of the playing video, or null. */
    public IPlayerManager getPlayer() {
        return mCurrentPlayer == null ? null : mCurrentPlayer.getPlayerManager();
    }

    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromWindowFull(context);
    }

    public static void onPause() {
        if (INSTANCE.mCurrentPlayer != null) INSTANCE.mCurrentPlayer.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.mCurrentPlayer != null) INSTANCE.mCurrentPlayer.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.mCurrentPlayer != null) INSTANCE.mCurrentPlayer.release();
        INSTANCE.mCurrentPlayer = null;
    }
}
