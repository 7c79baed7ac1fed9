/*
 * Represents one inserted message: a type code from the IMAGE_TEXT_TYPE_* constants, rich-text
 * content, and one field per message kind (check-in, questionnaire, award, announcement, vote,
 * quiz and task award). The type and the kind-specific fields are set independently. Nothing here
 * clears the other fields or checks that the filled field matches the type.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class ImageTextContextData {

    /**
     * An unset ImageTextType reads 0, not this -1, so a check for unknown types should also treat
     * 0 and any unlisted value as unknown.
     */
    public static int IMAGE_TEXT_TYPE_UNKNOWN = -1;
    /**
     * The codes used are 1, 2, 3, 5, 6, 7, 8, 9, 10 and 11. For example, getImageTextType() ==
     * IMAGE_TEXT_TYPE_VOTE holds when the stored value is 5.
     */
    public static int IMAGE_TEXT_TYPE_TEXT = 1;
    public static int IMAGE_TEXT_TYPE_IMAGE = 2;
    public static int IMAGE_TEXT_TYPE_QUESTIONNAIRE = 3;
    public static int IMAGE_TEXT_TYPE_VOTE = 5;
    public static int IMAGE_TEXT_TYPE_AWARD = 6;
    public static int IMAGE_TEXT_TYPE_RED_POCKET = 7;
    public static int IMAGE_TEXT_TYPE_CHECK_IN = 8;
    public static int IMAGE_TEXT_TYPE_TASK_AWARD = 9;
    public static int IMAGE_TEXT_TYPE_QUIZ = 10;
    public static int IMAGE_TEXT_TYPE_ANNOUNCEMENT = 11;

    /**
     * 签到插播消息
     */
    private CheckInContext CheckInContext;
    /**
     * 插播消息富文本内容
     */
    private String ImageTextContext;
    /**
     * 插播消息类型（见 IMAGE_TEXT_TYPE_* 常量）
     */
    private int ImageTextType;
    /**
     * 做问卷插播消息
     */
    private QuestionnaireContext QuestionnaireContext;
    /**
     * 抽奖插播消息
     */
    private AwardContext AwardContext;
    /**
     * 自定义消息
     */
    private AnnouncementContext AnnouncementContext;
    /**
     * 投票插播结构
     */
    private VoteContext VoteContext;
    /**
     * 问答插播
     */
    private QuizContext QuizContext;
    /**
     * 任务奖励插播
     */
    private TaskAwardConfig TaskAward;

    public void setCheckInContext(CheckInContext CheckInContext) {
        this.CheckInContext = CheckInContext;
    }
    public CheckInContext getCheckInContext() {
        return this.CheckInContext;
    }
    /**
     * The rich-text content is kept verbatim; nothing here escapes or parses its markup.
     */
    public void setImageTextContext(String ImageTextContext) {
        this.ImageTextContext = ImageTextContext;
    }
    public String getImageTextContext() {
        return this.ImageTextContext;
    }
    /**
     * Any int is stored; it is not checked against the constants above.
     */
    public void setImageTextType(int ImageTextType) {
        this.ImageTextType = ImageTextType;
    }
    public int getImageTextType() {
        return this.ImageTextType;
    }

    public QuestionnaireContext getQuestionnaireContext() {
        return QuestionnaireContext;
    }

    public void setQuestionnaireContext(QuestionnaireContext questionnaireContext) {
        QuestionnaireContext = questionnaireContext;
    }

    /**
     * The fully qualified types here resolve to the same classes as the fields use.
     */
    public com.bytedance.live.sdk.player.model.vo.generate.AwardContext getAwardContext() {
        return AwardContext;
    }

    public void setAwardContext(com.bytedance.live.sdk.player.model.vo.generate.AwardContext awardContext) {
        AwardContext = awardContext;
    }

    public com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext getAnnouncementContext() {
        return AnnouncementContext;
    }

    public void setAnnouncementContext(com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext announcementContext) {
        AnnouncementContext = announcementContext;
    }

    public com.bytedance.live.sdk.player.model.vo.generate.VoteContext getVoteContext() {
        return VoteContext;
    }

    public void setVoteContext(com.bytedance.live.sdk.player.model.vo.generate.VoteContext voteContext) {
        VoteContext = voteContext;
    }

    public com.bytedance.live.sdk.player.model.vo.generate.QuizContext getQuizContext() {
        return QuizContext;
    }

    public void setQuizContext(com.bytedance.live.sdk.player.model.vo.generate.QuizContext quizContext) {
        QuizContext = quizContext;
    }

    /**
     * The accessors are named TaskAward, while the stored type is TaskAwardConfig.
     */
    public com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig getTaskAward() {
        return TaskAward;
    }

    public void setTaskAward(com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig taskAward) {
        TaskAward = taskAward;
    }


}
