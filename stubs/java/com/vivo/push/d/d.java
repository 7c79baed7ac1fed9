// Stand-in for the closed vivo push SDK (not served): hands the answer to an immediate guide
// request (c) to the caller's listener.
package com.vivo.push.d;

final class d implements com.vivo.push.restructure.request.c {
    private final c task;

    d(c task) {
        this.task = task;
    }

    @Override
    public void a(int code) {
        task.callback.onStateChanged(code);
    }
}
