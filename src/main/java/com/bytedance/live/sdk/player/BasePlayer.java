package com.bytedance.live.sdk.player;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.videoarch.liveplayer.VideoLiveManager;

/**
 * The two engines a room player switches between, live (mLivePlayer) and VOD/replay
 * (mTTVideoEngine), and which one is current: live, video, or ended.
 */
public abstract class BasePlayer {

    protected TTVideoEngine mTTVideoEngine;
    protected VideoLiveManager mLivePlayer;
    protected boolean mIsVideo;
    protected boolean mIsEnd;

    public boolean isLive() {
        return !mIsVideo && !mIsEnd;
    }

    public boolean isVideo() {
        return mIsVideo && !mIsEnd;
    }

    public boolean isEnd() {
        return mIsEnd;
    }

    public void setIsLive(boolean isLive) {
        mIsVideo = !isLive;
        if (isLive) mIsEnd = false;
    }

    public void setIsVideo(boolean isVideo) {
        mIsVideo = isVideo;
        if (isVideo) mIsEnd = false;
    }

    public void setIsEnd(boolean isEnd) {
        mIsEnd = isEnd;
    }

    public TTVideoEngine getTTVideoEngine() {
        return mTTVideoEngine;
    }

    public VideoLiveManager getLivePlayerImpl() {
        return mLivePlayer;
    }
}
