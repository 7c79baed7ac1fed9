/*
 * Shows watch-history rows for two kinds of record, recorded course videos and live streams,
 * through the multi-item adapter's view-type registry. Two view types are registered, 11 for a
 * title row and 10 for a history row. The type function returns 10 for every position, so each
 * entry is bound by the history-row listener. That listener reads the record's type field to
 * choose which nested object supplies the cover, title, subtitle and progress.
 */
package com.callatec.galravik.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galravik.glide.setUrlRoundBorder
import com.galravik.network.repository.VideoHistoryBeanItem
import com.callatec.galravik.databinding.ItemCourseFirstBinding
import com.callatec.galravik.databinding.ItemCurseVideoHistoryBinding
import com.callatec.galravik.utils.BaseSAXMultilItemAdapter

//观看历史
class LookCourseHistoryAdapter : BaseSAXMultilItemAdapter<VideoHistoryBeanItem>() {
    init {
         addItemType(11, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<VideoHistoryBeanItem, TitleVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TitleVH {
                return TitleVH(ItemCourseFirstBinding.inflate(LayoutInflater.from(context)))
            }

            override fun onBind(holder: TitleVH, position: Int, item: VideoHistoryBeanItem?) {

            }
        }).addItemType(10, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<VideoHistoryBeanItem, ItemVH> {
            override fun onBind(holder: ItemVH, position: Int, item: VideoHistoryBeanItem?) {
                // Type 1 reads userVideoDtos and type 2 reads liveSreamInfoVos; for any other
                // type, or when the matching object is null, no view is set.
                if (item?.type == 1 && item.userVideoDtos != null) {

                    holder.viewBinding.ivImage.setUrlRoundBorder(item.userVideoDtos?.videoCover?.split(",")?.firstOrNull(), 8)
                    holder.viewBinding.tvTitle.text = item.userVideoDtos?.courseName
                    holder.viewBinding.tvJie.text = item.userVideoDtos?.courseVideoName.toString()

                    // Progress goes through toInt before it is joined, so a watchProgress of 42
                    // shows 已学习42%.
                    holder.viewBinding.tvProgress.text = "已学习" + item.userVideoDtos?.watchProgress?.toInt() + "%"
                }else if (item?.type == 2 && item.liveSreamInfoVos != null) {
                    holder.viewBinding.ivImage.setUrlRoundBorder(item.liveSreamInfoVos?.liveCover?.split(",")?.firstOrNull(), 8)
                    holder.viewBinding.tvTitle.text = item.liveSreamInfoVos?.liveName
                    // Live records have no separate section name, so the subtitle repeats liveName
                    // and the progress text below has no percentage.
                    holder.viewBinding.tvJie.text = item.liveSreamInfoVos?.liveName.toString()

                    holder.viewBinding.tvProgress.text = "已学习"
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(
                    ItemCurseVideoHistoryBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }
        }).onItemViewType { _, _ ->
            10
        }
    }

    class TitleVH(val viewBinding: ItemCourseFirstBinding) : RecyclerView.ViewHolder(viewBinding.root)
    class ItemVH(val viewBinding: ItemCurseVideoHistoryBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
