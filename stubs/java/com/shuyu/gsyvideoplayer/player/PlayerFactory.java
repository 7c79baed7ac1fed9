/*
 * Stand-in for GSYVideoPlayer (not served), a video renderer: plain stand-in. Remembers which
 * decoder class the app chose and makes one per prepared video.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        if (sPlayerManager == null) return null;
        try {
            return sPlayerManager.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
