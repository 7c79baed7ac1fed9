/*
 * Response to an RTC token request; Result holds an RtcTokenResult, plus inherited metadata.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.RtcTokenResult;

public class GetRtcTokenResponse extends BaseResponse{
    private RtcTokenResult Result;

    public RtcTokenResult getResult() {
        return Result;
    }

    public void setResult(RtcTokenResult result) {
        Result = result;
    }
}
