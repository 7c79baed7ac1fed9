/*
 * Carries one questionnaire's settings and its ordered list of QuestionnaireQuestion objects,
 * mostly through plain getters and setters. Two methods add logic. isValidQuestionnaire accepts
 * the questionnaire only when it has a nonzero id and a publish status of 1. hasQuestion scans the
 * list for a question whose type, derived from that question's tag strings, matches the requested
 * type. The list and its question objects are returned by reference, so answers a question stores
 * locally stay visible through this context.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class QuestionnaireContext {
    /**
     * An id of 0 makes isValidQuestionnaire return false whatever the publish status is.
     */
    private long QuestionnaireId;
    private String Title;
    private String Description;
    /**
     * The TRIGGER_TIME_* constants below name the known values, but nothing here restricts the
     * field to them; getTriggerTime and getTriggerTimeType both return it.
     */
    private String TriggerTime;
    /**
     * Only the value 1 counts as published in isValidQuestionnaire; this class gives no other
     * value a meaning.
     */
    private int PublishStatus;
    private long CreateTime;
    private List<QuestionnaireQuestion> Questions;

    private long ModifyTime;
    /**
     * This flag is a boolean, while IsNotEdit and the other Is* fields are ints; this class stores
     * those ints without interpreting them.
     */
    private boolean IsUserFilled;
    private int IsNotEdit;
    private int IsRealNameEnable;
    private int IsLarkGroupEnable;
    private int LarkGroupType;
    private String LarkGroupId;
    private String LarkGroupName;
    private String LarkGroupOwner;
    private int IsHeaderImageEnable;
    private String HeaderImageUrl;
    private String PostCommitShowText;
    private int IsPostCommitShowImageEnable;
    private String PostCommitShowImageUrl;
    /**
     * These are the string values that TriggerTime is compared against; the comments give their
     * meaning.
     */
    public static String TRIGGER_TIME_LIVE_PAGE_IN = "live_page_in"; //进房
    public static String TRIGGER_TIME_LIVE_END = "live_end"; //直播结束
    public static String TRIGGER_TIME_LIVE_MANUAL = "manual";  //手动

    public void setQuestionnaireId(long questionnaireId) {
        QuestionnaireId = questionnaireId;
    }

    public long getQuestionnaireId() {
        return QuestionnaireId;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getDescription() {
        return Description;
    }

    public void setTriggerTime(String triggerTime) {
        this.TriggerTime = triggerTime;
    }

    public String getTriggerTime() {
        return TriggerTime;
    }

    public void setPublishStatus(int publishStatus) {
        this.PublishStatus = publishStatus;
    }

    public int getPublishStatus() {
        return PublishStatus;
    }

    public void setCreateTime(long createTime) {
        this.CreateTime = createTime;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setQuestions(List<QuestionnaireQuestion> questions) {
        this.Questions = questions;
    }

    public List<QuestionnaireQuestion> getQuestions() {
        return Questions;
    }

    public void setIsHeaderImageEnable(int IsHeaderImageEnable) {
        this.IsHeaderImageEnable = IsHeaderImageEnable;
    }

    public int getIsHeaderImageEnable() {
        return IsHeaderImageEnable;
    }

    public void setHeaderImageUrl(String HeaderImageUrl) {
        this.HeaderImageUrl = HeaderImageUrl;
    }

    public String getHeaderImageUrl() {
        return HeaderImageUrl;
    }

    public void setPostCommitShowText(String PostCommitShowText) {
        this.PostCommitShowText = PostCommitShowText;
    }

    public String getPostCommitShowText() {
        return PostCommitShowText;
    }

    public void setIsPostCommitShowImageEnable(int IsPostCommitShowImageEnable) {
        this.IsPostCommitShowImageEnable = IsPostCommitShowImageEnable;
    }

    public int getIsPostCommitShowImageEnable() {
        return IsPostCommitShowImageEnable;
    }

    public void setPostCommitShowImageUrl(String PostCommitShowImageUrl) {
        this.PostCommitShowImageUrl = PostCommitShowImageUrl;
    }

    public String getPostCommitShowImageUrl() {
        return PostCommitShowImageUrl;
    }

    public void setIsLarkGroupEnable(int IsLarkGroupEnable) {
        this.IsLarkGroupEnable = IsLarkGroupEnable;
    }

    public int getIsLarkGroupEnable() {
        return IsLarkGroupEnable;
    }

    public void setLarkGroupType(int LarkGroupType) {
        this.LarkGroupType = LarkGroupType;
    }

    public int getLarkGroupType() {
        return LarkGroupType;
    }

    public void setLarkGroupId(String LarkGroupId) {
        this.LarkGroupId = LarkGroupId;
    }

    public String getLarkGroupId() {
        return LarkGroupId;
    }

    public void setLarkGroupName(String LarkGroupName) {
        this.LarkGroupName = LarkGroupName;
    }

    public String getLarkGroupName() {
        return LarkGroupName;
    }

    public void setLarkGroupOwner(String LarkGroupOwner) {
        this.LarkGroupOwner = LarkGroupOwner;
    }

    public String getLarkGroupOwner() {
        return LarkGroupOwner;
    }

    public void setModifyTime(long ModifyTime) {
        this.ModifyTime = ModifyTime;
    }

    public long getModifyTime() {
        return ModifyTime;
    }

    public void setIsNotEdit(int IsNotEdit) {
        this.IsNotEdit = IsNotEdit;
    }

    public int getIsNotEdit() {
        return IsNotEdit;
    }

    public void setIsRealNameEnable(int IsRealNameEnable) {
        this.IsRealNameEnable = IsRealNameEnable;
    }

    public int getIsRealNameEnable() {
        return IsRealNameEnable;
    }

    public void setIsUserFilled(boolean isUserFilled) {
        this.IsUserFilled = isUserFilled;
    }

    public boolean getIsUserFilled() {
        return IsUserFilled;
    }

    /**
     * Returns the same field as getTriggerTime; there is no separate type field.
     */
    public String getTriggerTimeType() {
        return TriggerTime;
    }

    /**
     * Both conditions must hold. For example, id 42 with status 1 gives true, while id 42 with
     * status 0, or id 0 with status 1, gives false.
     */
    public boolean isValidQuestionnaire() {
        return QuestionnaireId != 0 && PublishStatus == 1;
    }

    /**
     * A null list returns false, and null entries are skipped rather than failing. The type is
     * recomputed for each question, so hasQuestion(UNKNOWN) is true whenever any question has an
     * unrecognised tag pair.
     */
    public boolean hasQuestion(QuestionnaireQuestionType questionnaireQuestionType) {
        if (Questions == null) {
            return false;
        }
        for (int i = 0; i < Questions.size(); i++) {
            QuestionnaireQuestion question = Questions.get(i);
            if (question == null) {
                continue;
            }
            // Enum constants are singletons, so the identity comparison is exact.
            if (question.getQuestionType() == questionnaireQuestionType) {
                return true;
            }
        }
        return false;
    }
}
