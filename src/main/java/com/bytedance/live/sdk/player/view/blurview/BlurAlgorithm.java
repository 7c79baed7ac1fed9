package com.bytedance.live.sdk.player.view.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * How a BlurView blurs the snapshot of the content behind it.
 */
public interface BlurAlgorithm {

    /**
     * Blurs the bitmap with the radius and returns the result (may be the same bitmap).
     */
    Bitmap blur(Bitmap bitmap, float radius);

    /**
     * Draws the blurred bitmap into the view's canvas.
     */
    void render(Canvas canvas, Bitmap bitmap);

    void destroy();
}
