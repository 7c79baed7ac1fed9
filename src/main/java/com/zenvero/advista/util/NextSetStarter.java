/*
 * Chains animator sets: when the set it listens to ends, it starts the set it holds.
 * AnimatorUtil.startScalePulse uses it to scale the second view in after the first.
 */
package com.zenvero.advista.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.zenvero.advista.AdvistaCrashHandler;

class NextSetStarter extends AnimatorListenerAdapter {
    public final AnimatorSet nextSet;

    public NextSetStarter(AnimatorSet animatorSet) {
        this.nextSet = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        try {
            super.onAnimationEnd(animation);
            this.nextSet.start();
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }
}
