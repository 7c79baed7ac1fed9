package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;

/** Hands each change on to every listener added. */
public class ObservableDataObserver<T> extends BaseObserver<ObservableDataListener<T>> implements ObservableDataListener<T> {
    @Override
    public void onDataChanged(T data, int propertyId) {
        traverseListener(listener -> listener.onDataChanged(data, propertyId));
    }
}
