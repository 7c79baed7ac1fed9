/*
 * Runs submitted tasks one after another on a single dedicated HandlerThread, which is started in
 * the constructor and kept for the object's life. Each task is wrapped so that RunnableGuard runs
 * it, and anything that still escapes goes to AdvistaCrashHandler instead of ending the thread.
 */
package com.zenvero.advista.tasksmanager;

import android.os.Handler;
import android.os.HandlerThread;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.util.RunnableGuard;

import java.util.concurrent.Executor;

public class BackgroundThreadExecutor implements Executor {
    /**
     * Public and writable. While it is false, execute drops every task without running or
     * reporting it.
     */
    public boolean started = false;
    public final Handler handler;

    public BackgroundThreadExecutor() {
        HandlerThread handlerThread = new HandlerThread("BackgroundThread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.started = true;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        try {
            if (this.started && runnable != null && this.handler != null) {
                this.handler.post(() -> {
                    try {
                        RunnableGuard.runSafely("BackgroundThreadExecutor", runnable);
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                });
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }
}
