/*
 * Describes one gift entry (id, name, image URL, price, show mode, show status and sort index) as
 * a plain bean read and written through matching accessors.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class GiftInfo {
    // 礼物 ID
    private long GiftId;
    // 礼物名称
    private String GiftName;
    // 礼物图片 Url
    private String GiftImage;
    // 礼物价格 单位：分
    private String GiftPrice;
    // 礼物展示模式 world or red packet
    private String GiftShowMode;
    // 礼物展示状态，1-可展示。0-不展示
    private int GiftShowStatus;
    // 礼物索引，当获取系统默认礼物列表时有效，从大到小排序
    private int Index;

    public long getGiftId() {
        return GiftId;
    }

    public void setGiftId(long giftId) {
        GiftId = giftId;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getGiftImage() {
        return GiftImage;
    }

    public void setGiftImage(String giftImage) {
        GiftImage = giftImage;
    }

    public String getGiftPrice() {
        return GiftPrice;
    }

    /**
     * The price is kept as a String in fen, so "150" stands for 1.50 yuan. Callers must parse it
     * before doing arithmetic, and non-numeric text is stored unchanged.
     */
    public void setGiftPrice(String giftPrice) {
        GiftPrice = giftPrice;
    }

    public String getGiftShowMode() {
        return GiftShowMode;
    }

    public void setGiftShowMode(String giftShowMode) {
        GiftShowMode = giftShowMode;
    }

    public int getGiftShowStatus() {
        return GiftShowStatus;
    }

    /**
     * Only 1 and 0 have a documented meaning; any other int is stored as is. An unset field reads
     * 0, which means not shown.
     */
    public void setGiftShowStatus(int giftShowStatus) {
        GiftShowStatus = giftShowStatus;
    }

    public int getIndex() {
        return Index;
    }

    /**
     * Setting the index does not reorder any list; sorting by it in descending order is left to
     * the caller.
     */
    public void setIndex(int index) {
        Index = index;
    }
}
