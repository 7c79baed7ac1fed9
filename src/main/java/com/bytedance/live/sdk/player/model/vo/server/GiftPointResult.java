/*
 * Holds the current reward point balance as a String, so any arithmetic on it needs parsing first.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class GiftPointResult {

    /**
     * 当前积分
     */
    private String RewardPoint;

    public String getRewardPoint() {
        return RewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        RewardPoint = rewardPoint;
    }
}
