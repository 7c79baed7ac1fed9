/*
 * Holds the result of one quiz for the viewer: the right options, the options the viewer
 * submitted, the full option list, the quiz status and an analysis text, mostly through plain
 * accessors. Two resolve methods derive state only from whether a list has entries. These two
 * checks ignore QuizStatus, QuizResultType and IsRight.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.ServerUtil;

import java.util.List;

public class QuizAnswerResult {
    private int QuizResultType;
    private long QuizID;
    /**
     * This stored flag is independent of the lists; nothing here compares SubmitOptions with
     * RightOptions to set it.
     */
    private boolean IsRight;
    private List<String> RightOptions;
    private List<Option> QuizOptions;
    private List<String> SubmitOptions;
    private int QuizStatus;
    private String QuizAnalysis;

    public int getQuizResultType() {
        return QuizResultType;
    }

    public void setQuizResultType(int quizResultType) {
        QuizResultType = quizResultType;
    }

    public long getQuizID() {
        return QuizID;
    }

    public void setQuizID(long quizID) {
        QuizID = quizID;
    }

    public boolean isRight() {
        return IsRight;
    }

    public void setRight(boolean right) {
        IsRight = right;
    }

    public List<String> getRightOptions() {
        return RightOptions;
    }

    public void setRightOptions(List<String> rightOptions) {
        RightOptions = rightOptions;
    }

    public List<Option> getQuizOptions() {
        return QuizOptions;
    }

    public void setQuizOptions(List<Option> quizOptions) {
        QuizOptions = quizOptions;
    }

    public List<String> getSubmitOptions() {
        return SubmitOptions;
    }

    public void setSubmitOptions(List<String> submitOptions) {
        SubmitOptions = submitOptions;
    }

    public int getQuizStatus() {
        return QuizStatus;
    }

    public void setQuizStatus(int quizStatus) {
        QuizStatus = quizStatus;
    }

    public String getQuizAnalysis() {
        return QuizAnalysis;
    }

    public void setQuizAnalysis(String quizAnalysis) {
        QuizAnalysis = quizAnalysis;
    }

    /**
     * Published means RightOptions is not empty according to ServerUtil.isCollectionEmpty.
     */
    public boolean resolveIsAnswerPublished() {
        return !ServerUtil.isCollectionEmpty(getRightOptions());
    }

    /**
     * This uses the same test as above on SubmitOptions: at least one submitted option means the
     * viewer has answered.
     */
    public boolean resolveIsSelfAnswered() {
        return !ServerUtil.isCollectionEmpty(getSubmitOptions());
    }
}
