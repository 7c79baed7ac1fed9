package com.zenvero.advista.mob.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The time limit of one load. It starts at creation; if the load has not finished within timeoutMs
 * the limit runs onTimeout once. getCompletion ends the load and tells whether that was in time.
 */
public final class AdLoadRequestController {
    public enum State {PENDING, COMPLETED, TIMED_OUT}

    public enum Completion {IN_TIME, TIMED_OUT, ALREADY_COMPLETED}

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final long startTime = SystemClock.elapsedRealtime();
    public final AtomicReference<State> state = new AtomicReference<>(State.PENDING);
    public final AtomicBoolean timeoutReported = new AtomicBoolean(false);
    private final Runnable timeoutTask;

    private AdLoadRequestController(Runnable onTimeout) {
        timeoutTask = () -> {
            if (state.compareAndSet(State.PENDING, State.TIMED_OUT)) {
                onTimeout.run();
            }
        };
    }

    public static AdLoadRequestController newController(int timeoutMs, Runnable onTimeout) {
        AdLoadRequestController controller = new AdLoadRequestController(onTimeout);
        HANDLER.postDelayed(controller.timeoutTask, timeoutMs);
        return controller;
    }

    public Completion getCompletion() {
        if (state.compareAndSet(State.PENDING, State.COMPLETED)) {
            HANDLER.removeCallbacks(timeoutTask);
            return Completion.IN_TIME;
        }
        return state.get() == State.TIMED_OUT ? Completion.TIMED_OUT : Completion.ALREADY_COMPLETED;
    }

    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    public boolean isFinished() {
        return state.get() != State.PENDING;
    }
}
