/*
 * Describes one prize inside an award: id, name, count, a type code from the TYPE_ constants,
 * winner-info types, icon, lottery-ticket address, amount and an item code. The INFO_ constants
 * give the string codes for collected winner details. Every field is stored and returned
 * unchanged, with no checks.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class AwardItemConfig {

    public static final int TYPE_REAL_OBJECT = 1;
    public static final int TYPE_ABSTRACT_AWARD = 2;
    public static final int TYPE_CUSTOM = 3;
    public static final int TYPE_TICKETS = 4;

    //信息收集类型
    public static final String INFO_ADDRESS = "1";
    public static final String INFO_PHONE = "2";
    public static final String INFO_USER_NAME = "3";

    private long AwardId;
    private String AwardItemName;
    //total数量
    private int AwardItemCount;
    /**
     * Expected to match TYPE_REAL_OBJECT (1) through TYPE_TICKETS (4); it is not validated, so the
     * default 0 maps to no constant.
     */
    private int AwardItemType;
    /**
     * A String, so it can hold the INFO_ codes; AwardContext's comment describes several
     * comma-separated codes, and that format is not parsed here.
     */
    private String WinnerInfoType;
    private String AwardItemIcon;
    private String AwardLotteryTicketAddr;
    /**
     * Distinct from AwardItemCount; the two are never combined or compared in this class.
     */
    private int AwardItemAmounts;
    //兑换码
    private String AwardItemNum;

    public void setAwardId(long AwardId) {
        this.AwardId = AwardId;
    }

    public long getAwardId() {
        return AwardId;
    }

    public void setAwardItemName(String AwardItemName) {
        this.AwardItemName = AwardItemName;
    }

    public String getAwardItemName() {
        return AwardItemName;
    }

    public void setAwardItemCount(int AwardItemCount) {
        this.AwardItemCount = AwardItemCount;
    }

    public int getAwardItemCount() {
        return AwardItemCount;
    }

    public void setAwardItemType(int AwardItemType) {
        this.AwardItemType = AwardItemType;
    }

    public int getAwardItemType() {
        return AwardItemType;
    }

    public void setWinnerInfoType(String WinnerInfoType) {
        this.WinnerInfoType = WinnerInfoType;
    }

    public String getWinnerInfoType() {
        return WinnerInfoType;
    }

    public void setAwardItemIcon(String AwardItemIcon) {
        this.AwardItemIcon = AwardItemIcon;
    }

    public String getAwardItemIcon() {
        return AwardItemIcon;
    }

    public void setAwardLotteryTicketAddr(String awardLotteryTicketAddr) {
        AwardLotteryTicketAddr = awardLotteryTicketAddr;
    }

    public String getAwardLotteryTicketAddr() {
        return AwardLotteryTicketAddr;
    }

    public void setAwardItemAmounts(int awardItemAmounts) {
        AwardItemAmounts = awardItemAmounts;
    }

    public int getAwardItemAmounts() {
        return AwardItemAmounts;
    }

    public void setAwardItemNum(String awardItemNum) {
        AwardItemNum = awardItemNum;
    }

    public String getAwardItemNum() {
        return AwardItemNum;
    }
}
