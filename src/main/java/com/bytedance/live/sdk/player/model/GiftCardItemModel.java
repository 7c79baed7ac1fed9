/*
 * Holds the display state of one gift card in a list: its id, position, name, price, unit, image,
 * show mode and status, visibility flags and the send button's text. The setters for the image,
 * the price, the four visibility flags and the send button text store the value and notify its BR
 * id without comparing with the old value. The other setters only store the value, and this
 * includes setGiftName even though giftName is @Bindable.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

/**
 * Notifications use the BR class imported from androidx.databinding.library.baseAdapters, not the
 * SDK's own BR that the other models here import.
 */
public class GiftCardItemModel extends BaseObservable {
    private long	giftId; // 礼物id
    /**
     * The position is whatever the caller last passed to setIndex; nothing here updates it when
     * the list changes order.
     */
    private int     index; // 在列表中的位置
    @Bindable
    private String	giftName; // 礼物名称
    @Bindable
    private String  giftPrice;
    private String  propUnit;
    @Bindable
    private String	giftImage; // 礼物图片
    private String  giftShowMode;
    /**
     * A plain int that stays 0 until set; neither it nor the show mode sends a change notice.
     */
    private int    giftShowStatus;
    /**
     * The score and the name start visible, while the send button and the selected score start
     * hidden until their setters run.
     */
    @Bindable
    private boolean giftScoreVisible = true;
    @Bindable
    private boolean sendButtonVisible;
    @Bindable
    private boolean giftSelectedScoreVisible;
    @Bindable
    private boolean giftNameVisible = true;
    @Bindable
    private String sendButtonText;

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
        notifyPropertyChanged(BR.giftImage);
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
        notifyPropertyChanged(BR.giftPrice);
    }

    public String getGiftShowMode() {
        return giftShowMode;
    }

    public void setGiftShowMode(String giftShowMode) {
        this.giftShowMode = giftShowMode;
    }

    public int getGiftShowStatus() {
        return giftShowStatus;
    }

    public void setGiftShowStatus(int giftShowStatus) {
        this.giftShowStatus = giftShowStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isGiftScoreVisible() {
        return giftScoreVisible;
    }

    public void setGiftScoreVisible(boolean giftScoreVisible) {
        this.giftScoreVisible = giftScoreVisible;
        notifyPropertyChanged(BR.giftScoreVisible);
    }

    public boolean isSendButtonVisible() {
        return sendButtonVisible;
    }

    public void setSendButtonVisible(boolean sendButtonVisible) {
        this.sendButtonVisible = sendButtonVisible;
        notifyPropertyChanged(BR.sendButtonVisible);
    }

    public boolean isGiftSelectedScoreVisible() {
        return giftSelectedScoreVisible;
    }

    public void setGiftSelectedScoreVisible(boolean giftSelectedScoreVisible) {
        this.giftSelectedScoreVisible = giftSelectedScoreVisible;
        notifyPropertyChanged(BR.giftSelectedScoreVisible);
    }

    public boolean isGiftNameVisible() {
        return giftNameVisible;
    }

    public void setGiftNameVisible(boolean giftNameVisible) {
        this.giftNameVisible = giftNameVisible;
        notifyPropertyChanged(BR.giftNameVisible);
    }

    public String getSendButtonText() {
        return sendButtonText;
    }

    public void setSendButtonText(String sendButtonText) {
        this.sendButtonText = sendButtonText;
        notifyPropertyChanged(BR.sendButtonText);
    }

    public String getPropUnit() {
        return propUnit;
    }

    public void setPropUnit(String propUnit) {
        this.propUnit = propUnit;
    }
}
