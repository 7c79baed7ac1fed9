/*
 * Holds one watched value and its listeners: a new listener is called at once with the current
 * value, and all of them are called again when setData changes it; listeners that refused null are
 * skipped while the value is null.
 */
package com.bytedance.live.common.data;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class MonitorData {
    public List<ListenerWrapper> changeListeners;
    public Object data;

    public MonitorData() {
    }

    public MonitorData(Object data) {
        this.data = data;
    }

    public void addListener(@NonNull DataListener listener, boolean isNullable) {
        if (changeListeners ==  null) {
            changeListeners = new ArrayList<>();
        }
        // Listeners are matched by equals, so adding the same one twice neither calls it nor
        // stores it again.
        if (!isContained(listener)) {
            if (isNullable || data != null) {
                listener.onChange(data);
            }
            changeListeners.add(new ListenerWrapper(listener, isNullable));
        }
    }

    public void setData(Object data) {
        boolean shouldSend = false;
        // Examples: null to 5 or 5 to 6 notify, 5 to an equal 5 does not, and null to null does
        // not.
        if ((this.data == null && data != null) || (this.data != null && !this.data.equals(data))) {
            shouldSend = true;
        }
        this.data = data;
        if (shouldSend) {
            notifyAllListeners();
        }
    }

    private boolean isContained(DataListener listener) {
        if (changeListeners == null) {
            return false;
        }
        for (int i = 0; i < changeListeners.size(); i++) {
            if (changeListeners.get(i).listener.equals(listener)) {
                return true;
            }
        }
        return false;
    }

    private void notifyAllListeners() {
        if (changeListeners != null) {
            for (ListenerWrapper listener : changeListeners) {
                if (listener.isNullable || data != null) {
                    listener.listener.onChange(data);
                }
            }
        }
    }

}
