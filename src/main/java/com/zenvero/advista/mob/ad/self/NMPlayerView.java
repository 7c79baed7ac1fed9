/*
 * Plays one video source inside a layout holding a TextureView and reports playback events to a
 * single NativeVideoViewListener. A MediaPlayer is created lazily and bound to the TextureView's
 * surface each time that surface becomes available, then prepared asynchronously. The prepared
 * callback scales the picture, applies the mute state, starts playback and begins a
 * once-per-second progress poll. When the surface is destroyed the player is released, and a later
 * surface builds a fresh one. destroy() sets the released flag first, and every callback and
 * public control checks it, so late events are ignored; listener calls all pass through
 * notifyListener, which drops them once released or while no listener is set.
 */
package com.zenvero.advista.mob.ad.self;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.log.LogUtils;

public class NMPlayerView extends ConstraintLayout {
    private static final String Tag = "NMPlayerView";
    private MediaPlayer player;
    private NativeVideoViewListener listener;
    /**
     * Starts true, so playback is silent until setVideoMute(false); applyVolume reads it again at
     * preparation, so a value set earlier still takes effect.
     */
    private boolean muted = true;
    /**
     * Set true only by destroy() and never cleared in this class, so every entry point that checks
     * it becomes a no-op and the view cannot play again.
     */
    private volatile boolean released;
    private final String dataSource;
    private TextureView textureView;
    private Runnable progressRunnable;
    /**
     * Milliseconds from MediaPlayer.getDuration at preparation; it stays 0 until then, which keeps
     * the progress poll from computing a percentage.
     */
    private long duration;
    /**
     * Whole percent, truncated by the int cast in the progress poll.
     */
    private int progress;
    /**
     * Last position read from the player, kept after release so getVideoCurrentPosition can still
     * answer.
     */
    private long position;
    /**
     * Set on completion and cleared on preparation, on a new data source and by startVideo;
     * resumeVideo refuses to restart while it is true.
     */
    private boolean completed = false;

    public NMPlayerView(Context context, final String dataSource) {
        super(context);
        this.dataSource = dataSource;
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.advista_nm_player_view, this, true);
            textureView = (TextureView) findViewById(R.id.advista_video_view);
            // Without the TextureView there is no surface, so no player is created and every later
            // control finds player null and returns.
            if (textureView == null) {
                return;
            }
            // Creating the player here gives the controls a non-null player before the surface
            // arrives; the surface callback's own initPlayer call is then a no-op.
            initPlayer();
            textureView.setSurfaceTextureListener(
                    new TextureView.SurfaceTextureListener() {
                        @Override
                        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                            try {
                                if (released) return;
                                // A null or empty source is reported as error -1 instead of being
                                // passed to setDataSource.
                                if (TextUtils.isEmpty(dataSource)) {
                                    notifyVideoError(-1);
                                    return;
                                }
                                // Needed because onSurfaceTextureDestroyed releases and nulls the
                                // player, so a surface that comes back gets a fresh instance.
                                initPlayer();
                                if (player == null) return;
                                // reset returns the player to the idle state, where setDataSource
                                // is legal even if this instance was used before.
                                player.reset();
                                completed = false;
                                player.setDataSource(dataSource);
                                player.setSurface(new Surface(surface));
                                // Preparation finishes later in the OnPreparedListener set by
                                // initPlayer, so onVideoLoading fires now and onVideoReady only
                                // afterwards.
                                player.prepareAsync();
                                notifyListener(NativeVideoViewListener::onVideoLoading);
                            } catch (Throwable e) {
                                LogUtils.reportException(Tag, e);
                            }
                        }

                        @Override
                        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

                        @Override
                        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                            try {
                                try {
                                    if (progressRunnable != null) {
                                        // Stops the pending progress poll before the player goes
                                        // away.
                                        removeCallbacks(progressRunnable);
                                        progressRunnable = null;
                                    }
                                } catch (Throwable error) {
                                    AdvistaCrashHandler.reportInstrumentedCatch(error);
                                }
                                releasePlayer();
                                // Returning true lets the TextureView release the SurfaceTexture,
                                // since the player no longer renders to it.
                                return true;
                            } catch (Throwable error) {
                                AdvistaCrashHandler.reportInstrumentedCatch(error);
                                return false;
                            }
                        }

