package com.zenvero.advista.mob.ad.self;

import android.view.ViewGroup;

import com.zenvero.advista.log.LogUtils;

/**
 * Timeout task: removes the overlay and stops shake listening, but only if the overlay is attached
 * to the container. Otherwise it does nothing.
 */
class SelfRenderView$3 implements Runnable {
    public final SelfRenderView renderView;

    public SelfRenderView$3(SelfRenderView view) {
        renderView = view;
    }

    @Override
    public final void run() {
        try {
            if (!SelfRenderView.isReleased(this.renderView) && SelfRenderView.getContainerView(this.renderView) != null && SelfRenderView.getShakeView(this.renderView) != null && SelfRenderView.getShakeView(this.renderView).getParent() != null && SelfRenderView.getContainerView(this.renderView) instanceof ViewGroup) {
                ((ViewGroup) SelfRenderView.getContainerView(this.renderView)).removeView(SelfRenderView.getShakeView(this.renderView));
                // A null shakeView switches off isShakeEnabled and makes onSensorChanged ignore
                // events.
                this.renderView.shakeView = null;
                this.renderView.unregisterSensor();
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

    }
}
