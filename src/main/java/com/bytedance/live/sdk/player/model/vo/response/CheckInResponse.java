/*
 * Response carrying a CheckInResult in Result, plus metadata from BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.CheckInResult;

public class CheckInResponse extends BaseResponse {
    private CheckInResult Result;

    public CheckInResult getResult() {
        return Result;
    }

    public void setResult(CheckInResult result) {
        Result = result;
    }
}
