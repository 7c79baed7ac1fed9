/*
 * Gathers one batch of comment data: regular, hot and top comments, gift and hot gift reward
 * messages, and ids to delete. It also holds image-text entries, their deletion ids, a downgrade
 * flag and a local marker. Every list starts null, so callers must handle null as well as empty
 * lists; localFake is the only field given an explicit default, false.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;
import com.bytedance.live.sdk.player.model.vo.HotGiftRewardMessage;

import java.util.List;

public class CommentResult {

    private List<CommentData> Data;

    private List<CommentData> HotData;

    private List<CommentData> TopData;

    private List<GiftRewardMessage> GiftRewardData;

    private List<HotGiftRewardMessage> HotGiftRewardData;

    private List<String> DeleteData;

    private List<String> DeleteImageTextIds;

    private List<ImageTextData> ImageTexts;

    /**
     * A plain flag with no effect inside this class; it defaults to false.
     */
    private boolean DowngradeFlag;

    private boolean localFake = false;

    public void setData(List<CommentData> Data) {
        this.Data = Data;
    }

    public List<CommentData> getData() {
        return Data;
    }

    public void setHotData(List<CommentData> hotData) {
        HotData = hotData;
    }

    public List<CommentData> getHotData() {
        return HotData;
    }

    public void setTopData(List<CommentData> TopData) {
        this.TopData = TopData;
    }

    public List<CommentData> getTopData() {
        return TopData;
    }

    public void setDeleteData(List<String> DeleteData) {
        this.DeleteData = DeleteData;
    }

    public List<String> getDeleteData() {
        return DeleteData;
    }

    /**
     * The parameter name differs from the field, but the list of strings is stored directly in
     * DeleteImageTextIds.
     */
    public void setDeleteImageTextIds(List<String> deleteImages) {
        this.DeleteImageTextIds = deleteImages;
    }

    public List<String> getDeleteImageTextIds() {
        return DeleteImageTextIds;
    }

    public void setImageTexts(List<ImageTextData> ImageTexts) {
        this.ImageTexts = ImageTexts;
    }

    public List<ImageTextData> getImageTexts() {
        return ImageTexts;
    }

    public boolean isDowngradeFlag() {
        return DowngradeFlag;
    }

    public void setDowngradeFlag(boolean downgradeFlag) {
        DowngradeFlag = downgradeFlag;
    }

    public boolean isLocalFake() {
        return localFake;
    }

    public void setLocalFake(boolean localFake) {
        this.localFake = localFake;
    }

    /**
     * The gift lists hold GiftRewardMessage and HotGiftRewardMessage rather than CommentData, so
     * they are handled apart from the three comment lists.
     */
    public List<GiftRewardMessage> getGiftRewardData() {
        return GiftRewardData;
    }

    public void setGiftRewardData(List<GiftRewardMessage> giftRewardData) {
        GiftRewardData = giftRewardData;
    }

    public List<HotGiftRewardMessage> getHotGiftRewardData() {
        return HotGiftRewardData;
    }

    public void setHotGiftRewardData(List<HotGiftRewardMessage> hotGiftRewardData) {
        HotGiftRewardData = hotGiftRewardData;
    }
}
