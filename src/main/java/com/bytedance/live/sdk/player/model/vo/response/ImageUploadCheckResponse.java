/*
 * Response for an image upload check whose Result holds a UriResult.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.UriResult;

public class ImageUploadCheckResponse extends BaseResponse {
    private UriResult Result;

    public UriResult getResult() {
        return Result;
    }

    public void setResult(UriResult result) {
        Result = result;
    }
}
