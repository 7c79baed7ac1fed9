/*
 * Contract for adding, removing and clearing listeners; BaseObserver implements it.
 */
package com.bytedance.live.common.interfaces;

/**
 * Observer 观察者模式接口
 */
public interface MonitorAble<T> {
    void addListener(T listener);

    void removeListener(T listener);

    void clearListeners();
}
