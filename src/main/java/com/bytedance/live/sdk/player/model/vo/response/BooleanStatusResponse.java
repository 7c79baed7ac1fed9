/*
 * Response whose Result holds a BooleanStatusResult, next to the metadata inherited from
 * BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.BooleanStatusResult;

public class BooleanStatusResponse extends BaseResponse {
    private BooleanStatusResult Result;

    public BooleanStatusResult getResult() {
        return Result;
    }

    public void setResult(BooleanStatusResult result) {
        Result = result;
    }
}
