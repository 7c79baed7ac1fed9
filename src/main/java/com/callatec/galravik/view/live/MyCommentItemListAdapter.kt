/*
 * A RecyclerView adapter that shows SingleCommentModel items in CommentItemView rows. The
 * secondary constructor registers a listener with the server's comment data observer and creates
 * the backing list. On thumb and image upload events, that listener finds the matching model by
 * scanning the list, changes it in place and refreshes only that row. addOldDataList puts older
 * comments at the top of the list.
 */
package com.callatec.galravik.view.live

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.live.common.utils.StringUtils
import com.bytedance.live.sdk.player.TVULiveRoomServer
import com.bytedance.live.sdk.player.listener.CommentDataListener
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter
import com.bytedance.live.sdk.player.model.SingleCommentModel
import com.bytedance.live.sdk.player.view.comment.CommentItemView

class MyCommentItemListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    // 评论模块回调，将关键事件数据传递回去
    protected var commentDataListener: CommentDataListener? = null
    private lateinit var commentModelList: MutableList<SingleCommentModel>
    class ViewHolder(var commentItemView: CommentItemView) :
        RecyclerView.ViewHolder(commentItemView)

    constructor(server: TVULiveRoomServer?) : this() {
        // 设置数据监听，获取评论数据的变更通知
        commentDataListener = object : CommentDataListenerAdapter() {
            //单个评论点赞事件
            override fun onCommentThumbChanged(commentId: Long, thumbed: Boolean) {
                // This is a linear scan by msgId. A row is redrawn only when the thumb state
                // actually changes, so a repeated event with the same value causes no redraw.
                val length = commentModelList.size
                for (i in 0 until length) {
                    val model = commentModelList[i]
                    if (model.msgId != commentId) {
                        continue
                    }
                    if (model.isThumbed != thumbed) {
                        model.isThumbed = thumbed
                        notifyItemChanged(i)
                        break
                    }
                }
            }

            // 图片上传状态变更，更新对应条目
            override fun onImageUploadStatusChanged(
                localId: String,
                uploadStatus: Int,
                msgId: Long
            ) {
                super.onImageUploadStatusChanged(localId, uploadStatus, msgId)
                val length = commentModelList.size
                for (i in 0 until length) {
                    val model = commentModelList[i]
                    if (!StringUtils.equals(localId, model.localId)) {
                        continue
                    }
                    model.setLocalUploadStatus(uploadStatus)
                    // Only a successful upload copies the server msgId into the model, so later
                    // thumb events that look up by msgId can find it.
                    if (uploadStatus == SingleCommentModel.UPLOAD_STATUS_SUCCESS) {
                        model.msgId = msgId
                    }
                    notifyItemChanged(i)
                    break
                }
            }
        }
        // If the server or its manager or observer is null, no listener is registered and the rows
        // get no thumb or upload updates.
        server?.commentDataManager?.commentDataObserver?.addListener(commentDataListener)
        commentModelList = ArrayList()
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val itemView = CommentItemView(context)
        // Each row fills the parent's width and takes the height its content needs.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemView.layoutParams = layoutParams
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = commentModelList[position]
        // The type check means holders of any other type are left unbound.
        if (holder is ViewHolder) {
            holder.commentItemView.updateCommentModel(model)
        }
    }

    override fun getItemCount(): Int {
        return commentModelList.size
    }

    fun getDataList(): List<SingleCommentModel> {
        // Returns the backing list itself. Changes made through it bypass the notify calls.
        return commentModelList
    }

    fun addOldDataList(commentModelList: List<SingleCommentModel>) {
        // Older comments go at the top. For example, 5 existing items plus 3 old ones puts the old
        // ones at positions 0 to 2 and moves the existing ones to 3 to 7. The parameter shadows
        // the field, so the field is reached through this.
        this.commentModelList.addAll(0, commentModelList)
        notifyItemRangeInserted(0, commentModelList.size)
    }
}
