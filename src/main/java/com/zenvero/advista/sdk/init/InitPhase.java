package com.zenvero.advista.sdk.init;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One init run: proceed() moves on from the OAID step to the server step, complete() ends the run.
 * Each happens once, however often it is called.
 */
public final class InitPhase {
    private final Runnable next;
    private final Runnable done;
    private final AtomicBoolean proceeded = new AtomicBoolean();
    private final AtomicBoolean completed = new AtomicBoolean();

    public InitPhase(Runnable next, Runnable done) {
        this.next = next;
        this.done = done;
    }

    public void proceed() {
        if (proceeded.compareAndSet(false, true)) {
            next.run();
        }
    }

    public void complete() {
        if (completed.compareAndSet(false, true)) {
            done.run();
        }
    }
}
