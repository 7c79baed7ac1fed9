/*
 * Base view for one questionnaire question that holds the shared managers and the question and
 * position that subclasses set in bind. It draws the numbered title, with a red asterisk for
 * required questions, and answers the two checks subclasses use when deciding whether to show a
 * required-answer tip.
 */
package com.bytedance.live.sdk.player.view.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;

public class BaseQuestionnaireView extends FrameLayout {
    protected QuestionnaireManager questionnaireManager;
    protected LanguageManager languageManager;
    protected UserManager userManager;
    protected TVULiveRoomServer server;

    protected QuestionnaireContext questionnaireContext;

    protected QuestionnaireQuestion question;

    /**
     * Zero-based index; the title shows position + 1.
     */
    protected int position;

    public BaseQuestionnaireView(Context context, QuestionnaireContext questionnaireContext) {
        super(context);
        // The language manager comes from LanguageManager.getInstance(), while the other managers
        // come from the shared server.
        languageManager = LanguageManager.getInstance();
        server = TVULiveRoomServer.Holder.getServer();
        questionnaireManager = server.getQuestionnaireManager();
        userManager = server.getUserManager();
        this.questionnaireContext = questionnaireContext;
    }

    /**
     * Does nothing until a question is bound; for a required question at position 2 named "Name",
     * it renders "* 3.Name" with the asterisk in red.
     */
    protected void updateQuestionTitleTV(TextView tvQuestion) {
        if (question == null) {
            return;
        }
        String titleStr = LanguageManager.getLanguageString(question.getQuestion());
        titleStr = (position + 1) + "." + titleStr;
        SpanUtils spanUtils = SpanUtils.with(tvQuestion);

        if (ServerUtil.is(question.getIsRequire())) {
            //如果为必填项 则追加 * 号
            spanUtils.append("* ").setForegroundColor(Color.parseColor("#E53935"));
        }
        spanUtils.append(titleStr).create();
    }

    /**
     * 问题答案是否被填写了。
     */
    protected boolean isQuestionAnswered() {
        // Both checks return false when no question is bound.
        return question != null && question.localAnswerFilled();
    }

    /**
     * 问题是否为 必填的
     */
    protected boolean isRequiredFill() {
        return question != null && ServerUtil.is(question.getIsRequire());
    }
}
