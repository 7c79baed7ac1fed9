/*
 * Feeds a RecyclerView with SingleCommentModel rows from one list that the adapter owns and hands
 * out to callers. A flag fixed at construction picks between the public comment row view and the
 * private chat row view. Only the comment variant registers its listener with the server's comment
 * data observer, so only it reacts to image upload and thumb events. Each callback finds the
 * matching row by local id or message id, updates that model in place and refreshes just that
 * position. Older history is prepended, which shifts existing rows down.
 */
package com.bytedance.live.sdk.player.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.comment.CommentItemView;
import com.bytedance.live.sdk.player.view.privateChat.PrivateCommentItemView;

import java.util.ArrayList;
import java.util.List;

public class CommentItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed in the constructor: true selects CommentItemView rows and live updates, false selects
     * PrivateCommentItemView rows with no observer registration.
     */
    private boolean isComment;
    /**
     * Returned as-is by getDataList; a caller that changes it directly must send the matching
     * notify calls itself, since only addOldDataList and the listener callbacks notify here.
     */
    private final List<SingleCommentModel> commentModelList;

    /**
     * Registered only when isComment is true; both callbacks scan from index 0 and stop at the
     * first match, so a later row with the same id is left as it was.
     */
    protected CommentDataListener commentDataListener = new CommentDataListenerAdapter() {
        @Override
        public void onImageUploadStatusChanged(String localId, int uploadStatus, long imageMsgId) {
            super.onImageUploadStatusChanged(localId, uploadStatus, imageMsgId);
            for (int i = 0; i < commentModelList.size(); i++) {
                SingleCommentModel commentModel = commentModelList.get(i);
                // Matches on the local id an image gets before upload; on success the server
                // message id becomes the row's msgId, so later thumb events keyed by msgId can
                // find this row.
                if (StringUtils.equals(localId, commentModel.getLocalId())) {
                    commentModel.setLocalUploadStatus(uploadStatus);
                    if (uploadStatus == SingleCommentModel.UPLOAD_STATUS_SUCCESS) {
                        commentModel.setMsgId(imageMsgId);
                    }
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onCommentThumbChanged(long msgId, boolean isThumbed) {
            for (int i = 0; i < commentModelList.size(); i++) {
                SingleCommentModel commentModel = commentModelList.get(i);
                // Skips null rows, other messages and rows already in the requested state, so a
                // repeated event with the same isThumbed value causes no redraw.
                if (commentModel == null || commentModel.getMsgId() != msgId || commentModel.isThumbed() == isThumbed) {
                    continue;
                }
                commentModel.setThumbed(isThumbed);
                notifyItemChanged(i);
                break;
            }
        }

    };


    public CommentItemListAdapter(TVULiveRoomServer server) {
        this(server, true);
    }

    /**
     * The server is read only when isComment is true, to add the listener.
     */
    public CommentItemListAdapter(TVULiveRoomServer server, boolean isComment) {
        this.isComment = isComment;
        if (isComment) {
            server.getCommentDataManager().getCommentDataObserver().addListener(commentDataListener);
        }
        commentModelList = new ArrayList<>();
    }

    public boolean isComment() {
        return isComment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isComment) {
            final CommentItemView commentItemView = new CommentItemView(parent.getContext());
            return new ViewHolder(commentItemView);
        } else {
            final PrivateCommentItemView commentItemView = new PrivateCommentItemView(parent.getContext());
            // Private rows get a match-parent width and wrap-content height here; comment rows are
            // created without layout params in this method.
            commentItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PrivateViewHolder(commentItemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SingleCommentModel commentModel = commentModelList.get(position);
        // The private holder is checked first; each holder type passes the model to
        // updateCommentModel on its own view class.
        if (holder instanceof PrivateViewHolder) {
            ((PrivateViewHolder) holder).commentItemView.updateCommentModel(commentModel);
        } else if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).commentItemView.updateCommentModel(commentModel);
        }
    }

    @Override
    public int getItemCount() {
        return commentModelList.size();
    }

    public List<SingleCommentModel> getDataList() {
        return commentModelList;
    }

    /**
     * Inserts the batch at index 0 in its given order; e.g. with 5 rows shown and 3 older ones
     * passed in, the new rows take positions 0 to 2 and the old ones move to 3 to 7. An empty list
     * inserts nothing.
     */
    public void addOldDataList(List<SingleCommentModel> models) {
        commentModelList.addAll(0, models);
        notifyItemRangeInserted(0, models.size());
    }


    static class PrivateViewHolder extends RecyclerView.ViewHolder {

        PrivateCommentItemView commentItemView;

        PrivateViewHolder(@NonNull PrivateCommentItemView itemView) {
            super(itemView);
            commentItemView = itemView;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CommentItemView commentItemView;

        ViewHolder(@NonNull CommentItemView itemView) {
            super(itemView);
            commentItemView = itemView;
        }
    }

}
