/*
 * Response whose Result holds an AwardResultInfo, next to the metadata inherited from
 * BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;

public class AwardResultInfoResponse extends BaseResponse {
    private AwardResultInfo Result;

    public AwardResultInfo getResult() {
        return Result;
    }

    public void setResult(AwardResultInfo result) {
        Result = result;
    }
}
