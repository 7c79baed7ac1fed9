/*
 * Generic response variant where the type parameter T decides the type of Result.
 */
package com.bytedance.live.sdk.player.model.vo.response;

public class BaseResultResponse<T> extends BaseResponse {
    private T Result;

    public T getResult() {
        return Result;
    }

    public void setResult(T result) {
        Result = result;
    }
}
