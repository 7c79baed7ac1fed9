/*
 * Response whose Result holds a SuccessResult, alongside the metadata inherited from BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.SuccessResult;

public class SuccessResultResponse extends BaseResponse {
    private SuccessResult Result;

    public SuccessResult getResult() {
        return Result;
    }

    public void setResult(SuccessResult result) {
        Result = result;
    }
}
