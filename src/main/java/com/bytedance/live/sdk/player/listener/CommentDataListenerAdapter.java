package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;

import java.util.List;
import java.util.Set;

/** A CommentDataListener that ignores everything: override what you need. */
public abstract class CommentDataListenerAdapter implements CommentDataListener {
    @Override
    public void onNewComments(List<SingleCommentModel> newComments) {
    }

    @Override
    public void onTopCommentChanged(SingleCommentModel commentModel) {
    }

    @Override
    public void onHotCommentChanged(List<SingleHotCommentModel> hotComments) {
    }

    @Override
    public void onCommentsDeleted(Set<Long> deletedIds) {
    }

    @Override
    public void onCommentClear() {
    }

    @Override
    public void onCommentThumbChanged(long msgId, boolean isThumbed) {
    }

    @Override
    public void onImageUploadStatusChanged(String localId, int uploadStatus, long imageMsgId) {
    }

    @Override
    public void onNewGiftReward(GiftPollingResponse response) {
    }

    @Override
    public void onDeleteBeyondCountLimitMessage(int beyondCount) {
    }
}
