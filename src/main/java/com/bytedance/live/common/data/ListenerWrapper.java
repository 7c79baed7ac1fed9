/*
 * Pairs a listener with whether it should also be called when the value is null.
 */
package com.bytedance.live.common.data;

public class ListenerWrapper {
    DataListener listener;
    boolean isNullable;

    public ListenerWrapper(DataListener listener, boolean isNullable) {
        this.isNullable = isNullable;
        this.listener = listener;
    }
}
