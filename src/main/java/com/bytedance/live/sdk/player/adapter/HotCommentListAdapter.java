/*
 * Lists hot comments as HotCommentItemView rows and keeps their like state in step with thumb
 * events from the server's comment data observer, which it joins at construction. A thumb event
 * flips the matching row's flag, moves its like count by one and refreshes that row. Lists are
 * swapped in whole by setModels or updateModels; only updateModels works out which positions
 * changed, were added or were removed.
 */
package com.bytedance.live.sdk.player.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.view.comment.HotCommentItemView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class HotCommentListAdapter extends RecyclerView.Adapter<HotCommentListAdapter.CommentViewHolder>
{
    /**
     * Starts as an empty list and is replaced by reference in setModels and updateModels.
     */
    private List<SingleHotCommentModel> mModels;

    protected CommentDataListener commentDataListener = new CommentDataListenerAdapter() {
        @Override
        public void onCommentThumbChanged(long msgId, boolean isThumbed) {
            for (int i = 0; i < mModels.size(); i++) {
                SingleCommentModel commentModel = mModels.get(i);
                // Only the first row with this message id whose state differs is changed; e.g. a
                // like count of 4 becomes 5 when thumbed and 3 when unthumbed, and a repeated
                // event with the same state changes nothing.
                if (commentModel != null && commentModel.getMsgId() == msgId && commentModel.isThumbed() != isThumbed) {
                    commentModel.setThumbed(isThumbed);
                    commentModel.setLikeNum(commentModel.getLikeNum() + (isThumbed ? 1 : -1));
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    };

    public HotCommentListAdapter(TVULiveRoomServer server) {
        mModels = new ArrayList<>();
        server.getCommentDataManager().getCommentDataObserver().addListener(commentDataListener);
    }

    @NonNull
    @NotNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        HotCommentItemView itemView = new HotCommentItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CommentViewHolder holder, int position) {
        SingleHotCommentModel model = mModels.get(position);
        holder.hotCommentItemView.setHotCommentModel(model);
    }

    @Override
    public int getItemCount() {
        return mModels == null? 0: mModels.size();
    }

    public List<SingleHotCommentModel> getModels() {
        return mModels;
    }

    public void setModels(List<SingleHotCommentModel> models) {
        // Swaps the list without any notify call, so the caller must refresh the view itself.
        this.mModels = models;
    }

    public void updateModels(List<SingleHotCommentModel> newModels) {
        List<SingleHotCommentModel> oldModels = mModels;
        mModels = newModels;
        // Compares only the shared prefix with equals and refreshes the positions that differ;
        // e.g. old size 3 and new size 5 refreshes changed rows among 0 to 2, then inserts 2 rows
        // at position 3, while old 5 and new 3 removes 2 rows from position 3. Both lists must be
        // non-null.
        for(int i = 0; i < oldModels.size() && i < mModels.size(); i++ ){
            if(!oldModels.get(i).equals(mModels.get(i))) {
                notifyItemChanged(i);
            }
        }
        if(oldModels.size() < mModels.size()) {
            notifyItemRangeInserted(oldModels.size(), mModels.size() - oldModels.size());
        } else if(oldModels.size() > mModels.size()) {
            notifyItemRangeRemoved(mModels.size(), oldModels.size() - mModels.size());
        }
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        HotCommentItemView hotCommentItemView;

        public CommentViewHolder(@NonNull @NotNull HotCommentItemView hotCommentItemView) {
            super(hotCommentItemView);
            this.hotCommentItemView = hotCommentItemView;
        }
    }
}
