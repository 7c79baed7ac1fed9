/*
 * Response with a StatusResult in Result, plus metadata from BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.StatusResult;

public class StatusResponse extends BaseResponse {
    private StatusResult Result;

    public StatusResult getResult() {
        return Result;
    }

    public void setResult(StatusResult result) {
        Result = result;
    }
}
