/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer;

import android.view.Surface;

import com.ss.videoarch.liveplayer.log.VeLivePlayerLogConfig;

public interface VeLivePlayer {

    static void setLogConfig(VeLivePlayerLogConfig config) {
        VideoLiveManager.sLogConfig = config;
    }

    void setConfig(VeLivePlayerConfiguration config);

    void setObserver(VeLivePlayerObserver observer);

    void setRenderFillMode(VeLivePlayerDef.VeLivePlayerFillMode mode);

    void setProperty(String key, Object value);

    void setPlayStreamData(VeLivePlayerStreamData streamData);

    void setSurface(Surface surface);

    void setMute(boolean mute);

    void play();

    void pause();

    void stop();

    void destroy();

    boolean isPlaying();
}
