/*
 * Response with an AwardWinners object in Result and inherited response metadata.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.AwardWinners;

public class AwardWinnersResponse extends BaseResponse {
    private AwardWinners Result;

    public AwardWinners getResult() {
        return Result;
    }

    public void setResult(AwardWinners result) {
        Result = result;
    }
}
