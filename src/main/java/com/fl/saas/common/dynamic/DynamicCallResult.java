/*
 * Immutable outcome of a DynamicCallBridge call, built only through the two factories. A success
 * carries CODE_OK and the returned value; a failure carries one of the error codes and its cause,
 * with a null value.
 */
package com.fl.saas.common.dynamic;

/**
 * DynamicCallBridge 调用结果封装。
 */
public final class DynamicCallResult {

    public static final int CODE_OK = 0;
    public static final int CODE_NOT_READY = 1;
    public static final int CODE_NO_METHOD = 2;
    public static final int CODE_INVOKE_ERROR = 3;

    public final boolean ok;

    public final int code;

    /**
     * May be null even on success, for example when the invoked method returns void.
     */
    public final Object value;

    public final Throwable error;

    private DynamicCallResult(boolean ok, int code, Object value, Throwable error) {
        this.ok = ok;
        this.code = code;
        this.value = value;
        this.error = error;
    }


    public static DynamicCallResult fail(int code, Throwable t) {
        return new DynamicCallResult(false, code, null, t);
    }

    public static DynamicCallResult success(Object value) {
        return new DynamicCallResult(true, CODE_OK, value, null);
    }

    /**
     * 以指定类型取 {@link #value}，调用失败或类型不符时返回 null
     */
    @SuppressWarnings("unchecked")
    public <T> T valueAs(Class<T> cls) {
        // A successful call that returned null also yields null, so check ok to tell it apart from
        // a failure.
        if (!ok || value == null || cls == null) {
            return null;
        }
        if (!cls.isInstance(value)) {
            return null;
        }
        return (T) value;
    }
}
