/*
 * Calls methods by reflection inside a loaded plugin, which is looked up in PluginRegistry by an
 * int key. invoke targets either the plugin's entry instance or a class loaded by the plugin's
 * class loader. It resolves a public method by name and parameter types through a shared cache and
 * wraps the value or any failure in a DynamicCallResult instead of throwing. clearMethodCache
 * empties the cache; DynamicManager.clear calls it when plugins are wiped.
 */
package com.fl.saas.common.dynamic;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 返回值必须在 host 内可用，否则 valueAs 返回 null。
 */
public final class DynamicCallBridge {

    private final static String TAG = "DynamicCallBridge";

    /**
     * Thread-safe map whose entries live until cleared. For key 3, class a.B, method run and types
     * {String, int}, the cache key is "3|a.B|run|java.lang.String;int;".
     */
    private static final ConcurrentHashMap<String, Method> METHOD_CACHE = new ConcurrentHashMap<>();

    private DynamicCallBridge() {
    }

    public static void clearMethodCache() {
        METHOD_CACHE.clear();
    }

    /**
     * @param key            已加载插件 key
     * @param className      null 或空串表示入口 {@link PluginHandle#entryInstance}
     * @param methodName     方法名
     * @param parameterTypes 形参类型；无参传 null 或 new Class[0]
     * @param args           实参
     */
    public static DynamicCallResult invoke(int key, String className, String methodName,
                                           Class<?>[] parameterTypes, Object... args) {
        // The checks run in order: an empty method name gives CODE_NO_METHOD, then a missing
        // handle or class loader gives CODE_NOT_READY.
        if (TextUtils.isEmpty(methodName)) {
            return DynamicCallResult.fail(DynamicCallResult.CODE_NO_METHOD,
                    new IllegalArgumentException("methodName empty"));
        }
        PluginHandle h = PluginRegistry.get(key);
        if (h == null || h.classLoader == null) {
            return DynamicCallResult.fail(DynamicCallResult.CODE_NOT_READY,
                    new IllegalStateException("plugin not ready, key=" + key));
        }
        try {
            Class<?> target;
            Object instance;
            if (TextUtils.isEmpty(className)) {
                if (h.entryInstance == null) {
                    return DynamicCallResult.fail(DynamicCallResult.CODE_NOT_READY,
                            new IllegalStateException("entry null, key=" + key));
                }
                target = h.entryInstance.getClass();
                instance = h.entryInstance;
            } else {
                // A named class starts without a receiver; static methods need none, and instance
                // methods fall back to the entry instance below.
                target = h.classLoader.loadClass(className);
                instance = null;
            }
            Class<?>[] types = parameterTypes != null ? parameterTypes : new Class<?>[0];
            // getMethod finds only public methods, including inherited ones. A missing method
            // throws NoSuchMethodException, which the catch reports as CODE_INVOKE_ERROR.
            Method m = resolveMethod(key, target, methodName, types);
            if (m == null) {
                return DynamicCallResult.fail(DynamicCallResult.CODE_NO_METHOD,
                        new NoSuchMethodException(methodName));
            }
            if (Modifier.isStatic(m.getModifiers())) {
                instance = null;
            }
            // An instance method on a named class can run only if the entry instance is of that
            // class; otherwise the call fails with CODE_INVOKE_ERROR.
            if (instance == null && !Modifier.isStatic(m.getModifiers())) {
                if (h.entryInstance != null && target.isInstance(h.entryInstance)) {
                    instance = h.entryInstance;
                } else {
                    return DynamicCallResult.fail(DynamicCallResult.CODE_INVOKE_ERROR,
                            new IllegalStateException("need instance for " + methodName));
                }
            }
            // An exception thrown by the target arrives wrapped in InvocationTargetException and
            // is returned as CODE_INVOKE_ERROR.
            Object v = m.invoke(instance, args != null ? args : new Object[0]);
            return DynamicCallResult.success(v);
        } catch (Throwable t) {
            return DynamicCallResult.fail(DynamicCallResult.CODE_INVOKE_ERROR, t);
        }
    }

    public static DynamicCallResult invokeOnEntry(int key, String methodName,
                                                  Class<?>[] parameterTypes, Object... args) {
        return invoke(key, null, methodName, parameterTypes, args);
    }

    private static Method resolveMethod(int key, Class<?> c, String name, Class<?>[] types)
            throws NoSuchMethodException {

        String cacheKey = key + "|" + c.getName() + "|" + name + "|" + buildSignature(types);
        Method cached = METHOD_CACHE.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        Method m = c.getMethod(name, types);
        METHOD_CACHE.put(cacheKey, m);
        return m;
    }

    /**
     * A null array and an empty array both map to "", so they share cache entries; a null element
     * is written as "null".
     */
    private static String buildSignature(Class<?>[] types) {
        if (types == null || types.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Class<?> c : types) {
            sb.append(c == null ? "null" : c.getName()).append(';');
        }
        return sb.toString();
    }
}
