package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;

import java.util.List;
import java.util.Set;

/** Changes to a room's comment list, as CommentDataManager sees them. */
public interface CommentDataListener {
    void onNewComments(List<SingleCommentModel> newComments);

    void onTopCommentChanged(SingleCommentModel commentModel);

    void onHotCommentChanged(List<SingleHotCommentModel> hotComments);

    void onCommentsDeleted(Set<Long> deletedIds);

    void onCommentClear();

    void onCommentThumbChanged(long msgId, boolean isThumbed);

    void onImageUploadStatusChanged(String localId, int uploadStatus, long imageMsgId);

    void onNewGiftReward(GiftPollingResponse response);

    void onDeleteBeyondCountLimitMessage(int beyondCount);
}
