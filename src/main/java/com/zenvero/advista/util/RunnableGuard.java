/*
 * Wraps tasks so that a Throwable raised while they run is reported instead of escaping to the
 * posting thread. safeRunnable builds a wrapper around runSafely, and the post helpers hand that
 * wrapper to a Handler or View. A null target or task is ignored, and exceptions from posting
 * itself go to AdvistaCrashHandler.
 */
package com.zenvero.advista.util;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;

/**
 * 统一收敛 Handler 与 View 的 post/postDelayed 的 Runnable 执行防护：{@code run()} 外包 {@link Throwable} 捕获，避免任务已入队但执行阶段崩溃向上蔓延。
 */
public abstract class RunnableGuard {

    /**
     * {@link Handler#post(Runnable)} 的安全封装；{@code tag} 作为异常日志标签。
     */
    public static void postSafely(@Nullable Handler handler, @NonNull String tag, @Nullable Runnable runnable) {
        if (handler == null || runnable == null) {
            return;
        }
        try {
            // Wrapping happens at post time, so tag is captured now and used if the task later
            // fails.
            handler.post(safeRunnable(tag, runnable));
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * 执行 Runnable，吞掉异常并上报；{@code tag} 为空时使用默认标签。
     */
    public static void runSafely(@Nullable String tag, @Nullable Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            runnable.run();
        } catch (Throwable t) {
            if (tag == null) {
                tag = "RunnableGuard";
            }
            // The exception is only reported and not rethrown, so the Handler or View queue goes
            // on with later tasks.
            LogUtils.reportException(tag, t);
        }
    }

    /**
     * 将 Runnable 包装为执行时自带异常防护的 Runnable。
     */
    public static Runnable safeRunnable(@Nullable String tag, @Nullable Runnable runnable) {
        try {
            // The inner catch takes failures from runSafely's own reporting and sends them to
            // AdvistaCrashHandler instead of out of the wrapper.
            return () -> {
                try {
                    runSafely(tag, runnable);
                } catch (Throwable ignored) {
                    AdvistaCrashHandler.reportInstrumentedCatch(ignored);
                }
            };
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * {@link View#post(Runnable)} 的安全封装。
     */
    public static void postViewSafely(@Nullable View view, @NonNull String tag, @Nullable Runnable runnable) {
        if (view == null || runnable == null) {
            return;
        }
        try {
            view.post(safeRunnable(tag, runnable));
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * {@link View#postDelayed(Runnable, long)} 的安全封装。
     */
    public static void postViewDelayedSafely(
            @Nullable View view,
            @NonNull String tag,
            @Nullable Runnable runnable,
            long delayMillis) {
        if (view == null || runnable == null) {
            return;
        }
        try {
            view.postDelayed(safeRunnable(tag, runnable), delayMillis);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
