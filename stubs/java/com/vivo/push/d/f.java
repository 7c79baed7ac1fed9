// Stand-in for the closed vivo push SDK (not served): hands the answer to a delayed guide
// request (e) to the caller's listener.
package com.vivo.push.d;

final class f implements com.vivo.push.restructure.request.c {
    private final e task;

    f(e task) {
        this.task = task;
    }

    @Override
    public void a(int code) {
        task.callback.onStateChanged(code);
    }
}
