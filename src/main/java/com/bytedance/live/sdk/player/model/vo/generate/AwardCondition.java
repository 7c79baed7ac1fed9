/*
 * Records which interactive items a reward condition refers to, storing each kind as one
 * comma-separated id string, and names the value "all" as ALL_FINISH. Setters and getters pass the
 * strings through unchanged; nothing here splits the lists or compares them with ALL_FINISH.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class AwardCondition {

    public static final String ALL_FINISH = "all";

    //测验id 多个id ‘,’分隔 quiz时必填
    private String Quiz;

    //调查id 多个id ‘,’分隔 quiz时必填
    private String Questionnaire;

    //打卡id 多个id ‘,’分隔 quiz时必填
    private String CheckIn;

    // 投票id 多个id ‘,’分隔 quiz时必填
    private String Vote;

    // rightQuiz时必填
    private String RightQuiz;

    /**
     * Accepts any string, including null or an empty value; no id format is enforced by this or
     * the other setters.
     */
    public void setQuiz(String quiz) {
        this.Quiz = quiz;
    }

    public String getQuiz() {
        return Quiz;
    }

    public void setQuestionnaire(String questionnaire) {
        this.Questionnaire = questionnaire;
    }

    public String getQuestionnaire() {
        return Questionnaire;
    }

    public void setCheckIn(String checkIn) {
        this.CheckIn = checkIn;
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public void setVote(String vote) {
        this.Vote = vote;
    }

    public String getVote() {
        return Vote;
    }

    public void setRightQuiz(String rightQuiz) {
        this.RightQuiz = rightQuiz;
    }

    public String getRightQuiz() {
        return RightQuiz;
    }

}
