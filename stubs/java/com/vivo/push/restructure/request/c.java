// Stand-in for the closed vivo push SDK (not served): the answer of a request to the push service.
package com.vivo.push.restructure.request;

public interface c {
    void a(int code);
}
