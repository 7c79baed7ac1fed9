package com.zenvero.advista.mob.ad.self;

import android.view.MotionEvent;
import android.view.View;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.view.ClickOptimizeProxy;
import com.zenvero.advista.mob.view.TouchGestureState;

/**
 * Touch listener on the first click view. It reports container-relative coordinates and can
 * suppress the click of a cancelled gesture.
 */
class SelfRenderView$7 implements View.OnTouchListener {
    public final SelfRenderView renderView;

    public SelfRenderView$7(SelfRenderView view) {
        renderView = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!SelfRenderView.isReleased(this.renderView) && this.renderView.ad != null) {
            try {
                float x = event.getX();
                float y = event.getY();
                // Report coordinates relative to the container rather than to the touched view
                if (SelfRenderView.getContainerView(this.renderView) != null) {
                    int[] location = new int[2];
                    SelfRenderView.getContainerView(this.renderView).getLocationInWindow(location);
                    x = event.getRawX() - (float) location[0];
                    y = event.getRawY() - (float) location[1];
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        SelfRenderView outer = this.renderView;
                        TouchGestureState state = null;

                        try {
                            state = outer.touchState;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }

                        // touchState receives view-local coordinates, while the ad receives the
                        // container-relative ones computed above.
                        state.onTouchDown(event.getX(), event.getY());
                        this.renderView.ad.onTouchDown((int) x, (int) y);
                        if (this.renderView.ad.shouldTriggerTouchMisClick()) {
                            outer = this.renderView;
                            AdDataProxy proxy = null;

                            try {
                                proxy = outer.adData;
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }

                            // onAdViewTouchDown runs only when both the ad's own check and
                            // ClickOptimizeProxy eligibility for this ad data pass.
                            if (ClickOptimizeProxy.isOptimizeEligible(proxy)) {
                                this.renderView.ad.onAdViewTouchDown();
                            }
                        }

                        // Returning false on DOWN lets the view's own touch handling run, so its
                        // click listener can still fire on UP.
                        return false;
                    case MotionEvent.ACTION_UP:
                        this.renderView.ad.onTouchUp((int) x, (int) y);
                        outer = this.renderView;
                        state = null;

                        try {
                            state = outer.touchState;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }

                        // Returning true on UP skips the view's own handling, so a cancelled
                        // gesture never reaches onClicked. Otherwise control falls through to
                        // return false and the click proceeds.
                        if (state.isCancelled()) {
                            return true;
                        }
                    default:
                }
            } catch (Throwable ex) {
                LogUtils.reportException("SelfRenderView", ex);
            }

            return false;
        } else {
            return false;
        }
    }
}
