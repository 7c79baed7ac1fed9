package com.fl.saas.config.exception;

/** An error of the SDK: a code, a message, and the kind of error (0 when it has none). */
public class YdError {
    private final int code;
    private final int errorType;
    private final String msg;

    public YdError(int code, String msg) {
        this(code, 0, msg);
    }

    public YdError(int code, int errorType, String msg) {
        this.code = code;
        this.errorType = errorType;
        this.msg = msg;
    }

    public static YdError create(int code, String msg) {
        return new YdError(code, msg);
    }

    public static YdError create(int code, int errorType, String msg) {
        return new YdError(code, errorType, msg);
    }

    public int getCode() {
        return code;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "YdError{code=" + code + ", errorType=" + errorType + ", msg='" + msg + "'}";
    }
}
