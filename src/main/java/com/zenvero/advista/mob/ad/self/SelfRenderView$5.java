package com.zenvero.advista.mob.ad.self;

import android.view.MotionEvent;
import android.view.View;

import com.zenvero.advista.AdvistaCrashHandler;

/**
 * Container listener for click region 1. It delegates to onTouchEvent and returns its result, so
 * the gesture is consumed while the view is active.
 */
class SelfRenderView$5 implements View.OnTouchListener {
    public final SelfRenderView renderView;

    public SelfRenderView$5(SelfRenderView view) {
        renderView = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            return this.renderView.onTouchEvent(event);
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return false;
        }
    }
}
