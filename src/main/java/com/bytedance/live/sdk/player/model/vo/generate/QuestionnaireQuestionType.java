/*
 * Question kinds that QuestionnaireQuestion.getQuestionType derives from tag pairs; UNKNOWN covers
 * every unrecognised pair.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public enum QuestionnaireQuestionType {
    UNKNOWN,
    PERSONAL_INFO_PHONE_NUMBER,
    PERSONAL_INFO_EMAIL,
    PERSONAL_INFO_NICKNAME,
    BLANK_FILLING,
    SELECT_RADIO,
    SELECT_CHECKBOX
}
