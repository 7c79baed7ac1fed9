// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). An error of the FL SDK.
package com.fl.saas.adx.base.exception;

public class FLError {
    private final int code;
    private final String msg;

    public FLError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
