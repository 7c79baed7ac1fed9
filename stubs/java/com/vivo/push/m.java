// Stand-in for the closed vivo push SDK (not served): its call-rate limiter.
package com.vivo.push;

import android.os.SystemClock;

public final class m {
    /** The shortest gap between two guide requests. */
    static final long MIN_INTERVAL_MS = 2000L;

    private static final m INSTANCE = new m();

    public static m a() {
        return INSTANCE;
    }

    /** True when no request was made yet (0) or the last one is at least MIN_INTERVAL_MS old. */
    public static boolean a(long lastTime) {
        return lastTime == 0 || SystemClock.elapsedRealtime() - lastTime >= MIN_INTERVAL_MS;
    }
}
