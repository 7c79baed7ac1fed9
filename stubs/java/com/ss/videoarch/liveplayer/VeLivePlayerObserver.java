/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer;

public interface VeLivePlayerObserver {
    void onPrepared(VeLivePlayer player);

    void onFirstVideoFrameRender(VeLivePlayer player, boolean isFirstFrame);

    void onError(VeLivePlayer player, VeLivePlayerError error);

    void onStallStart(VeLivePlayer player);

    void onStallEnd(VeLivePlayer player);

    void onCompletion(VeLivePlayer player);

    void onVideoSizeChanged(VeLivePlayer player, int width, int height);

    void onReceiveSeiMessage(VeLivePlayer player, String message);
}
