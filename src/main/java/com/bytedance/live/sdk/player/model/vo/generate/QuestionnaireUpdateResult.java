package com.bytedance.live.sdk.player.model.vo.generate;

/** The Result of a questionnaire answer: whether it was stored. */
public class QuestionnaireUpdateResult {
    private boolean Status;

    public boolean getStatus() {
        return Status;
    }
}
