/*
 * Keeps the coupon hint looping: when a cycle from AnimatorUtil.runCouponHandAnimation ends, it
 * posts the next cycle with the same views, sizes and scales. When a cycle is cancelled, it puts
 * the hand and ring back in their starting state. The loop goes on only while the host is a key in
 * AnimatorUtil.couponViews and is attached and not GONE. The posted runnable is recorded in
 * AnimatorUtil.pendingRunnables so clearCouponHints can withdraw it.
 */
package com.zenvero.advista.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvero.advista.AdvistaCrashHandler;

import java.util.WeakHashMap;

class CouponHandAnimationListener extends AnimatorListenerAdapter {
    /**
     * The host layout: the couponViews key checked before each cycle and the view the next cycle
     * is posted on.
     */
    public final View view;
    /**
     * The hand view. It may be null, and then only the ring is handled.
     */
    public final View hintView;
    /**
     * The offset the hand waits at between cycles, used on both axes.
     */
    public final float startTranslation;
    public final ConstraintLayout layout;
    /**
     * The ring view, whose alpha is cleared on cancel.
     */
    public final View targetView;
    public final int layoutWidth;
    public final int layoutHeight;
    public final float scaleX;
    public final float scaleY;

    public CouponHandAnimationListener(View view, View hintView, float startTranslation, ConstraintLayout layout, View targetView, int layoutWidth, int layoutHeight, float scaleX, float scaleY) {
        this.view = view;
        this.hintView = hintView;
        this.startTranslation = startTranslation;
        this.layout = layout;
        this.targetView = targetView;
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        try {
            if (this.hintView != null) {
                this.hintView.setTranslationX(this.startTranslation);
                this.hintView.setTranslationY(this.startTranslation);
            }
            if (this.targetView != null) {
                this.targetView.setAlpha(0.0f);
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        WeakHashMap couponViews = null;
        try {
            couponViews = AnimatorUtil.couponViews;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        try {
            // Only a registered host goes on. clearCouponHints removes the key before it cancels,
            // so its cancel ends the loop here.
            if (couponViews.containsKey(this.view)) {
                if (this.hintView != null && this.hintView.getVisibility() == View.VISIBLE) {
                    // Here the hand is repositioned only if it is VISIBLE, while the cancel path
                    // repositions any non-null hand.
                    this.hintView.setTranslationX(this.startTranslation);
                    this.hintView.setTranslationY(this.startTranslation);
                }
                final View view = this.view;
                final ConstraintLayout layout = this.layout;
                final View hintView = this.hintView;
                final View targetView = this.targetView;
                final int layoutWidth = this.layoutWidth;
                final int layoutHeight = this.layoutHeight;
                final float scaleX = this.scaleX;
                final float scaleY = this.scaleY;
                // Starts the next cycle as long as the hint is still registered and visible
                Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        WeakHashMap couponViews = null;
                        try {
                            couponViews = AnimatorUtil.couponViews;
                        } catch (Throwable th) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                        }
                        try {
                            // Checked again when the runnable runs, because the hint may have been
                            // cleared, or the host detached or set GONE, in the meantime.
                            if (couponViews.containsKey(view)) {
                                boolean isVisibleAttached = false;
                                try {
                                    isVisibleAttached = AnimatorUtil.isVisibleAttached(view);
                                } catch (Throwable th) {
                                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                                }
                                if (isVisibleAttached) {
                                    try {
                                        AnimatorUtil.runCouponHandAnimation(view, layout, hintView, targetView, layoutWidth, layoutHeight, scaleX, scaleY);
                                    } catch (Throwable th) {
                                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                        }
                    }
                };
                // Recorded before posting so clearCouponHints can take it off the queue if it has
                // not run yet.
                AnimatorUtil.pendingRunnables.put(this.view, runnable);
                this.view.post(runnable);
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }
}
