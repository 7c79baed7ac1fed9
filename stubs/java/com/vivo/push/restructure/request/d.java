// Stand-in for the closed vivo push SDK (not served): sends requests to the vivo push system
// service. That service doesn't exist here, so no answer ever comes: each request ends when its
// time limit runs out, with CODE_TIMEOUT.
package com.vivo.push.restructure.request;

import android.os.Handler;
import android.os.Looper;

public final class d {
    /** The stand-in's own code for a request the push service didn't answer in time. */
    public static final int CODE_TIMEOUT = 8102;

    private static final d INSTANCE = new d();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static d a() {
        return INSTANCE;
    }

    public void a(b<?> request) {
        handler.postDelayed(() -> request.callback.a(CODE_TIMEOUT), request.timeoutMillis);
    }
}
