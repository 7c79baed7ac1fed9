/*
 * Binds one history row, which is either a recorded course video (type 1) or a live stream (type
 * 2). The cover, name and progress text come from whichever nested object matches the type.
 */
package com.callatec.galravik.ui.main.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.glide.setUrlRoundBorder
import com.galravik.network.repository.VideoHistoryBeanItem
import com.callatec.galravik.databinding.ItemVideoHistoryBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class VideoHistoryAdapter() : BaseSAXAdapter<VideoHistoryBeanItem, ItemVideoHistoryBinding>(){
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemVideoHistoryBinding>,
        position: Int,
        item: VideoHistoryBeanItem?
    ) {
        item?.let {
            // The cover field may hold several comma-separated URLs; only the first is shown, with
            // corner radius 8. A null progress displays "已学习0%".
            if (item.type==1&&item.userVideoDtos!=null){
                holder.binding.ivVideoImage.setUrlRoundBorder(item.userVideoDtos?.videoCover?.split(",")?.firstOrNull(),8)
                holder.binding.tvName.text=item.userVideoDtos?.courseVideoName
                holder.binding.tvProgress.text="已学习"+(item.userVideoDtos?.watchProgress?.toInt() ?: 0)+"%"
            }else if (item.type==2&&item.liveSreamInfoVos!=null){
                holder.binding.ivVideoImage.setUrlRoundBorder(item.liveSreamInfoVos?.liveCover?.split(",")?.firstOrNull(),8)
                holder.binding.tvName.text=item.liveSreamInfoVos?.liveName
                holder.binding.tvProgress.text="已学习"
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemVideoHistoryBinding {
        // Passing false returns the row unattached, and the parent only supplies layout
        // parameters.
        return ItemVideoHistoryBinding.inflate(layoutInflater,parent,false)
    }

}