                        @Override
                        public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
                    });
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    private void initPlayer() {
        try {
            // Keeps one instance at a time: returns while a player exists or after destroy.
            if (released || player != null) return;
            player = new MediaPlayer();
            player.setOnPreparedListener(
                    preparedPlayer -> {
                        // Comparing with the current field ignores a prepared event from a player
                        // that was released and replaced after prepareAsync.
                        if (released || player != preparedPlayer) return;
                        try {
                            notifyListener(NativeVideoViewListener::onVideoReady);
                            completed = false;
                            duration = preparedPlayer.getDuration();
                            // Placed after preparation because the video's width and height are
                            // only known then.
                            updateVideoScale();
                            applyVolume();
                            preparedPlayer.start();
                            notifyListener(NativeVideoViewListener::onVideoStart);
                            scheduleProgressUpdate();
                        } catch (Throwable e) {
                            LogUtils.reportException(Tag, e);
                            notifyVideoError(-1);
                        }
                    });
            player.setOnCompletionListener(
                    completedPlayer -> {
                        if (released || player != completedPlayer) return;
                        try {
                            notifyListener(NativeVideoViewListener::onVideoCompleted);
                            completed = true;
                            // Pausing at the end holds the last frame; completed then blocks
                            // resumeVideo until startVideo or a new preparation clears it.
                            completedPlayer.pause();
                        } catch (Throwable ignored) {
                        }
                    });
            player.setOnErrorListener(
                    (errorPlayer, what, extra) -> {
                        try {
                            if (!released && player == errorPlayer) {
                                notifyVideoError(what);
                            }
                            // Returning true marks the error handled, so Android's MediaPlayer
                            // does not also call the completion listener.
                            return true;
                        } catch (Throwable error) {
                            AdvistaCrashHandler.reportInstrumentedCatch(error);
                            return false;
                        }
                    });
        } catch (Throwable error) {
            AdvistaCrashHandler.reportInstrumentedCatch(error);
        }
    }

    public void destroy() {
        try {
            // Set first so any callback or poll that runs during the teardown below returns early.
            released = true;
            if (textureView != null) {
                // Detaching the surface listener stops a later surface from building a new player
                // after destroy.
                textureView.setSurfaceTextureListener(null);
            }
            try {
                if (progressRunnable != null) {
                    removeCallbacks(progressRunnable);
                    progressRunnable = null;
                }
            } catch (Throwable error) {
                AdvistaCrashHandler.reportInstrumentedCatch(error);
            }
            releasePlayer();
            listener = null;
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    private void releasePlayer() {
        // The field is nulled before any teardown call, so code reading player meanwhile sees none
        // and a second call returns at once.
        MediaPlayer playerToRelease = player;
        player = null;
        if (playerToRelease == null) return;
        try {
            // Clearing callbacks first keeps this instance from firing events during stop and
            // release; each step has its own try so a failure still lets release() run.
            playerToRelease.setOnPreparedListener(null);
            playerToRelease.setOnCompletionListener(null);
            playerToRelease.setOnErrorListener(null);
            playerToRelease.setOnVideoSizeChangedListener(null);
        } catch (Throwable ignored) {
        }
        try {
            playerToRelease.setSurface(null);
        } catch (Throwable ignored) {
        }
        try {
            if (playerToRelease.isPlaying()) {
                playerToRelease.stop();
            }
        } catch (Throwable ignored) {
        }
        try {
            playerToRelease.release();
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    public long getVideoCurrentPosition() {
        // Before a player exists or after release, this returns the cached position, 0 if none was
        // ever read.
        if (player == null || released) {
            return position;
        }
        try {
            position = player.getCurrentPosition();
        } catch (Throwable e) {
            // On failure the previous cached value is returned unchanged.
            LogUtils.reportException(Tag, e);
        }
        return position;
    }

    public long getVideoDuration() {
        try {
            return duration;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    public int getVideoProgress() {
        try {
            return progress;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    public void pauseVideo() {
        if (player == null || released) return;
        try {
            // Only a playing player is paused, so onVideoPause fires once per actual pause.
            if (player.isPlaying()) {
                player.pause();
                notifyListener(NativeVideoViewListener::onVideoPause);
            }
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    public void resumeVideo() {
        if (player == null || released) return;
        try {
            if (!player.isPlaying() && !completed) {
                player.start();
                // Restarts the progress poll, which stops itself whenever it finds the player not
                // playing.
                scheduleProgressUpdate();
                notifyListener(NativeVideoViewListener::onVideoResume);
            }
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    public void setVideoMute(boolean isMute) {
        try {
            this.muted = isMute;
            applyVolume();
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    public void setVideoViewListener(NativeVideoViewListener listener) {
        try {
            this.listener = listener;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    public void show(ViewGroup root) {
        if (root == null || released) return;
        try {
            // Already attached to this root, so it is not removed and re-added.
            if (getParent() == root) return;
            // A View may have only one parent and addView throws if it already has one, so the
            // view is detached from any other parent first.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            root.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    public void startVideo() {
        if (released) return;
        try {
            if (player != null && !player.isPlaying()) {
                // Clearing completed lets playback start again after the end, which resumeVideo
                // does not allow.
                completed = false;
                player.start();
                scheduleProgressUpdate();
                notifyListener(NativeVideoViewListener::onVideoStart);
            }
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
            notifyVideoError(-1);
        }
    }

    public void stopVideo() {
        if (player == null || released) return;
        try {
            if (player.isPlaying()) {
                player.stop();
                notifyListener(NativeVideoViewListener::onVideoStop);
            }
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    /**
     * Reports the player's current playing state; false when there is no player or after destroy.
     */
    public boolean wasPlayingBeforePause() {
        if (player == null || released) return false;
        try {
            return player.isPlaying();
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
            return false;
        }
    }

    private void applyVolume() {
        if (player == null || released) return;
        try {
            // setVolume takes a 0 to 1 gain per channel, so muted gives 0 on both and otherwise
            // full volume.
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    // Scales the video to fit inside the view while keeping its aspect ratio, centred.
    private void updateVideoScale() {
        try {
            if (textureView == null || player == null) return;
            int videoWidth = player.getVideoWidth();
            int videoHeight = player.getVideoHeight();
            // Dimensions read 0 while the video size is unknown, so scaling is skipped instead of
            // dividing by zero.
            if (videoWidth <= 0 || videoHeight <= 0) return;
            Matrix matrix = new Matrix();
            int viewWidth = textureView.getWidth();
            int viewHeight = textureView.getHeight();
            // A view not yet laid out has zero size, so the transform waits for a real size.
            if (viewWidth <= 0 || viewHeight <= 0) return;
            float widthRatio = viewWidth / (float) videoWidth;
            float heightRatio = viewHeight / (float) videoHeight;
            // TextureView stretches the frame to fill the view; this first scale undoes the
            // stretch so the matrix works in the video's own pixel size.
            matrix.preScale((float) videoWidth / viewWidth, (float) videoHeight / viewHeight);
            // The smaller ratio wins so the whole frame fits. Example: a 1080x1920 view with a
            // 1920x1080 video gives widthRatio 0.5625 and heightRatio about 1.778, so the else
            // branch scales by 0.5625 and shifts down by (1920 - 607.5) / 2 = 656.25 pixels,
            // leaving equal bars above and below.
            if (widthRatio >= heightRatio) {
                matrix.preScale(heightRatio, heightRatio);
                // Centres the scaled frame horizontally, leaving equal bars left and right.
                matrix.postTranslate((viewWidth - videoWidth * heightRatio) / 2f, 0f);
            } else {
                matrix.preScale(widthRatio, widthRatio);
                matrix.postTranslate(0f, (viewHeight - videoHeight * widthRatio) / 2f);
            }
            textureView.setTransform(matrix);
            // Requests a redraw so the new transform shows without waiting for the next frame.
            textureView.postInvalidate();
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    private void scheduleProgressUpdate() {
        try {
            // Removing the previous runnable keeps a single poll chain alive when start or resume
            // is called repeatedly.
            if (progressRunnable != null) {
                removeCallbacks(progressRunnable);
            }
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (released || player == null) return;
                    try {
                        position = player.getCurrentPosition();
                        // Until duration is known the percentage is skipped, and because the
                        // repost sits inside this check the chain ends after that run.
                        if (duration > 0) {
                            // For example a position of 15000 ms in a 60000 ms video gives 0.25 *
                            // 100 = 25.
                            progress = (int) ((float) position / duration * 100f);
                            notifyListener(listener -> {
                                try {
                                    listener.onVideoProgress(progress);
                                } catch (Throwable error) {
                                    AdvistaCrashHandler.reportInstrumentedCatch(error);
                                }
                            });
                            // Reposting only while playing ends the chain on pause, stop or
                            // completion; resumeVideo and startVideo begin a new one.
                            if (player.isPlaying()) {
                                postDelayed(this, 1000);
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException(Tag, e);
                    }
                }
            };
            // The first tick runs one second after scheduling.
            postDelayed(progressRunnable, 1000);
        } catch (Throwable error) {
            AdvistaCrashHandler.reportInstrumentedCatch(error);
        }
    }

    private void notifyVideoError(int errorCode) {
        try {
            notifyListener(listener -> {
                try {
                    listener.onVideoError(errorCode);
                } catch (Throwable error) {
                    AdvistaCrashHandler.reportInstrumentedCatch(error);
                }
            });
        } catch (Throwable error) {
            AdvistaCrashHandler.reportInstrumentedCatch(error);
        }
    }

    private void notifyListener(VideoListenerCallback callback) {
        // Events raised after destroy or before a listener is set are dropped silently.
        if (released || listener == null) return;
        try {
            callback.dispatch(listener);
        } catch (Throwable e) {
            LogUtils.reportException(Tag, e);
        }
    }

    /**
     * Lets each event be passed as a method reference on NativeVideoViewListener, so
     * notifyListener holds the single released and null check.
     */
    @FunctionalInterface
    private interface VideoListenerCallback {
        void dispatch(NativeVideoViewListener listener);
    }
}
