package com.fl.saas.common.dynamic;

/** A loaded plugin: its class loader and, once made, its entry object. */
public class PluginHandle {
    public final ClassLoader classLoader;
    public volatile Object entryInstance;

    public PluginHandle(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}
