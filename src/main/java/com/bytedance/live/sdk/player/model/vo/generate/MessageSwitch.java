/*
 * Holds six integer switches, one for each kind of message: entry, gift, lottery, red packet,
 * dynamic emoji and custom. Each switch is read and written through a plain getter and setter,
 * with no validation or conversion, so callers decide what each int value means.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class MessageSwitch {
    /**
     * The switches are ints rather than booleans, so a field that is never set reads as 0.
     */
    private int IsEntryMessageEnable;
    private int IsGiftMessageEnable;
    private int IsLotteryMessageEnable;
    private int IsRedPacketMessageEnable;
    private int IsDynamicEmojiMessageEnable;
    private int IsCustomMessageEnable;

    public void setIsEntryMessageEnable(int IsEntryMessageEnable) {
        this.IsEntryMessageEnable = IsEntryMessageEnable;
    }

    public int getIsEntryMessageEnable() {
        return IsEntryMessageEnable;
    }

    public void setIsGiftMessageEnable(int IsGiftMessageEnable) {
        this.IsGiftMessageEnable = IsGiftMessageEnable;
    }

    public int getIsGiftMessageEnable() {
        return IsGiftMessageEnable;
    }

    public void setIsLotteryMessageEnable(int IsLotteryMessageEnable) {
        this.IsLotteryMessageEnable = IsLotteryMessageEnable;
    }

    public int getIsLotteryMessageEnable() {
        return IsLotteryMessageEnable;
    }

    public void setIsRedPacketMessageEnable(int IsRedPacketMessageEnable) {
        this.IsRedPacketMessageEnable = IsRedPacketMessageEnable;
    }

    public int getIsRedPacketMessageEnable() {
        return IsRedPacketMessageEnable;
    }

    public void setIsDynamicEmojiMessageEnable(int IsDynamicEmojiMessageEnable) {
        this.IsDynamicEmojiMessageEnable = IsDynamicEmojiMessageEnable;
    }

    public int getIsDynamicEmojiMessageEnable() {
        return IsDynamicEmojiMessageEnable;
    }

    public void setIsCustomMessageEnable(int IsCustomMessageEnable) {
        this.IsCustomMessageEnable = IsCustomMessageEnable;
    }

    public int getIsCustomMessageEnable() {
        return IsCustomMessageEnable;
    }

}
