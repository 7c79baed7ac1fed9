/*
 * Response for comment polling whose Result holds a CommentResult, plus inherited metadata.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.CommentResult;

public class CommentPollingResponse extends BaseResponse {
    private CommentResult Result;

    public CommentResult getResult() {
        return Result;
    }

    public void setResult(CommentResult result) {
        Result = result;
    }
}
