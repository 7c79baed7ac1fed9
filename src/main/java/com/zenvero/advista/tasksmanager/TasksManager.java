/*
 * Process-wide holder of a background executor. runInBackground hands every task to one
 * BackgroundThreadExecutor, so tasks from all callers share a single worker thread and run in
 * submission order.
 */
package com.zenvero.advista.tasksmanager;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;

public class TasksManager {
    public final BackgroundThreadExecutor backgroundExecutor;

    /**
     * The nested holder class creates the singleton the first time getInstance touches it, and
     * class initialization makes that creation happen once across threads.
     */
    public abstract static class TasksManagerWrapper {
        public static final TasksManager instance = new TasksManager();
    }

    public static TasksManager getInstance() {
        try {
            return TasksManagerWrapper.instance;
        } catch (Throwable th) {
            try {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
                return null;
            } catch (Throwable th2) {
                AdvistaCrashHandler.reportInstrumentedCatch(th2);
                return null;
            }
        }
    }

    private TasksManager() {
        new MainThreadExecutor();
        this.backgroundExecutor = new BackgroundThreadExecutor();
    }

    public final void runInBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            this.backgroundExecutor.execute(() -> {
                // Exceptions thrown by the task are logged through LogUtils here, so the
                // executor's own guard only sees failures from this logging.
                try {
                    runnable.run();
                } catch (Throwable th) {
                    LogUtils.reportException("TasksManager", th);
                }
            });
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

}
