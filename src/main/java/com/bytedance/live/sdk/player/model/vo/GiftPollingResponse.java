/*
 * Holds one poll's gift data as two lists, regular and hot gift reward messages, plus a locally
 * set flag marking whether the current viewer sent them.
 */
package com.bytedance.live.sdk.player.model.vo;

import java.util.List;

public class GiftPollingResponse {

    /**
     * Either list is null until its setter is called.
     */
    private List<GiftRewardMessage> GiftRewardData;
    private List<HotGiftRewardMessage> HotGiftRewardData;

    public List<GiftRewardMessage> getGiftRewardData() {
        return GiftRewardData;
    }

    public void setGiftRewardData(List<GiftRewardMessage> GiftRewardData) {
        this.GiftRewardData = GiftRewardData;
    }

    public List<HotGiftRewardMessage> getHotGiftRewardData() {
        return HotGiftRewardData;
    }

    public void setHotGiftRewardData(List<HotGiftRewardMessage> hotGiftRewardData) {
        this.HotGiftRewardData = hotGiftRewardData;
    }


    /**
     * 本地数据
     */
    private boolean isSelf;//是否是自己送的礼物

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }
}
