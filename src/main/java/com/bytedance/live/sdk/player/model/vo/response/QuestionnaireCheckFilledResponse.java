/*
 * Response whose Result holds a QuestionnaireCheckFilledResult; the setter and getter are its only
 * access, alongside the metadata inherited from BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireCheckFilledResult;

public class QuestionnaireCheckFilledResponse extends BaseResponse {
    private QuestionnaireCheckFilledResult Result;

    public void setResult(QuestionnaireCheckFilledResult result) {
        this.Result = result;
    }

    public QuestionnaireCheckFilledResult getResult() {
        return Result;
    }
}
