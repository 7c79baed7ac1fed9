/*
 * Describes a sent gift: its name, image address, count and display mode.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.player.logic.LanguageManager;

public class GiftRewardInfo {
    /**
     * 礼物的名字 [多语言]
     */
    private String GiftName;
    /**
     * 礼物的图片地址
     */
    private String GiftImage;
    /**
     * 礼物的数量
     */
    private int GiftCount;
    /**
     * 礼物的展示形式
     */
    private String GiftShowMode;

    public String getGiftName() {
        // Each call passes the stored name through LanguageManager.getLanguageString, so the
        // result follows the current language while the setter keeps the raw value; passing this
        // result back to the setter stores the translated form instead.
        return LanguageManager.getLanguageString(GiftName);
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

    public int getGiftCount() {
        return GiftCount;
    }

    public void setGiftCount(int giftCount) {
        GiftCount = giftCount;
    }

    public String getGiftShowMode() {
        return GiftShowMode;
    }

    public void setGiftShowMode(String giftShowMode) {
        GiftShowMode = giftShowMode;
    }
}
