/* Stand-in for the VOD player engine (com.ss.ttvideoengine), a renderer that is not served: it
 * decodes and draws nothing; it keeps a play clock and reports through its callback as an engine
 * would. Only the members the live SDK calls. */
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineSimpleCallback {
    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
    }

    default void onLoadStateChanged(TTVideoEngine engine, int loadState) {
    }

    default void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
    }

    default void onBufferingUpdate(TTVideoEngine engine, int percent) {
    }

    default void onPrepare(TTVideoEngine engine) {
    }

    default void onPrepared(TTVideoEngine engine) {
    }

    default void onRenderStart(TTVideoEngine engine) {
    }

    default void onStreamChanged(TTVideoEngine engine, int type) {
    }

    default void onCompletion(TTVideoEngine engine) {
    }

    default void onError(Error error) {
    }

    default void onBufferStart(int reason, int afterFirstFrame, int action) {
    }

    default void onBufferEnd(int code) {
    }

    default void onSARChanged(int num, int den) {
    }

    default void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
    }

    default void onABRPredictBitrate(int mediaType, int bitrate) {
    }

    default void onVideoStatusException(int status) {
    }

    default void onVideoURLRouteFailed(Error error, String url) {
    }
}
