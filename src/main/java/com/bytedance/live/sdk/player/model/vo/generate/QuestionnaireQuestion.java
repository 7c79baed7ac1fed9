/*
 * Describes one questionnaire question and keeps the viewer's in-progress answer to it.
 * getQuestionType turns the QuestionTag and QuestionSubTag strings into an enum, and every answer
 * method branches on that enum. The answer lives in a QuestionAnswerModel that is created when
 * first needed. Its Answer string holds free text, or for select questions a comma-joined list of
 * option ids. selectOption writes that string, generateIsOptionChecked reads it, localAnswerVerify
 * checks it, and resetStatus discards it together with localCheckFill.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.QuestionAnswerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuestionnaireQuestion {
    /**
     * Option ids are written as decimal longs, which never contain a comma, so splitting on this
     * separator recovers each id exactly.
     */
    static final String OPTION_SEPARATOR = ",";
    /**
     * These are the result codes of localAnswerVerify, which returns only the first failing check.
     */
    public static final int VERIFY_TYPE_SUCCESS = 0;
    public static final int VERIFY_TYPE_REQUIRE_FILL = 1;
    public static final int VERIFY_TYPE_WRONG_MOBILE = 2;
    public static final int VERIFY_TYPE_WRONG_EMAIL = 3;
    public static String QUESTION_TAG_PERSONAL_INFO = "personal_info"; // 个人信息
    public static String QUESTION_TAG_BLANK_FILLING = "blank_filling"; // 填空
    public static String QUESTION_TAG_SELECT = "select"; // 选择
    //选择问题的类型
    public static String QUESTION_SUB_TAG_TEXT = "text"; // 短文本
    public static String QUESTION_SUB_TAG_EMAIL = "email"; // 邮箱
    public static String QUESTION_SUB_TAG_PHONE_NUMBER = "phone_number"; // 手机号
    public static String QUESTION_SUB_TAG_NICKNAME = "nickname"; // 昵称
    public static String QUESTION_SUB_TAG_RADIO = "radio"; // radio 单选
    public static String QUESTION_SUB_TAG_CHECKBOX = "checkbox"; // checkbox 多选
    private long QuestionId;
    private String Question;
    private int IsRequire;
    private String QuestionTag;
    private String QuestionSubTag;
    private List<QuestionnaireOption> Options;
    // 以下用于答案临时存储
    private QuestionAnswerModel localAnswer;
    /**
     * This is only stored and cleared here; resetStatus sets it back to false.
     */
    private boolean localCheckFill;

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public void setQuestion(String question) {
        this.Question = question;
    }

    public String getQuestion() {
        return Question;
    }

    public void setIsRequire(int isRequire) {
        this.IsRequire = isRequire;
    }

    public int getIsRequire() {
        return IsRequire;
    }

    public void setQuestionTag(String questionTag) {
        this.QuestionTag = questionTag;
    }

    public String getQuestionTag() {
        return QuestionTag;
    }

    public void setQuestionSubTag(String questionSubTag) {
        this.QuestionSubTag = questionSubTag;
    }

    public String getQuestionSubTag() {
        return QuestionSubTag;
    }

    public void setOptions(List<QuestionnaireOption> options) {
        this.Options = options;
    }

    public List<QuestionnaireOption> getOptions() {
        return Options;
    }

    /**
     * Both strings must match a known pair; otherwise the result is UNKNOWN. For example, "select"
     * with "radio" gives SELECT_RADIO, but "select" with "text", or any unrecognised tag, gives
     * UNKNOWN.
     */
    public QuestionnaireQuestionType getQuestionType() {
        if (StringUtils.equals(QUESTION_TAG_PERSONAL_INFO, QuestionTag)) {
            if (StringUtils.equals(QUESTION_SUB_TAG_PHONE_NUMBER, QuestionSubTag)) {
                return QuestionnaireQuestionType.PERSONAL_INFO_PHONE_NUMBER;
            }
            if (StringUtils.equals(QUESTION_SUB_TAG_EMAIL, QuestionSubTag)) {
                return QuestionnaireQuestionType.PERSONAL_INFO_EMAIL;
            }
            if (StringUtils.equals(QUESTION_SUB_TAG_NICKNAME, QuestionSubTag)) {
                return QuestionnaireQuestionType.PERSONAL_INFO_NICKNAME;
            }
        } else if (StringUtils.equals(QUESTION_TAG_BLANK_FILLING, QuestionTag)) {
            if (StringUtils.equals(QUESTION_SUB_TAG_TEXT, QuestionSubTag)) {
                return QuestionnaireQuestionType.BLANK_FILLING;
            }
        } else if (StringUtils.equals(QUESTION_TAG_SELECT, QuestionTag)) {
            if (StringUtils.equals(QUESTION_SUB_TAG_RADIO, QuestionSubTag)) {
                return QuestionnaireQuestionType.SELECT_RADIO;
            }
            if (StringUtils.equals(QUESTION_SUB_TAG_CHECKBOX, QuestionSubTag)) {
                return QuestionnaireQuestionType.SELECT_CHECKBOX;
            }
        }
        return QuestionnaireQuestionType.UNKNOWN;
    }

    public QuestionAnswerModel getLocalAnswer() {
        // Creates the model only once and copies the id and question text at that moment; later
        // setQuestionId or setQuestion calls do not update an existing answer.
        if (localAnswer == null) {
            localAnswer = new QuestionAnswerModel();
            localAnswer.QuestionId = getQuestionId();
            localAnswer.Question = getQuestion();
        }
        return localAnswer;
    }

    public void setLocalAnswer(QuestionAnswerModel localAnswer) {
        this.localAnswer = localAnswer;
    }

    public boolean localAnswerFilled() {
        // Unlike getLocalAnswer, this does not create a model. An answer model whose Answer string
        // is empty counts as unfilled.
        return localAnswer != null && !StringUtils.isEmpty(localAnswer.Answer);
    }

    //本地验证
    public int localAnswerVerify() {
        // The required check runs first, so a required phone question left blank returns
        // REQUIRE_FILL, not WRONG_MOBILE. An optional blank answer passes every check and returns
        // SUCCESS.
        if (ServerUtil.is(getIsRequire()) && !localAnswerFilled()) {
            return VERIFY_TYPE_REQUIRE_FILL;
        } else {
            if (QuestionnaireQuestionType.PERSONAL_INFO_PHONE_NUMBER == getQuestionType()) {
                if (localAnswerFilled()) {
                    // Only length is checked, not the characters. For example, "12345" fails with
                    // the default minimum of 10, but passes when the oversea room setting lowers
                    // the minimum to 1.
                    int minMobileLength = 10;
                    final boolean liveOverseaEnable = CustomSettings.Holder.mSettings.isOverseaLiveRoom();
                    if (liveOverseaEnable) {
                        minMobileLength = 1;
                    }
                    if (localAnswer.Answer.length() < minMobileLength) {
                        return VERIFY_TYPE_WRONG_MOBILE;
                    }
                }
            }
            if (QuestionnaireQuestionType.PERSONAL_INFO_EMAIL == getQuestionType()) {
                if (localAnswerFilled()) {
                    String emailFormat = "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+([-_][A-Za-z\\d]+)*\\.)+[A-Za-z]+$";
                    Pattern pattern = Pattern.compile(emailFormat);
                    Matcher matcher = pattern.matcher(localAnswer.Answer);
                    if (!matcher.find()) {
                        return VERIFY_TYPE_WRONG_EMAIL;
                    }
                }
            }
        }
        return VERIFY_TYPE_SUCCESS;
    }

    public boolean isLocalCheckFill() {
        return localCheckFill;
    }

    public void setLocalCheckFill(boolean localCheckFill) {
        this.localCheckFill = localCheckFill;
    }

    /**
     * Only select questions can report a checked option. The whole answer is split on commas and
     * each piece is compared as an exact string. For example, with the answer "12,7", option 7 is
     * checked but option 1 is not, because "1" matching inside "12" is not counted.
     */
    public boolean generateIsOptionChecked(long optionId) {
        switch (getQuestionType()) {
            case SELECT_RADIO:
            case SELECT_CHECKBOX:
                if (!localAnswerFilled()) {
                    return false;
                }
                List<String> localAnswers = Arrays.asList(getLocalAnswer().Answer.split(OPTION_SEPARATOR));
                String optionText = String.valueOf(optionId);
                return localAnswers.contains(optionText);
            default:
                break;
        }
        return false;
    }

    public void selectOption(long optionId) {
        String optionIdText = String.valueOf(optionId);
        switch (getQuestionType()) {
            // A radio question keeps a single id, so each selection replaces the whole answer.
            case SELECT_RADIO: {
                getLocalAnswer().Answer = optionIdText;
            }
            ;
            break;
            case SELECT_CHECKBOX: {
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                // before add or remove. The selection toggles and keeps the order in which options
                // were added. For example, starting from "3,5", selecting 5 gives "3", and then
                // selecting 8 gives "3,8".
                List<String> localAnswers = localAnswerFilled() ? Arrays.asList(getLocalAnswer().Answer.split(OPTION_SEPARATOR)) : new ArrayList<String>();
                localAnswers = new ArrayList<>(localAnswers);
                if (localAnswers.contains(optionIdText)) {
                    localAnswers.remove(optionIdText);
                } else {
                    localAnswers.add(optionIdText);
                }
                getLocalAnswer().Answer = StringUtils.join(localAnswers, OPTION_SEPARATOR);
            }
            ;
            break;
            default:
                break;
        }
    }

    /**
     * After a reset, the next getLocalAnswer call builds a fresh model from the current id and
     * question text.
     */
    public void resetStatus() {
        localCheckFill = false;
        localAnswer = null;
    }
}
