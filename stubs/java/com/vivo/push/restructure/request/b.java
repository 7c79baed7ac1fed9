// Stand-in for the closed vivo push SDK (not served): a request to the push service with its
// callback and time limit.
package com.vivo.push.restructure.request;

public final class b<T> {
    final T body;
    final c callback;
    final long timeoutMillis;

    public b(T body, c callback, long timeoutMillis) {
        this.body = body;
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
    }
}
