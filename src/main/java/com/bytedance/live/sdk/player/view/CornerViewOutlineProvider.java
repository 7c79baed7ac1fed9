package com.bytedance.live.sdk.player.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a view's corners (with setClipToOutline) by the given radius in pixels.
 */
public class CornerViewOutlineProvider extends ViewOutlineProvider {

    private final float mRadius;

    public CornerViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
    }
}
