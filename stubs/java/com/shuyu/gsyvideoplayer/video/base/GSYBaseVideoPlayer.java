/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, not served), a video renderer: plain
 * stand-in. It keeps the player's state (source, title, cover, speed, seek position, fullscreen
 * window, play state) and shows the controls of the app's layout, but decodes and draws nothing.
 * Its play clock: startPlayLogic() prepares (onStartPrepared, then onPrepared on the main
 * looper) and plays from the seek-on-start position; the position advances with the clock at the
 * set speed, ticking the progress listener each second, until pause, release or the end
 * (onAutoComplete). A video's length can't be read without decoding it: every video is as long as
 * the setting galravik.video.durationMs says (ten minutes when unset).
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.Locale;

import moe.codeest.enviews.ENDownloadView;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** id of the fullscreen copy inside the activity's content view */
    protected static final int FULLSCREEN_ID = 0x7f0f_a1a1;
    /** The setting (system property) that gives every video's length in ms. */
    public static final String DURATION_PROPERTY = "galravik.video.durationMs";
    private static final long TICK_MS = 1000;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected long mSeekOnStart;
    protected long mCurrentPosition;
    protected float mSpeed = 1f;
    private long mDuration;
    /** while the play clock runs, the position follows it; mClockAt: uptime of the last update */
    private boolean mTicking;
    private long mClockAt;
    private final Handler mClock = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;

    protected View mStartButton;
    protected View mThumbImageView;
    protected RelativeLayout mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;

    protected Dialog mProgressDialog;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;
    protected int mDialogProgressNormalColor = -11;
    protected int mDialogProgressHighLightColor = -11;

    protected View.OnClickListener mBackFromFullScreenListener;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected IPlayerManager mPlayerManager;
    /** the inline player that a fullscreen copy came from */
    protected GSYBaseVideoPlayer mOriginPlayer;

    private long mSeekTimePosition = -1;
    private float mDownX;
    private float mDownY;
    private GestureDetector mGestureDetector;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public abstract int getLayoutId();

    /** A view id of the player's layout, looked up by name in the app's resources. */
    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        mStartButton = findViewById(id("start"));
        mTitleTextView = findViewById(id("title"));
        mBackButton = findViewById(id("back"));
        mFullscreenButton = findViewById(id("fullscreen"));
        mTextureViewContainer = findViewById(id("surface_container"));
        mThumbImageViewLayout = findViewById(id("thumb"));
        mTopContainer = findViewById(id("layout_top"));
        mBottomContainer = findViewById(id("layout_bottom"));
        mCurrentTimeTextView = findViewById(id("current"));
        mTotalTimeTextView = findViewById(id("total"));
        mLoadingProgressBar = findViewById(id("loading"));
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
                else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
                else startPlayLogic();
            });
        }
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                touchLongPress(e);
            }
        });
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener((v, event) -> {
                mGestureDetector.onTouchEvent(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getX();
                        mDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchSurfaceMove(event.getX() - mDownX, event.getY() - mDownY, event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        touchSurfaceUp();
                        break;
                }
                return true;
            });
        }
        changeUiToNormal();
    }

    // ---- source and play state ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mCurrentState = CURRENT_STATE_NORMAL;
        stopClock();
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
        changeUiToNormal();
        return true;
    }

    /** Prepares the source; once prepared (next on the main looper) it plays from the seek-on-start position. */
    public void startPlayLogic() {
        if (mUrl.isEmpty()) {
            mCurrentState = CURRENT_STATE_ERROR;
            updateStartImage();
            return;
        }
        stopClock();
        mPlayerManager = PlayerFactory.getPlayManager();
        mCurrentPosition = mSeekOnStart;
        mCurrentState = CURRENT_STATE_PREPAREING;
        GSYVideoManager.instance().setCurrentPlayer(this);
        changeUiToPreparingShow();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        mClock.post(this::onPrepared);
    }

    private void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        mDuration = Long.getLong(DURATION_PROPERTY, 600_000L);
        mCurrentPosition = Math.min(mCurrentPosition, mDuration);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        if (mCurrentState == CURRENT_STATE_PREPAREING) play();
    }

    private void play() {
        mCurrentState = CURRENT_STATE_PLAYING;
        changeUiToPlayingShow();
        mClockAt = SystemClock.uptimeMillis();
        mTicking = true;
        mClock.removeCallbacks(mTick);
        mClock.postDelayed(mTick, TICK_MS);
    }

    /** Stops the play clock, with the position brought up to date. */
    private void stopClock() {
        advance();
        mTicking = false;
        mClock.removeCallbacks(mTick);
    }

    /** Moves the position on by the time played since the last update, at the set speed. */
    private void advance() {
        if (!mTicking) return;
        long now = SystemClock.uptimeMillis();
        mCurrentPosition = Math.min(mDuration, mCurrentPosition + (long) ((now - mClockAt) * mSpeed));
        mClockAt = now;
    }

    private void tick() {
        advance();
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(formatTime(mCurrentPosition));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(formatTime(mDuration));
        if (mGSYVideoProgressListener != null) {
            int percent = mDuration > 0 ? (int) (mCurrentPosition * 100 / mDuration) : 0;
            mGSYVideoProgressListener.onProgress(percent, 100, mCurrentPosition, mDuration);
        }
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        if (mCurrentPosition >= mDuration) onAutoCompletion();
        else mClock.postDelayed(mTick, TICK_MS);
    }

    /** Goes to a position (ms) of the prepared video. */
    private void seekTo(long position) {
        advance();
        mCurrentPosition = Math.max(0, Math.min(mDuration, position));
    }

    public void release() {
        stopClock();
        mCurrentState = CURRENT_STATE_NORMAL;
        mPlayerManager = null;
        GSYVideoManager.instance().clearCurrentPlayer(this);
        changeUiToNormal();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            stopClock();
            mCurrentState = CURRENT_STATE_PAUSE;
            changeUiToPauseShow();
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) play();
    }

    public void onAutoCompletion() {
        stopClock();
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        changeUiToCompleteShow();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    public long getCurrentPositionWhenPlaying() {
        GSYVideoPlayer full = mOriginPlayer == null && mIfCurrentIsFullscreen ? getFullWindowPlayer() : null;
        if (full != null) return full.getCurrentPositionWhenPlaying();
        advance();
        return mCurrentPosition;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        advance();
        mSpeed = speed;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public IPlayerManager getPlayerManager() {
        return mPlayerManager;
    }

    // ---- options ----

    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) { mGSYVideoProgressListener = listener; }

    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }

    public void setRotateViewAuto(boolean rotateViewAuto) { mRotateViewAuto = rotateViewAuto; }

    public void setLockLand(boolean lockLand) { mLockLand = lockLand; }

    public boolean isLockLand() { return mLockLand; }

    public void setAutoFullWithSize(boolean autoFullWithSize) { mAutoFullWithSize = autoFullWithSize; }

    public void setShowFullAnimation(boolean showFullAnimation) { mShowFullAnimation = showFullAnimation; }

    public void setNeedLockFull(boolean needLockFull) { mNeedLockFull = needLockFull; }

    public void setCacheWithPlay(boolean cacheWithPlay) { mCache = cacheWithPlay; }

    public void setVideoTitle(String title) {
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
    }

    public void setBackFromFullScreenListener(View.OnClickListener listener) { mBackFromFullScreenListener = listener; }

    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) { mIfCurrentIsFullscreen = ifCurrentIsFullscreen; }

    // ---- views ----

    public View getStartButton() { return mStartButton; }

    public TextView getTitleTextView() { return mTitleTextView; }

    public ImageView getBackButton() { return mBackButton; }

    public ImageView getFullscreenButton() { return mFullscreenButton; }

    public View getThumbImageView() { return mThumbImageView; }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public int getEnlargeImageRes() { return 0; }

    public int getShrinkImageRes() { return 0; }

    protected int getProgressDialogCurrentDurationTextId() { return id("tv_current"); }

    protected int getProgressDialogAllDurationTextId() { return id("tv_duration"); }

    protected int getProgressDialogImageId() { return id("duration_image_tip"); }

    // ---- controls ----

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void updateStartImage() { }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView) ((ENDownloadView) mLoadingProgressBar).reset();
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView) ((ENDownloadView) mLoadingProgressBar).start();
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mLoadingProgressBar, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToClear() {
        hideAllWidget();
    }

    // ---- touch ----

    protected void touchLongPress(MotionEvent e) { }

    /** A horizontal drag shows the seek dialog (100 ms a pixel); letting go seeks there. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (!mIsTouchWiget || Math.abs(deltaX) < 10) return;
        mSeekTimePosition = Math.max(0, Math.min(mDuration, getCurrentPositionWhenPlaying() + (long) (deltaX * 100)));
        showProgressDialog(deltaX, formatTime(mSeekTimePosition), mSeekTimePosition, formatTime(mDuration), mDuration);
    }

    protected void touchSurfaceUp() {
        dismissProgressDialog();
        if (mSeekTimePosition >= 0) seekTo(mSeekTimePosition);
        mSeekTimePosition = -1;
    }

    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) { }

    protected void dismissProgressDialog() { }

    private static String formatTime(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    // ---- fullscreen ----

    private ViewGroup contentView(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? ((Activity) c).findViewById(android.R.id.content) : null;
    }

    /** Puts a copy of this player over the activity's content. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup vp = contentView(context);
        if (vp == null) return null;
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) vp.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(getActivityContext(), true);
        } catch (NoSuchMethodException e) {
            try {
                full = getClass().getConstructor(Context.class, boolean.class).newInstance(getActivityContext(), true);
            } catch (Exception e2) {
                throw new IllegalStateException("the player class needs a (Context, Boolean) constructor", e2);
            }
        } catch (Exception e) {
            throw new IllegalStateException("the player class needs a (Context, Boolean) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mOriginPlayer = this;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mSeekOnStart = mSeekOnStart;
        stopClock();
        full.mCurrentPosition = mCurrentPosition;
        full.mDuration = mDuration;
        full.mCurrentState = mCurrentState;
        full.mSpeed = mSpeed;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mGSYVideoProgressListener = mGSYVideoProgressListener;
        full.mBackFromFullScreenListener = mBackFromFullScreenListener;
        if (full.mTitleTextView != null) full.mTitleTextView.setText(mTitle);
        if (full.mCurrentState == CURRENT_STATE_PLAYING) full.play();
        GSYVideoManager.instance().setCurrentPlayer(full);
        FrameLayout frameLayout = new FrameLayout(getContext());
        vp.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
        resolveFullVideoShow(context, full, frameLayout);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) { }

    /** The fullscreen copy, while one is showing. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = contentView(getContext());
        View full = vp == null ? null : vp.findViewById(FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** Removes the fullscreen copy and brings its state back to this player. */
    protected void clearFullscreenLayout() {
        ViewGroup vp = contentView(getContext());
        GSYVideoPlayer full = getFullWindowPlayer();
        if (vp == null || full == null) return;
        vp.removeView(full);
        mIfCurrentIsFullscreen = false;
        ((GSYBaseVideoPlayer) full).stopClock();
        mCurrentPosition = full.mCurrentPosition;
        mSpeed = full.mSpeed;
        mCurrentState = full.mCurrentState;
        if (mCurrentState == CURRENT_STATE_PLAYING) play();
        GSYVideoManager.instance().setCurrentPlayer(this);
        resolveNormalVideoShow(null, vp, full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) { }

    /** Back from a fullscreen copy to its inline player; false when no copy is showing. */
    public static boolean backFromWindowFull(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) return false;
        View full = ((Activity) c).findViewById(android.R.id.content).findViewById(FULLSCREEN_ID);
        if (!(full instanceof GSYBaseVideoPlayer) || ((GSYBaseVideoPlayer) full).mOriginPlayer == null) return false;
        ((GSYBaseVideoPlayer) full).mOriginPlayer.clearFullscreenLayout();
        return true;
    }
}
