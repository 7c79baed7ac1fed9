/*
 * Holds a rank list's settings: an int enable flag, a display name and a count. The class only
 * stores and returns them through plain accessors, without interpreting the flag or the count.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class RankListInfo {
    private int IsRankListEnable;
    private String RankListName;
    private int RankListCount;

    public int getIsRankListEnable() {
        return IsRankListEnable;
    }

    public void setIsRankListEnable(int IsRankListEnable) {
        this.IsRankListEnable = IsRankListEnable;
    }

    public String getRankListName() {
        return RankListName;
    }

    public void setRankListName(String RankListName) {
        this.RankListName = RankListName;
    }

    public int getRankListCount() {
        return RankListCount;
    }

    public void setRankListCount(int RankListCount) {
        this.RankListCount = RankListCount;
    }
}
