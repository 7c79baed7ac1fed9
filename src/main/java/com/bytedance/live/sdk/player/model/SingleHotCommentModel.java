/*
 * Adds a rank to a comment model. equals compares msgId, rank, like count and thumb state, so a
 * new count or thumb makes two snapshots unequal; hashCode uses only rank and like count, which
 * equal objects share.
 */
package com.bytedance.live.sdk.player.model;

import java.util.Objects;

public class SingleHotCommentModel extends SingleCommentModel {

    private int mRank;

    public int getRank() {
        return mRank;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SingleHotCommentModel that = (SingleHotCommentModel) obj;
        return mMsgId == that.mMsgId
                && mRank == that.mRank
                && mLikeNum == that.mLikeNum
                && mThumbed == that.mThumbed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mRank, mLikeNum);
    }
}
