/*
 * Response whose Result holds a LinkLayoutResult, alongside the metadata inherited from
 * BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.LinkLayoutResult;

public class LinkLayoutResponse extends BaseResponse {
    private LinkLayoutResult Result;

    public LinkLayoutResult getResult() {
        return Result;
    }

    public void setResult(LinkLayoutResult result) {
        Result = result;
    }
}
