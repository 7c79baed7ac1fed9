/*
 * Posts tasks to the main looper's Handler, so they run on the UI thread in posting order after
 * the current message finishes. Each task runs under RunnableGuard, with any leftover throwable
 * reported to AdvistaCrashHandler.
 */
package com.zenvero.advista.tasksmanager;

import android.os.Handler;
import android.os.Looper;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.util.RunnableGuard;

import java.util.concurrent.Executor;

class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // A null task is ignored silently rather than posted.
        if (runnable == null) {
            return;
        }
        try {
            this.handler.post(() -> {
                try {
                    RunnableGuard.runSafely("MainThreadExecutor", runnable);
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
            });
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }
}
