/*
 * A text-entry view for one questionnaire question of phone, email, nickname or fill-in-the-blank
 * type. bind stores the question, draws the title, configures the edit box for the question type
 * and refreshes the validation tip. Typed text is trimmed and written straight into the question's
 * local answer. Validation tips appear only after the question's local check flag is set, which
 * happens when the box gains focus and no login is needed.
 */
package com.bytedance.live.sdk.player.view.questionnaire;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;

import java.util.Properties;

public class QuestionnaireInputView extends BaseQuestionnaireView implements LanguageManager.LanguageManagerListener {

    private TextView tvQuestion;

    private EditText answerEdit;

    private TextView requireFillTipTV;

    public QuestionnaireInputView(Context context, QuestionnaireContext questionnaireContext) {
        super(context, questionnaireContext);
        LayoutInflater.from(context).inflate(R.layout.tvu_questionnaire_input_view, this, true);

        tvQuestion = findViewById(R.id.title_tv);
        answerEdit = findViewById(R.id.answer_edit);
        // The hint is set once here; onLanguageChanged redraws only the title, so the hint keeps
        // the language current at construction.
        answerEdit.setHint(languageManager.getI18nString("please_input_question_answer"));
        requireFillTipTV = findViewById(R.id.require_fill_tip_tv);
    }

    /**
     * question and position must be set before the title and edit box are updated, because both
     * read them.
     */
    public void bind(QuestionnaireQuestion questionnaireQuestion, int position) {
        this.question = questionnaireQuestion;
        this.position = position;
        updateQuestionTitleTV(tvQuestion);

        updateAnswerEditText();

        checkFilledStatus();
    }

    private void updateAnswerEditText() {

        if (question == null) {
            return;
        }

        // Types other than these four leave the input type and enabled state as they were.
        switch (question.getQuestionType()) {
            case PERSONAL_INFO_PHONE_NUMBER:
                answerEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                answerEdit.setEnabled(true);
                break;
            case PERSONAL_INFO_EMAIL:
                answerEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                answerEdit.setEnabled(true);
                break;
            case PERSONAL_INFO_NICKNAME:
                answerEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                LiveUser liveUser = userManager.getLiveUser();
                // The nickname is prefilled from the live user, replacing any earlier local
                // answer; a non-empty nickname locks the box, and an empty one lets the user type.
                question.getLocalAnswer().Answer = liveUser.getNickname();

                if (StringUtils.isEmpty(question.getLocalAnswer().Answer)) {
                    answerEdit.setEnabled(true);
                } else {
                    answerEdit.setEnabled(false);
                }
                break;
            case BLANK_FILLING:
                answerEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                answerEdit.setEnabled(true);
                break;
        }


        // The box shows the stored local answer, so binding the same question again restores what
        // was typed.
        answerEdit.setText(question.getLocalAnswer().Answer);

        //获取焦点时，进行登录处理
        answerEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (questionnaireManager.checkLoginNeeded(questionnaireContext)) {
                    userManager.doJobAfterLogin(success -> {
                    });
                } else {
                    question.setLocalCheckFill(true);
                }
            }
        });
        // Covers taps on an already focused box, where no focus change fires; unlike the focus
        // path it never sets the check flag.
        answerEdit.setOnClickListener(v -> {
            if (answerEdit.hasFocus()) {
                if (questionnaireManager.checkLoginNeeded(questionnaireContext)) {
                    userManager.doJobAfterLogin(success -> {
                    });
                }
            }
        });

        //答案改变时，更新数据
        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                question.getLocalAnswer().Answer = s.toString().trim();
                checkFilledStatus();
            }
        });
    }

    /**
     * 检查问题填写是否完成
     */
    private void checkFilledStatus() {
        // Until the check flag is set, no tip shows and the box is not selected, so an untouched
        // question shows no error; localAnswerVerify returning 0 means valid.
        if (question.isLocalCheckFill()) {
            int verifyCode = question.localAnswerVerify();
            if (verifyCode == 0) {
                requireFillTipTV.setVisibility(View.GONE);
                answerEdit.setSelected(false);
            } else {
                requireFillTipTV.setVisibility(View.VISIBLE);
                answerEdit.setSelected(true);
                // 2: invalid phone number, 3: invalid email, otherwise: answer missing
                switch (verifyCode) {
                    case 2:
                        requireFillTipTV.setText(languageManager.getI18nString("please_enter_the_correct_phone_number"));
                        break;
                    case 3:
                        requireFillTipTV.setText(languageManager.getI18nString("please_enter_the_correct_email"));
                        break;
                    default:
                        requireFillTipTV.setText(languageManager.getI18nString("questionnaire_answer_required"));
                        break;
                }
            }
        } else {
            requireFillTipTV.setVisibility(View.GONE);
            answerEdit.setSelected(false);
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int event, Properties languageProperties) {
        // Only the title is redrawn; the tip text picks up the new language on the next
        // validation.
        updateQuestionTitleTV(tvQuestion);
    }
}
