/*
 * Server result for a check-in, adding to BaseResult the check state, the activity it belongs to
 * and the check-in name.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.player.model.vo.server.BaseResult;

public class CheckInResult extends BaseResult {
    /**
     * An integer flag rather than a boolean, with the same field name as in CheckInMessageResult.
     */
    private int IsChecked;

    private long ActivityId;

    private String CheckInName;

    public int getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(int isChecked) {
        IsChecked = isChecked;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }

    public String getCheckInName() {
        return CheckInName;
    }

    public void setCheckInName(String checkInName) {
        CheckInName = checkInName;
    }
}
