/*
 * Groups the answers for one questionnaire id; isValid always returns true without checking the
 * list.
 */
package com.bytedance.live.sdk.player.model;

import java.util.List;

public class QuestionnaireAnswersModel {

    // 问卷id
    public long QuestionnaireId;

    // 询问内容list
    public List<QuestionAnswerModel> QuestionAnswers;

    public boolean isValid() {
        return true;
    }
}
