/*
 * Response whose Result holds a CheckInMessageResult, alongside the metadata inherited from
 * BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.CheckInMessageResult;

public class CheckInMessageResponse extends BaseResponse {
    private CheckInMessageResult Result;

    public CheckInMessageResult getResult() {
        return Result;
    }

    public void setResult(CheckInMessageResult result) {
        Result = result;
    }
}
