package com.zenvero.advista.mob.ad.self;

import android.view.MotionEvent;
import android.view.View;

import com.zenvero.advista.AdvistaCrashHandler;

/**
 * Passive container listener for other click regions. It reports down and up coordinates and
 * always returns false, so children and click listeners still get the gesture.
 */
class SelfRenderView$6 implements View.OnTouchListener {
    public final SelfRenderView renderView;

    public SelfRenderView$6(SelfRenderView view) {
        renderView = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            if (!SelfRenderView.isReleased(this.renderView) && this.renderView.ad != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.renderView.ad.onTouchDown((int) event.getX(), (int) event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        this.renderView.ad.onTouchUp((int) event.getX(), (int) event.getY());
                }
            }

            return false;
        } catch (Throwable ex) {
            AdvistaCrashHandler.reportInstrumentedCatch(ex);
            return false;
        }
    }
}
