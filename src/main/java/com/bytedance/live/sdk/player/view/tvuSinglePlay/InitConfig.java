/*
 * Groups the options for starting a single player: a callback listener, which starts as null, and
 * a PlayConfig whose defaults are all true.
 */
package com.bytedance.live.sdk.player.view.tvuSinglePlay;

import com.bytedance.live.sdk.player.listener.SinglePlayerListener;

public class InitConfig {

    public SinglePlayerListener singlePlayerListener;
    public PlayConfig playConfig = new PlayConfig();

    public void setPlayConfig(PlayConfig playConfig) {
        this.playConfig = playConfig;
    }
}
