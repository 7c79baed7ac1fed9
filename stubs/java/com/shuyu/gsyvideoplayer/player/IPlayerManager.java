/*
 * Stand-in for GSYVideoPlayer (not served), a video renderer: plain stand-in. The decoder behind
 * a player.
 */
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    Object getMediaPlayer();
}
