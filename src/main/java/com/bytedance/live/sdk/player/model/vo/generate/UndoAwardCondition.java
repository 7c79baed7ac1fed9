/*
 * Holds six int fields, one per named interaction, with plain getters and setters.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class UndoAwardCondition {
    private int Quiz;
    private int Questionnaire;
    private int CheckIn;
    private int Vote;
    private int Barrage;
    private int RightQuiz;

    /**
     * These three codes give 0, 1 and 2 the meanings in their comments. The fields are never
     * checked against them, and each field defaults to 0, the not-invoked code.
     */
    public static int CONDITION_NOT_INVOKED = 0; // 未发起该操作
    public static int CONDITION_FINISHED = 1; // 操作已完成
    public static int CONDITION_NOT_FINISHED = 2; // 操作未完成


    public void setQuiz(int quiz) {
        Quiz = quiz;
    }

    public int getQuiz() {
        return Quiz;
    }

    public void setQuestionnaire(int questionnaire) {
        Questionnaire = questionnaire;
    }

    public int getQuestionnaire() {
        return Questionnaire;
    }

    public void setCheckIn(int checkIn) {
        CheckIn = checkIn;
    }

    public int getCheckIn() {
        return CheckIn;
    }

    public void setVote(int vote) {
        Vote = vote;
    }

    public int getVote() {
        return Vote;
    }

    public void setBarrage(int barrage) {
        Barrage = barrage;
    }

    public int getBarrage() {
        return Barrage;
    }

    public void setRightQuiz(int rightQuiz) {
        RightQuiz = rightQuiz;
    }

    public int getRightQuiz() {
        return RightQuiz;
    }
}
