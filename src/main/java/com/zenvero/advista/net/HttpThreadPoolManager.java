package com.zenvero.advista.net;

import com.zenvero.advista.AdvistaCrashHandler;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool the HTTP clients run their requests on. A task that reports failure is run again
 * up to its retry count, with a growing pause; after the last failure its callback hears of it.
 */
public final class HttpThreadPoolManager {
    private static final HttpThreadPoolManager INSTANCE = new HttpThreadPoolManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "advista-http");
        thread.setDaemon(true);
        return thread;
    });

    public static HttpThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void submit(final AbstractHttpTask task, final int retries) {
        executor.execute(() -> {
            for (int attempt = 0; ; attempt++) {
                boolean ok;
                try {
                    ok = task.execute();
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                    ok = false;
                }
                if (ok) {
                    return;
                }
                if (attempt >= retries) {
                    task.callback.onFailure(new IOException("request failed after " + (attempt + 1) + " attempts"));
                    return;
                }
                task.callback.onRetry(attempt + 1, retries);
                try {
                    Thread.sleep(500L * (attempt + 1));
                } catch (InterruptedException e) {
                    task.callback.onFailure(e);
                    return;
                }
            }
        });
    }

    public interface HttpTaskCallback {
        void onFailure(Exception e);

        void onRetry(int attempt, int maxRetries);
    }

    public abstract static class AbstractHttpTask {
        final HttpTaskCallback callback;

        public AbstractHttpTask(HttpTaskCallback callback) {
            this.callback = callback;
        }

        /** One attempt; true when it succeeded. */
        public abstract boolean execute();
    }
}
