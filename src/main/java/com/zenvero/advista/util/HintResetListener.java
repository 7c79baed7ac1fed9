/*
 * Snaps a view back to zero translation on both axes when the animator it listens to ends.
 * AnimatorUtil.buildSlideInAnimator adds it to the hand's slide-in set.
 */
package com.zenvero.advista.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zenvero.advista.AdvistaCrashHandler;

class HintResetListener extends AnimatorListenerAdapter {
    public final View view;

    public HintResetListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        try {
            this.view.setTranslationX(0.0f);
            this.view.setTranslationY(0.0f);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }
}
