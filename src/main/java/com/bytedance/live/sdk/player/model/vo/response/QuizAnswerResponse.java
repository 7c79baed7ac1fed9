/*
 * Response whose Result holds a QuizAnswerResult, alongside the metadata from BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.QuizAnswerResult;

public class QuizAnswerResponse extends BaseResponse {
    private QuizAnswerResult Result;

    public QuizAnswerResult getResult() {
        return Result;
    }

    public void setResult(QuizAnswerResult result) {
        Result = result;
    }
}
