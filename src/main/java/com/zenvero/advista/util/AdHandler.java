/*
 * A main-looper Handler that wraps each posted Runnable, so the runnable's exceptions are reported
 * through LogUtils instead of reaching the looper. It remembers the wrapper for each caller
 * runnable, so callers can cancel with the object they posted. Plain messages are delivered only
 * while the weakly held Context still exists and, for an Activity, while SdkGuard reports it
 * alive.
 */
package com.zenvero.advista.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class AdHandler extends Handler {
    /**
     * Weak so that a pending message does not keep the Context, such as an Activity, from being
     * collected.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Maps each caller's runnable to the wrapper actually posted. An entry is dropped when its
     * wrapper runs or when the runnable is removed through removeCallbacksSafely.
     */
    public final WeakHashMap<Runnable, Runnable> pendingRunnables = new WeakHashMap<>();

    public AdHandler(Context context) {
        super(Looper.getMainLooper());
        this.contextRef = new WeakReference<>(context);
    }

    public final void postDelayedSafely(Runnable runnable, long delayMillis) {
        try {
            Runnable wrappedRunnable = wrapRunnable(runnable);
            if (wrappedRunnable == null) {
                return;
            }
            super.postDelayed(wrappedRunnable, delayMillis);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    public final void postSafely(Runnable runnable) {
        try {
            Runnable wrappedRunnable = wrapRunnable(runnable);
            if (wrappedRunnable == null) {
                return;
            }
            super.post(wrappedRunnable);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    public final void removeCallbacksSafely(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            // With no mapping, the runnable itself is removed, which covers runnables posted
            // directly through post.
            Runnable target = this.pendingRunnables.remove(runnable);
            if (target == null) {
                target = runnable;
            }
            super.removeCallbacks(target);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    public final Runnable wrapRunnable(Runnable runnable) {
        if (runnable == null) {
            return null;
        }
        try {
            Runnable guarded = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The identity check matters when a runnable is posted twice. The earlier
                        // wrapper runs, sees the newer wrapper mapped, and leaves that entry for
                        // the later post to clean up or cancel.
                        if (pendingRunnables.get(runnable) == this) {
                            pendingRunnables.remove(runnable);
                        }
                        runnable.run();
                    } catch (Throwable th) {
                        LogUtils.reportException("AdHandler", th);
                    }
                }
            };
            // A second call for the same runnable overwrites this entry, so only the newest
            // wrapper can be cancelled through removeCallbacksSafely.
            this.pendingRunnables.put(runnable, guarded);
            return guarded;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Runnables posted by the methods above run from dispatchMessage and never pass through here,
     * so the liveness gate applies only to plain messages.
     */
    @Override
    public final void handleMessage(Message msg) {
        try {
            Context ctx = contextRef.get();
            if (ctx != null) {
                boolean shouldProcess = true;
                try {
                    if (ctx instanceof Activity) {
                        shouldProcess = SdkGuard.isAlive((Activity) ctx);
                    }
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                    shouldProcess = false;
                }
                if (shouldProcess) {
                    super.handleMessage(msg);
                }
            }
        } catch (Throwable th) {
            LogUtils.reportException("AdHandler", th);
        }
    }
}
