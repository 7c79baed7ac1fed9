/*
 * Response carrying one AwardLotteryResult in Result, alongside the metadata inherited from
 * BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.AwardLotteryResult;

public class AwardLotteryResultResponse extends BaseResponse {
    private AwardLotteryResult Result;

    public AwardLotteryResult getResult() {
        return Result;
    }

    public void setResult(AwardLotteryResult result) {
        Result = result;
    }
}
