/*
 * Callback handed the new value whenever a watched entry changes.
 */
package com.bytedance.live.common.data;

public interface DataListener {
    void onChange(Object data);
}
