/*
 * Response whose Result holds a FollowResult, alongside the metadata inherited from BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.FollowResult;

public class FollowResultResponse extends BaseResponse {
    private FollowResult Result;

    public FollowResult getResult() {
        return Result;
    }

    public void setResult(FollowResult result) {
        Result = result;
    }
}
