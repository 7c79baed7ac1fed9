/*
 * Pairs a ResponseMetadata with a QuestionnaireUpdateResult through plain accessors and no logic;
 * both stay null until set, since nothing here fills them.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class QuestionnaireUpdateResponse {
    private ResponseMetadata ResponseMetadata;
    private QuestionnaireUpdateResult Result;

    public void setResponseMetadata(ResponseMetadata ResponseMetadata) {
        this.ResponseMetadata = ResponseMetadata;
    }

    public ResponseMetadata getResponseMetadata() {
        return ResponseMetadata;
    }

    public void setResult(QuestionnaireUpdateResult Result) {
        this.Result = Result;
    }

    public QuestionnaireUpdateResult getResult() {
        return Result;
    }
}
