/*
 * Keeps a list of listeners and walks it, either on the caller's thread or posted to a given
 * Handler, skipping null entries.
 */
package com.bytedance.live.common.interfaces;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseObserver<T> implements MonitorAble<T> {

    /**
     * Copy-on-write list: a traversal reads a snapshot, so a listener may add or remove listeners
     * during a callback without a ConcurrentModificationException.
     */
    protected CopyOnWriteArrayList<T> listenerList = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(T listener) {
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    @Override
    public void removeListener(T listener) {
        listenerList.remove(listener);
    }

    @Override
    public void clearListeners() {
        listenerList.clear();
    }


    public void traverseListener(Consumer<T> consumer) {
        for (T listener : listenerList) {
            if (listener == null) {
                continue;
            }
            consumer.accept(listener);
        }
    }

    public void traverseListenerByHandler(Handler handler, Consumer<T> consumer) {
        handler.post(() -> traverseListener(consumer));
    }

}
