package com.bytedance.live.common.data.vo;

/** An error code and message handed to the SDK's result callbacks. */
public class BDCommonError {

    private final int code;
    private final String message;

    public BDCommonError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
