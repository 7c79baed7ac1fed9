/*
 * Holds on/off switches for the player: auto-play for three kinds of content and looping for two
 * of them.
 */
package com.bytedance.live.sdk.player.view.tvuSinglePlay;

public class PlayConfig {

    /**
     * Every flag defaults to true, so the no-argument constructor turns all auto-play and looping
     * on.
     */
    public boolean isLiveAutoPlay = true;
    public boolean isForeShowAutoPlay = true;
    public boolean isPlayBackAutoPlay = true;
    public boolean isForeShowLoop = true;
    public boolean isPlayBackLoop = true;

    /**
     * Sets all five flags at once; no default is kept.
     */
    public PlayConfig(boolean isLiveAutoPlay, boolean isForeShowAutoPlay, boolean isPlayBackAutoPlay, boolean isForeShowLoop, boolean isPlayBackLoop) {
        this.isLiveAutoPlay = isLiveAutoPlay;
        this.isForeShowAutoPlay = isForeShowAutoPlay;
        this.isPlayBackAutoPlay = isPlayBackAutoPlay;
        this.isForeShowLoop = isForeShowLoop;
        this.isPlayBackLoop = isPlayBackLoop;

    }

    public PlayConfig() {
    }
}
