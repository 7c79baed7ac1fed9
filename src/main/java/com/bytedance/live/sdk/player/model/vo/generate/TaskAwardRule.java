/*
 * Describes one award within a task award: the required watch time in minutes, the item's name,
 * icon, type, count, id, participant limit, ticket address and winner info type, plus the watch
 * time in the current period. It also keeps local state: an award status and big-award and has-won
 * flags, changed only through their setters and updateLocalAwardStatus. updateLocalAwardStatus
 * moves the status under fixed rules, and TaskAwardConfig reads that status to decide which rules
 * are opened or can open.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class TaskAwardRule {
    /**
     * These are type codes for AwardItemType; nothing in this class checks the field against them.
     */
    public static final int TYPE_REAL_OBJECT = 1;
    public static final int TYPE_ABSTRACT_AWARD = 2;
    public static final int TYPE_CUSTOM = 3;
    public static final int TYPE_TICKETS = 4;

    /**
     * These are status codes for localAwardStatus. ENDED is terminal, and OPENED can move only to
     * ENDED through updateLocalAwardStatus.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_CAN_OPEN = 1;
    public static final int STATUS_IN_PROGRESS = 2;
    public static final int STATUS_READY_START = 3;
    public static final int STATUS_OPENED = 4;
    public static final int STATUS_ENDED = 5;

    /**
     * These are kept as strings, matching the String type of WinnerInfoType.
     */
    public static final String INFO_ADDRESS = "1";
    public static final String INFO_PHONE = "2";
    public static final String INFO_USER_NAME = "3";

    private int WatchTime;
    private String AwardItemName;
    private String AwardItemIcon;
    private int AwardItemType;
    private int AwardCount;
    private String TaskAwardItemId;
    private int AwardParticipantLimit;
    private String AwardLotteryTicketAddr;
    private String WinnerInfoType;
    /**
     *      额外新增当前周期内观看时长
     */
    private int CurPeriodWatchTime;
    /**
     * The default 0 equals STATUS_INIT.
     */
    private int localAwardStatus;
    private boolean localIsBigAward;
    private boolean localHasWon;

    public int getCurPeriodWatchTime() {
        return CurPeriodWatchTime;
    }

    public void setCurPeriodWatchTime(int curPeriodWatchTime) {
        CurPeriodWatchTime = curPeriodWatchTime;
    }

    /**
     * 观看时长分钟转换为秒
     */
    public int resolveWatchTimeSecs() {
        // For example, 15 minutes gives 900 seconds. The arithmetic is int, so minute counts above
        // Integer.MAX_VALUE / 60 wrap around.
        return getWatchTime() * 60;
    }
    public int getWatchTime() {
        return WatchTime;
    }

    public void setWatchTime(int watchTime) {
        WatchTime = watchTime;
    }

    public String getAwardItemName() {
        return AwardItemName;
    }

    public void setAwardItemName(String awardItemName) {
        AwardItemName = awardItemName;
    }

    public String getAwardItemIcon() {
        return AwardItemIcon;
    }

    public void setAwardItemIcon(String awardItemIcon) {
        AwardItemIcon = awardItemIcon;
    }

    public int getAwardItemType() {
        return AwardItemType;
    }

    public void setAwardItemType(int awardItemType) {
        AwardItemType = awardItemType;
    }

    public int getAwardCount() {
        return AwardCount;
    }

    public void setAwardCount(int awardCount) {
        AwardCount = awardCount;
    }

    public String getTaskAwardItemId() {
        return TaskAwardItemId;
    }

    public void setTaskAwardItemId(String taskAwardItemId) {
        TaskAwardItemId = taskAwardItemId;
    }

    public int getAwardParticipantLimit() {
        return AwardParticipantLimit;
    }

    public void setAwardParticipantLimit(int awardParticipantLimit) {
        AwardParticipantLimit = awardParticipantLimit;
    }

    public String getAwardLotteryTicketAddr() {
        return AwardLotteryTicketAddr;
    }

    public void setAwardLotteryTicketAddr(String awardLotteryTicketAddr) {
        AwardLotteryTicketAddr = awardLotteryTicketAddr;
    }

    public String getWinnerInfoType() {
        return WinnerInfoType;
    }

    public void setWinnerInfoType(String winnerInfoType) {
        WinnerInfoType = winnerInfoType;
    }

    public int getLocalAwardStatus() {
        return localAwardStatus;
    }

    /**
     * This setter skips the transition checks in updateLocalAwardStatus, so it can move an ended
     * or opened rule to any status.
     */
    public void setLocalAwardStatus(int localAwardStatus) {
        this.localAwardStatus = localAwardStatus;
    }

    public boolean isLocalIsBigAward() {
        return localIsBigAward;
    }

    public void setLocalIsBigAward(boolean localIsBigAward) {
        this.localIsBigAward = localIsBigAward;
    }

    public boolean isLocalHasWon() {
        return localHasWon;
    }

    public void setLocalHasWon(boolean localHasWon) {
        this.localHasWon = localHasWon;
    }

    /**
     * 更新本地可参与状态
     * @param status 可更新的新的状态
     * @return 是否更新了状态
     */
    public boolean updateLocalAwardStatus(int status) {
        // ENDED is final: no request changes it, not even ENDED again, and the method returns
        // false.
        if (localAwardStatus == TaskAwardRule.STATUS_ENDED) {
            return false;
        }
        // 已开奖后只允许切换到已结束
        if (localAwardStatus == TaskAwardRule.STATUS_OPENED
                && status != TaskAwardRule.STATUS_ENDED) {
            return false;
        }

        // Any int passes once the two guards do; the return value reports whether the value
        // actually changed. For example, 2 to 1 returns true, 1 to 1 returns false, and 4 to 5
        // returns true.
        int oldStatus = getLocalAwardStatus();
        setLocalAwardStatus(status);
        return oldStatus != localAwardStatus;
    }
}
