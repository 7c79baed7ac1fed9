/*
 * Gathers the gift-reward result for an activity: the user's spending summary, a location rank
 * list, the configured and default gift lists, reward offset ratios, several ids and an enable
 * flag. Both gift lists hold GiftInfo items and are stored by reference exactly as given.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class GiftResult {
    // 用户在当前活动下各种维度的汇总消耗币数据
    private UserConsumeInfo UserConsumeInfo;
    // 用户所在地理位置省市区县排行
    private RankListInfo RankListInfo;
    // 礼物活动有关配置信息
    private List<GiftInfo> Gifts;
    // 系统默认礼物列表
    private List<GiftInfo> DefaultGifts;
    // 礼物奖励抵消比例, 多行代表多个配比
    private String RewardPoint;
    private long GiftRewardId;
    private long AccountId;
    private long ActivityId;
    // 是否开启礼物打赏, 0 否, 1 是; 非1为否
    private int IsGiftRewardEnable;

    /**
     * 获取礼物奖励抵消比例, 多行代表多个配比
     * @return 获取礼物奖励抵消比例
     */
    public String getRewardPoint() {
        // The string is returned raw; when it holds several ratios, the reader must split it on
        // line breaks.
        return RewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        RewardPoint = rewardPoint;
    }

    public long getGiftRewardId() {
        return GiftRewardId;
    }

    public void setGiftRewardId(long giftRewardId) {
        GiftRewardId = giftRewardId;
    }

    public long getAccountId() {
        return AccountId;
    }

    public void setAccountId(long accountId) {
        AccountId = accountId;
    }

    public long getActivityId() {
        return ActivityId;
    }

    public void setActivityId(long activityId) {
        ActivityId = activityId;
    }

    /**
     * Returns the raw int. Only 1 counts as enabled, so 2 and -1 both mean disabled, and an unset
     * value reads 0.
     */
    public int getIsGiftRewardEnable() {
        return IsGiftRewardEnable;
    }

    public void setIsGiftRewardEnable(int isGiftRewardEnable) {
        IsGiftRewardEnable = isGiftRewardEnable;
    }

    public UserConsumeInfo getUserConsumeInfo() {
        return UserConsumeInfo;
    }

    public void setUserConsumeInfo(UserConsumeInfo userConsumeInfo) {
        UserConsumeInfo = userConsumeInfo;
    }

    /**
     * The fully qualified return and parameter types name the same RankListInfo class as the
     * field's type.
     */
    public com.bytedance.live.sdk.player.model.vo.generate.RankListInfo getRankListInfo() {
        return RankListInfo;
    }

    public void setRankListInfo(com.bytedance.live.sdk.player.model.vo.generate.RankListInfo rankListInfo) {
        RankListInfo = rankListInfo;
    }

    public List<GiftInfo> getGifts() {
        return Gifts;
    }

    /**
     * The list is assigned, not copied, so later changes to the caller's list show up here; null
     * is accepted.
     */
    public void setGifts(List<GiftInfo> gifts) {
        Gifts = gifts;
    }

    public List<GiftInfo> getDefaultGifts() {
        return DefaultGifts;
    }

    /**
     * Default gifts are stored separately from Gifts, and neither setter touches the other list.
     */
    public void setDefaultGifts(List<GiftInfo> defaultGifts) {
        DefaultGifts = defaultGifts;
    }

}
