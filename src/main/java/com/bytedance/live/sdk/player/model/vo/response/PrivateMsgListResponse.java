/*
 * Response whose Result holds a PrivateMsgListResult, next to the metadata inherited from
 * BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.PrivateMsgListResult;

public class PrivateMsgListResponse extends BaseResponse {
    private PrivateMsgListResult Result;

    public PrivateMsgListResult getResult() {
        return Result;
    }

    public void setResult(PrivateMsgListResult result) {
        Result = result;
    }
}
