/*
 * Chapter catalog list that shows each ChapterRespVOS either as a video row with name and duration
 * or as a plain title row. The row kind is picked for each position by whether its duration is
 * empty. Each kind has its own view binding and holder type.
 */
package com.callatec.galravik.ui.course

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.databinding.ItemCourseCatalogBinding
import com.callatec.galravik.databinding.ItemCourseVideoTimeBinding
import com.callatec.galravik.utils.BaseSAXMultilItemAdapter

class CourseCatalogAdapter: BaseSAXMultilItemAdapter<ChapterRespVOS>() {

    /**
     * Type 0 binds video rows with a duration and type 1 binds title rows. The view-type callback
     * returns 0 for items that have a duration and 1 for the rest.
     */
    init {
        //0: 视频条目, 1: 标题
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChapterRespVOS, ItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                // attachToRoot is false, so the RecyclerView attaches the row itself.
                val binding = ItemCourseVideoTimeBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemVH(binding)
            }

            override fun onBind(holder: ItemVH, position: Int, item: ChapterRespVOS?) {
                holder.binding.tvText.text = item?.name
                // Only items with a non-empty duration reach this type, so a duration of 45 gives
                // the label 视频课：45 and never the text null.
                holder.binding.tvTime.text = "视频课：${item?.duration}"
            }
        }).addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChapterRespVOS, TitleVH>{
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TitleVH {
                val inflate = ItemCourseCatalogBinding.inflate(LayoutInflater.from(context), parent, false)
                return TitleVH(inflate)
            }

            // Title rows show only the name. An index outside the list also ends up here, since
            // getOrNull gives null and isNullOrEmpty counts that as empty, the same as a duration
            // of "".
            override fun onBind(holder: TitleVH, position: Int, item: ChapterRespVOS?) {
                holder.binding.tvText.text = item?.name
            }

        }).onItemViewType { i, list ->
            return@onItemViewType if (list.getOrNull(i)?.duration.isNullOrEmpty()) 1 else 0
        }
    }

    /**
     * Each holder only keeps its binding so that the listeners above can reach the row's views.
     */
    inner class TitleVH(var binding: ItemCourseCatalogBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    inner class ItemVH(var binding: ItemCourseVideoTimeBinding) : RecyclerView.ViewHolder(binding.root) {

    }

}
