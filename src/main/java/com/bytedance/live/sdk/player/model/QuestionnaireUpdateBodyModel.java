/*
 * Combines the activity id, the user's info and the questionnaire answers into one body; isValid
 * always returns true.
 */
package com.bytedance.live.sdk.player.model;

public class QuestionnaireUpdateBodyModel {

    // 活动id
    public long ActivityId;

    // 用户信息
    public QuestionnaireUserInfoModel UserInfo;

    // 问题内容
    public QuestionnaireAnswersModel QuestionnaireAnswer;

    public boolean isValid() {
        return true;
    }
}
