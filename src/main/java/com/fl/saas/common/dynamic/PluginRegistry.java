package com.fl.saas.common.dynamic;

import java.util.concurrent.ConcurrentHashMap;

/** The loaded plugins by type key. */
public final class PluginRegistry {
    private static final ConcurrentHashMap<Integer, PluginHandle> HANDLES = new ConcurrentHashMap<>();

    public static PluginHandle get(int key) {
        return HANDLES.get(key);
    }

    static void put(int key, PluginHandle handle) {
        HANDLES.put(key, handle);
    }

    public static void clear() {
        HANDLES.clear();
    }
}
