package com.bytedance.live.sdk.player.view.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * FrameLayout whose background is a blurred snapshot of the root view behind it. The snapshot is
 * taken at a quarter of the size, blurred by the algorithm and drawn scaled up; with auto update
 * off it is taken once after setup.
 */
public class BlurView extends FrameLayout {

    private static final float SCALE = 0.25f;

    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private float radius;
    private boolean blurEnabled = true;
    private boolean autoUpdate = true;
    private boolean snapshotting;
    private Bitmap blurred;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (autoUpdate) {
            updateBlur();
        }
        return true;
    };

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView, float radius) {
        return setupWith(rootView, Build.VERSION.SDK_INT >= 31 ? new RenderEffectBlur() : new RenderScriptBlur(getContext()), radius);
    }

    public BlurView setupWith(ViewGroup rootView, BlurAlgorithm algorithm, float radius) {
        if (this.algorithm != null) {
            this.algorithm.destroy();
        }
        this.rootView = rootView;
        this.algorithm = algorithm;
        this.radius = radius;
        blurred = null;
        invalidate();
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    public BlurView setBlurAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        return this;
    }

    private void updateBlur() {
        if (rootView == null || algorithm == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = Math.max(1, (int) (getWidth() * SCALE));
        int h = Math.max(1, (int) (getHeight() * SCALE));
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        rootView.getLocationOnScreen(rootLocation);
        getLocationOnScreen(location);
        Canvas canvas = new Canvas(blurred);
        canvas.scale(SCALE, SCALE);
        canvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        snapshotting = true;
        try {
            rootView.draw(canvas);
        } finally {
            snapshotting = false;
        }
        blurred = algorithm.blur(blurred, radius);
    }

    @Override
    public void draw(Canvas canvas) {
        if (snapshotting) {
            return;
        }
        if (blurEnabled && algorithm != null) {
            if (blurred == null) {
                updateBlur();
            }
            if (blurred != null) {
                canvas.save();
                canvas.scale(1 / SCALE, 1 / SCALE);
                algorithm.render(canvas, blurred);
                canvas.restore();
            }
        }
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }
}
