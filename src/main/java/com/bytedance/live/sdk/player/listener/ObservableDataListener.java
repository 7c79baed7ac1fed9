package com.bytedance.live.sdk.player.listener;

/** Told when an observable model changes; propertyId says which property (a BR id or an event code). */
public interface ObservableDataListener<T> {
    void onDataChanged(T data, int propertyId);
}
