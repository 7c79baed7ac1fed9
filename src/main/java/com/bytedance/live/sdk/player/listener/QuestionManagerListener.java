package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.vo.Questionnaire;

public interface QuestionManagerListener {
    void onUpdateFloatingQuestionnaire(Questionnaire questionnaire);
}
