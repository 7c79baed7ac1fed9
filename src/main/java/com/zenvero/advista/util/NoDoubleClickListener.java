package com.zenvero.advista.util;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets through one click per second. */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000L;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onNoDoubleClick();
        }
    }

    public abstract void onNoDoubleClick();
}
