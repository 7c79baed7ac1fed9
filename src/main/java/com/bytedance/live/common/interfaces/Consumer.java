/*
 * Callback taking one listener, used by the BaseObserver traversal methods.
 */
package com.bytedance.live.common.interfaces;

public interface Consumer<T> {
    void accept(T listener);
}
