/*
 * Response to sending a comment; Result holds a SendCommentResult, next to inherited metadata.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.SendCommentResult;

public class SendCommentResponse extends BaseResponse {
    private SendCommentResult Result;

    public SendCommentResult getResult() {
        return Result;
    }

    public void setResult(SendCommentResult result) {
        Result = result;
    }
}
