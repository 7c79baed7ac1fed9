/*
 * Submits vote choices: a string vote id, a list of chosen option strings and the room id.
 */
package com.bytedance.live.sdk.player.model.vo.request;

import java.util.List;

public class SubmitVoteRequest  extends BaseRequest {
    /**
     * VoteId is a String here, while SubmitQuizRequest uses a long quiz id.
     */
    private String VoteId;
    /**
     * The chosen options are stored by reference as passed, and this class does not check the list
     * for null or emptiness.
     */
    private List<String> OptionType;
    private long ActivityId;

    public SubmitVoteRequest(String voteId, List<String> optionType, long activityId) {
        VoteId = voteId;
        OptionType = optionType;
        ActivityId = activityId;
    }

    public String getVoteId() {
        return VoteId;
    }

    public void setVoteId(String voteId) {
        VoteId = voteId;
    }

    public List<String> getOptionType() {
        return OptionType;
    }

    public void setOptionType(List<String> optionType) {
        OptionType = optionType;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }
}
