/* Stand-in for the VOD player engine (com.ss.ttvideoengine), a renderer that is not served: it
 * decodes and draws nothing; it keeps a play clock and reports through its callback as an engine
 * would. Only the members the live SDK calls. */
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.utils.Error;

import java.util.HashMap;
import java.util.Map;

/**
 * play() with a source prepares (onPrepare, onPrepared, onRenderStart) and starts a play clock
 * that runs at the playback speed; without a source it reports an error. Nothing is fetched, so
 * the duration is unknown (0) and the video never completes by itself.
 */
public class TTVideoEngine {

    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;
    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> mIntOptions = new HashMap<>();
    private VideoEngineSimpleCallback mCallback;
    private DirectUrlSource mSource;
    private PlaybackParams mPlaybackParams = new PlaybackParams();
    private Surface mSurface;
    private boolean mLooping;
    private boolean mMute;
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mReleased;
    private int mPlaybackState = PLAYBACK_STATE_STOPPED;
    private int mLoadState = LOAD_STATE_UNKNOWN;
    /** Play position in ms when the clock last stopped or was set. */
    private long mPositionMs;
    /** When the clock last started, or -1 when it is not running. */
    private long mClockStart = -1;

    public TTVideoEngine(Context context, int type) {
    }

    public void setIntOption(int key, int value) {
        mIntOptions.put(key, value);
    }

    public void setVideoEngineSimpleCallback(VideoEngineSimpleCallback callback) {
        mCallback = callback;
    }

    public void setPlaybackParams(PlaybackParams params) {
        long now = getCurrentPlaybackTime();
        mPlaybackParams = params == null ? new PlaybackParams() : params;
        if (mClockStart >= 0) {
            mPositionMs = now;
            mClockStart = SystemClock.elapsedRealtime();
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setIsMute(boolean mute) {
        mMute = mute;
    }

    public void setStartTime(int startTimeMs) {
        mPositionMs = Math.max(0, startTimeMs);
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    public void setStrategySource(DirectUrlSource source) {
        mSource = source;
        mPrepared = false;
        mStarted = false;
        mClockStart = -1;
    }

    public void play() {
        if (mReleased) return;
        if (mSource == null || mSource.items().isEmpty()) {
            mPlaybackState = PLAYBACK_STATE_ERROR;
            final VideoEngineSimpleCallback cb = mCallback;
            if (cb != null) mHandler.post(() -> cb.onError(new Error("kTTVideoErrorDomainVideoOwnPlayer", -499999, "no source")));
            return;
        }
        final boolean firstStart = !mPrepared;
        mPrepared = true;
        mStarted = true;
        mLoadState = LOAD_STATE_PLAYABLE;
        if (mClockStart < 0) mClockStart = SystemClock.elapsedRealtime();
        mPlaybackState = PLAYBACK_STATE_PLAYING;
        final VideoEngineSimpleCallback cb = mCallback;
        if (cb == null) return;
        mHandler.post(() -> {
            if (mReleased) return;
            if (firstStart) {
                cb.onPrepare(this);
                cb.onPrepared(this);
                cb.onLoadStateChanged(this, LOAD_STATE_PLAYABLE);
                cb.onRenderStart(this);
            }
            cb.onPlaybackStateChanged(this, PLAYBACK_STATE_PLAYING);
        });
    }

    public void pause() {
        stopClock();
        if (mPlaybackState == PLAYBACK_STATE_PLAYING) {
            mPlaybackState = PLAYBACK_STATE_PAUSED;
            notifyState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void stop() {
        stopClock();
        mStarted = false;
        if (mPlaybackState != PLAYBACK_STATE_STOPPED) {
            mPlaybackState = PLAYBACK_STATE_STOPPED;
            notifyState(PLAYBACK_STATE_STOPPED);
        }
    }

    public void release() {
        stopClock();
        mReleased = true;
        mCallback = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void seekTo(int positionMs, SeekCompletionListener listener) {
        boolean running = mClockStart >= 0;
        mPositionMs = Math.max(0, positionMs);
        if (running) mClockStart = SystemClock.elapsedRealtime();
        if (listener != null) mHandler.post(() -> listener.onCompletion(true));
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPlaybackTime() {
        long pos = mPositionMs;
        if (mClockStart >= 0) pos += (long) ((SystemClock.elapsedRealtime() - mClockStart) * mPlaybackParams.getSpeed());
        return (int) pos;
    }

    public int getPlaybackState() {
        return mPlaybackState;
    }

    public int getLoadState() {
        return mLoadState;
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public boolean isMute() {
        return mMute;
    }

    public boolean isLooping() {
        return mLooping;
    }

    private void stopClock() {
        mPositionMs = getCurrentPlaybackTime();
        mClockStart = -1;
    }

    private void notifyState(int state) {
        final VideoEngineSimpleCallback cb = mCallback;
        if (cb != null) mHandler.post(() -> cb.onPlaybackStateChanged(this, state));
    }
}
