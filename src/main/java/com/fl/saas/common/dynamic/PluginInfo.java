package com.fl.saas.common.dynamic;

/** A plugin stored on the device: its type key, version, file and the file's MD5. */
public class PluginInfo {
    public int key;
    public String version;
    public String md5;
    public String pkgPath;
}
