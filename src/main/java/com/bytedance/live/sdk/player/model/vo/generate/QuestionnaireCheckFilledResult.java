/*
 * Holds one boolean reporting whether the user has already filled in the questionnaire.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class QuestionnaireCheckFilledResult {

    private boolean isUserFilled;

    public void setUserFilled(boolean isUserFilled) {
        this.isUserFilled = isUserFilled;
    }

    public boolean getUserFilled() {
        return isUserFilled;
    }

}
