/*
 * A placeholder question view that inflates no layout and ignores its parent argument, bound
 * question data and language changes.
 */
package com.bytedance.live.sdk.player.view.questionnaire;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;

import java.util.Properties;

public class QuestionnaireEmptyView extends FrameLayout implements LanguageManager.LanguageManagerListener {
    public QuestionnaireEmptyView(Context context, ViewGroup parent) {
        super(context);
    }

    /**
     * Accepts the same arguments as the other question views' bind, but leaves the view untouched.
     */
    public void bind(QuestionnaireQuestion questionnaireQuestion, int position) {

    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int event, Properties languageProperties) {

    }
}
