/*
 * Cancels a view's tracked animation and resets its transforms when the view leaves its window.
 * AnimatorUtil.attachAnimator installs one per view, and cancelAnimations removes it again.
 */
package com.zenvero.advista.util;

import android.view.View;

import com.zenvero.advista.AdvistaCrashHandler;

class AnimatorDetachListener implements View.OnAttachStateChangeListener {
    public AnimatorDetachListener() {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        try {
            AnimatorUtil.cancelAnimations(view);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }
}
