/*
 * Submits the options chosen for one quiz in a room: the quiz id, a list of option strings and the
 * room id.
 */
package com.bytedance.live.sdk.player.model.vo.request;

import java.util.List;

public class SubmitQuizRequest extends BaseRequest {
    private long QuizID;
    /**
     * The list is stored by reference as passed; this class does not reject an empty or null list.
     */
    private List<String> SubmitOptions;
    private long ActivityID;

    /**
     * Parameters come in quiz id, options, activity id order; the ID suffix is upper-case here,
     * unlike the ActivityId spelling in other requests.
     */
    public SubmitQuizRequest(long quizID, List<String> submitOptions, long activityID) {
        QuizID = quizID;
        SubmitOptions = submitOptions;
        ActivityID = activityID;
    }

    public long getQuizID() {
        return QuizID;
    }

    public void setQuizID(long quizID) {
        QuizID = quizID;
    }

    public List<String> getSubmitOptions() {
        return SubmitOptions;
    }

    public void setSubmitOptions(List<String> submitOptions) {
        SubmitOptions = submitOptions;
    }

    public long getActivityID() {
        return ActivityID;
    }

    public void setActivityID(long activityID) {
        ActivityID = activityID;
    }
}
