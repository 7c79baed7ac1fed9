/* Stand-in for the live player SDK (com.ss.videoarch.liveplayer), a renderer that is not served:
 * it decodes and draws nothing; it reports through its observer as a player would. Only the
 * members the live SDK calls. */
package com.ss.videoarch.liveplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ss.videoarch.liveplayer.log.VeLivePlayerLogConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * play() with stream data "starts" the first main stream: the observer hears prepared, a video
 * size and the first frame, on the main thread; without stream data it hears an error. Nothing is
 * fetched or drawn.
 */
public class VideoLiveManager implements VeLivePlayer {

    /** getStringOption key: the url being played. */
    public static final int KEY_CURRENT_URL = 57;
    /** The size reported for every stream (nothing is decoded). */
    public static final int VIDEO_WIDTH = 1280;
    public static final int VIDEO_HEIGHT = 720;

    static VeLivePlayerLogConfig sLogConfig;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> mIntOptions = new HashMap<>();
    private final Map<Integer, String> mStringOptions = new HashMap<>();
    private final Map<String, Object> mProperties = new HashMap<>();
    private VeLivePlayerObserver mObserver;
    private VeLivePlayerStreamData mStreamData;
    private VeLivePlayerConfiguration mConfig;
    private VeLivePlayerDef.VeLivePlayerFillMode mFillMode;
    private Surface mSurface;
    private boolean mPlaying;
    private boolean mMute;
    private boolean mDestroyed;
    private boolean mFirstFrameShown;

    public VideoLiveManager(Context context) {
    }

    public void setIntOption(int key, int value) {
        mIntOptions.put(key, value);
    }

    public int getIntOption(int key, int defaultValue) {
        Integer v = mIntOptions.get(key);
        return v == null ? defaultValue : v;
    }

    public void setStringOption(int key, String value) {
        mStringOptions.put(key, value);
    }

    public String getStringOption(int key, String defaultValue) {
        if (key == KEY_CURRENT_URL) {
            String url = currentUrl();
            return url == null ? defaultValue : url;
        }
        String v = mStringOptions.get(key);
        return v == null ? defaultValue : v;
    }

    public void setAsyncInit(int async) {
    }

    @Override
    public void setConfig(VeLivePlayerConfiguration config) {
        mConfig = config;
    }

    @Override
    public void setObserver(VeLivePlayerObserver observer) {
        mObserver = observer;
    }

    @Override
    public void setRenderFillMode(VeLivePlayerDef.VeLivePlayerFillMode mode) {
        mFillMode = mode;
    }

    @Override
    public void setProperty(String key, Object value) {
        mProperties.put(key, value);
    }

    @Override
    public void setPlayStreamData(VeLivePlayerStreamData streamData) {
        mStreamData = streamData;
        mFirstFrameShown = false;
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    @Override
    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean isMute() {
        return mMute;
    }

    @Override
    public void play() {
        if (mDestroyed) return;
        final VeLivePlayerObserver observer = mObserver;
        if (currentUrl() == null) {
            mPlaying = false;
            if (observer != null) {
                mHandler.post(() -> observer.onError(this, new VeLivePlayerError(
                        VeLivePlayerError.VeLivePlayerErrorCode.VeLivePlayerErrorNoStreamData, "no stream data")));
            }
            return;
        }
        boolean wasPlaying = mPlaying;
        mPlaying = true;
        if (observer == null || wasPlaying) return;
        final boolean firstFrame = !mFirstFrameShown;
        mFirstFrameShown = true;
        mHandler.post(() -> {
            if (mDestroyed || !mPlaying) return;
            observer.onPrepared(this);
            observer.onVideoSizeChanged(this, VIDEO_WIDTH, VIDEO_HEIGHT);
            observer.onFirstVideoFrameRender(this, firstFrame);
        });
    }

    @Override
    public void pause() {
        mPlaying = false;
    }

    @Override
    public void stop() {
        mPlaying = false;
        mFirstFrameShown = false;
    }

    @Override
    public void destroy() {
        mPlaying = false;
        mDestroyed = true;
        mObserver = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    private String currentUrl() {
        if (mStreamData == null || mStreamData.mainStreamList == null || mStreamData.mainStreamList.isEmpty()) return null;
        return mStreamData.mainStreamList.get(0).url;
    }
}
