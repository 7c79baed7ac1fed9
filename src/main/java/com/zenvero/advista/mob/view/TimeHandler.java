package com.zenvero.advista.mob.view;

import android.view.View;

import com.zenvero.advista.util.RunnableGuard;

/** Delayed tasks of an ad view, run on the view's thread and dropped with the view. */
public final class TimeHandler {
    private final View view;

    public TimeHandler(View view) {
        this.view = view;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        RunnableGuard.postViewDelayedSafely(view, "TimeHandler", runnable, delayMillis);
    }
}
