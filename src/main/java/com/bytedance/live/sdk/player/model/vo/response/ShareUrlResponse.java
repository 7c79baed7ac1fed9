/*
 * Response whose Result holds a ShareUrlResult, alongside the metadata from BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.ShareUrlResult;

public class ShareUrlResponse extends BaseResponse {
    private ShareUrlResult Result;

    public ShareUrlResult getResult() {
        return Result;
    }

    public void setResult(ShareUrlResult result) {
        Result = result;
    }
}
