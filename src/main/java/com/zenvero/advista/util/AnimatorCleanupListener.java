/*
 * Drops a view's entry from AnimatorUtil.animators once the animator it was attached with ends or
 * is cancelled, so the map stops pointing at a finished animator. AnimatorUtil.attachAnimator adds
 * one of these to every animator it tracks.
 */
package com.zenvero.advista.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zenvero.advista.AdvistaCrashHandler;

import java.util.WeakHashMap;

class AnimatorCleanupListener extends AnimatorListenerAdapter {
    /**
     * The map key to remove, held by a plain reference for as long as the animator keeps this
     * listener.
     */
    public final View view;

    public AnimatorCleanupListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        WeakHashMap animators = null;
        try {
            animators = AnimatorUtil.animators;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        try {
            // Removes by view, so the entry goes whichever animator is mapped to that view at this
            // moment.
            animators.remove(this.view);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        WeakHashMap animators = null;
        try {
            animators = AnimatorUtil.animators;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        try {
            animators.remove(this.view);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }
}
