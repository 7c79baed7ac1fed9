package com.bytedance.live.common.utils;

import java.lang.reflect.Field;

/** Reads and writes (private) fields of an object by name, walking up its class hierarchy. */
public final class ReflectUtils {

    private final Object object;

    private ReflectUtils(Object object) {
        this.object = object;
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object);
    }

    public ReflectUtils field(String name) {
        try {
            return new ReflectUtils(findField(name).get(object));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public ReflectUtils field(String name, Object value) {
        try {
            findField(name).set(object, value);
            return this;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    private Field findField(String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalStateException("no field " + name + " in " + object.getClass());
    }
}
