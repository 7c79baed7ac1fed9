/*
 * Sizes a video display view inside a FrameLayout container according to one of five modes. Each
 * setter stores its value and calls apply. Once both a display view and a player are set, apply
 * replaces any pending run with one posted for the next animation frame, so several setters in a
 * row cause only one pass. That pass computes a width and height from the container size and the
 * video aspect ratio, then centers the view with those layout params.
 */
package com.bytedance.live.sdk.player.view;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.player.FusionPlayer;

public class DisplayMode {
    // The display view keeps the size of the container.
    public static final int DISPLAY_MODE_DEFAULT = 0;

    // The display view fills the container width; the height follows the video aspect ratio.
    public static final int DISPLAY_MODE_ASPECT_FILL_X = 1;
    // The display view fills the container height; the width follows the video aspect ratio.
    public static final int DISPLAY_MODE_ASPECT_FILL_Y = 2;
    // The whole video is shown inside the container, keeping its aspect ratio.
    public static final int DISPLAY_MODE_ASPECT_FIT = 3;
    // The video covers the container, keeping its aspect ratio; the overflow is cut off.
    public static final int DISPLAY_MODE_ASPECT_FILL = 4;

    /**
     * Kept as one instance so removeCallbacks can find and drop the earlier post.
     */
    private final Runnable applyDisplayMode = new Runnable() {
        @Override
        public void run() {
            applyDisplayMode();
        }
    };
    private FusionPlayer player;
    private FrameLayout containerView;
    private View displayView;
    private int videoWidth;
    private int videoHeight;
    // displayMode 同一时刻只能进行一个模式
    private int displayMode = DISPLAY_MODE_DEFAULT;

    public void setPlayer(FusionPlayer player) {
        this.player = player;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        apply();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        apply();
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setContainerView(FrameLayout containerView) {
        this.containerView = containerView;
        apply();
    }

    public void setDisplayView(View displayView) {
        this.displayView = displayView;
        apply();
    }

    public void apply() {
        View displayView = this.displayView;
        if (displayView == null) {
            return;
        }

        FusionPlayer player = this.player;
        if (player == null) {
            return;
        }

        // Dropping the pending run before posting keeps at most one run queued.
        displayView.removeCallbacks(applyDisplayMode);
        displayView.postOnAnimation(applyDisplayMode);
    }

    private void applyDisplayMode() {
        FrameLayout containerView = this.containerView;
        if (containerView == null) {
            return;
        }

        int containerWidth = containerView.getWidth();
        int containerHeight = containerView.getHeight();

        View displayView = this.displayView;
        if (displayView == null) {
            return;
        }

        // 按照 displayMode 进行适配
        int displayMode = this.displayMode;
        int videoWidth = this.videoWidth;
        int videoHeight = this.videoHeight;
        // The video size must be known. Zero or negative sizes leave the layout unchanged.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        float videoAspectRatio = (float) videoWidth / (float) videoHeight;
        // For a 1920x1080 video in a 1080x1920 container, the video ratio is about 1.78 and the
        // view ratio is 0.5625.
        float viewAspectRatio = (float) containerWidth / (float) containerHeight;
        switch (displayMode) {
            case DISPLAY_MODE_DEFAULT:
                // do nothing
                break;
            case DISPLAY_MODE_ASPECT_FILL_X: {
                // The width is kept and the height is derived from it. A 1080-wide container with
                // a 16:9 video gives a height of 607.
                containerHeight = (int) ((float) containerWidth / videoAspectRatio);
                break;
            }
            case DISPLAY_MODE_ASPECT_FILL_Y: {
                containerWidth = (int) ((float) containerHeight * videoAspectRatio);
                break;
            }
            // With the example ratios, the video is wider than the view, so the width stays 1080
            // and the height becomes 607, leaving bands above and below.
            case DISPLAY_MODE_ASPECT_FIT: {
                // = AVLayerVideoGravityResizeAspect
                if (videoAspectRatio < viewAspectRatio) {
                    containerWidth = (int) ((float) containerHeight * videoAspectRatio);
                } else {
                    containerHeight = (int) ((float) containerWidth / videoAspectRatio);
                }
                break;
            }
            // With the same ratios the width grows to 3413 and the height stays 1920. The centered
            // view then overflows the container on both sides.
            case DISPLAY_MODE_ASPECT_FILL: {
                if (videoAspectRatio >= viewAspectRatio) {
                    // expand width
                    containerWidth = (int) ((float) containerHeight * videoAspectRatio);
                } else {
                    // expand height
                    containerHeight = (int) ((float) containerWidth / videoAspectRatio);
                }
                break;
            }
            default:
                // An invalid mode passes setDisplayMode without error. It throws here, inside the
                // posted run on the UI thread.
                throw new IllegalArgumentException("unknown displayMode = " + displayMode);
        }

        // Expects FrameLayout params. A view without layout params is left as it is.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) displayView.getLayoutParams();
        if (params == null) {
            return;
        }

        // When nothing changed, requestLayout is skipped, so repeated applies cause no extra
        // layout passes.
        if (params.height == containerHeight
                && params.width == containerWidth
                && params.gravity == Gravity.CENTER) {
            return;
        }
        params.gravity = Gravity.CENTER;
        params.width = containerWidth;
        params.height = containerHeight;
        displayView.requestLayout();
    }

}
