package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;

import java.util.List;
import java.util.Set;

public class CommentDataObserver extends BaseObserver<CommentDataListener> implements CommentDataListener {
    @Override
    public void onNewComments(List<SingleCommentModel> newComments) {
        traverseListener(l -> l.onNewComments(newComments));
    }

    @Override
    public void onTopCommentChanged(SingleCommentModel commentModel) {
        traverseListener(l -> l.onTopCommentChanged(commentModel));
    }

    @Override
    public void onHotCommentChanged(List<SingleHotCommentModel> hotComments) {
        traverseListener(l -> l.onHotCommentChanged(hotComments));
    }

    @Override
    public void onCommentsDeleted(Set<Long> deletedIds) {
        traverseListener(l -> l.onCommentsDeleted(deletedIds));
    }

    @Override
    public void onCommentClear() {
        traverseListener(CommentDataListener::onCommentClear);
    }

    @Override
    public void onCommentThumbChanged(long msgId, boolean isThumbed) {
        traverseListener(l -> l.onCommentThumbChanged(msgId, isThumbed));
    }

    @Override
    public void onImageUploadStatusChanged(String localId, int uploadStatus, long imageMsgId) {
        traverseListener(l -> l.onImageUploadStatusChanged(localId, uploadStatus, imageMsgId));
    }

    @Override
    public void onNewGiftReward(GiftPollingResponse response) {
        traverseListener(l -> l.onNewGiftReward(response));
    }

    @Override
    public void onDeleteBeyondCountLimitMessage(int beyondCount) {
        traverseListener(l -> l.onDeleteBeyondCountLimitMessage(beyondCount));
    }
}
