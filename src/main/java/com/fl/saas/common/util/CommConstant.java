package com.fl.saas.common.util;

/** Log tags: "YdSDK-<group>-<class>" for a class, with the instance's hash for an object. */
public final class CommConstant {
    public static String getClassTag(String group, Class<?> clazz) {
        return "YdSDK-" + group + "-" + clazz.getSimpleName();
    }

    public static String getObjTag(Object obj) {
        return "YdSDK-" + obj.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }

    public static String getObjTag(String group, Object obj) {
        return "YdSDK-" + group + "-" + obj.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(obj));
    }
}
