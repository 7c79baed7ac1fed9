/*
 * Callback that accepts two values of independent types together.
 */
package com.bytedance.live.common.interfaces;

public interface TwoArgsConsumer<T, K> {
    void accept(T t, K k);
}
