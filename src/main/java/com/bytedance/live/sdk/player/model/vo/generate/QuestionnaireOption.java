/*
 * A choice in a questionnaire question, made of an id and a display name. QuestionnaireQuestion
 * tracks chosen choices by the decimal text of a long id such as OptionId.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class QuestionnaireOption {
    private long OptionId;
    private String OptionName;

    public long getOptionId() {
        return OptionId;
    }

    public void setOptionId(long optionId) {
        OptionId = optionId;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionName(String optionName) {
        OptionName = optionName;
    }
}
