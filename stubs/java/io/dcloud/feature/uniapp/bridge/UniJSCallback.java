// Stand-in for the DCloud uni-app runtime (not served): a JS callback handed to a module method.
// invoke answers once; invokeAndKeepAlive may be called again.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
