/*
 * Holds one questionnaire answer, made of the question id, the question text and the answer text;
 * isValid always returns true.
 */
package com.bytedance.live.sdk.player.model;

public class QuestionAnswerModel {

    // 问卷题目id
    public long QuestionId;

    // 问题
    public String Question;

    // 答案
    public String Answer;

    public boolean isValid() {
        return true;
    }
}
