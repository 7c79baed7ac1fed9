/*
 * Binds each UserCourseAndCourseDto to a row showing its cover, name and validity date, with a
 * button that opens VideoActivity for that course.
 */
package com.callatec.galravik.ui.course

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.utils.DataUtils
import com.galravik.glide.setUrlRoundBorder
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.databinding.ItemMyCourseBinding
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.utils.BaseSAXAdapter

class MyCourseAdapter : BaseSAXAdapter<UserCourseAndCourseDto, ItemMyCourseBinding>() {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMyCourseBinding>,
        position: Int,
        item: UserCourseAndCourseDto?
    ) {
        item?.let {
            // cover may hold several comma-separated URLs, and only the first is shown, with
            // corner value 8.
            holder.binding.ivImage.setUrlRoundBorder(it.cover?.split(",")?.firstOrNull(), 8)
            holder.binding.tvTitle.text = it.name
            DataUtils.string2String(
                it.purchasingTime,
                DataUtils.getSafeDateFormat("yyyy.MM.dd")
            )
            // Reformats validityPeriod into the yyyy.MM.dd pattern, and a null or empty result
            // blanks the label instead of showing the prefix.
            val time = DataUtils.string2String(
                it.validityPeriod,
                DataUtils.getSafeDateFormat("yyyy.MM.dd")
            )
            holder.binding.tvTime.text = if (time.isNullOrEmpty()) "" else "有效期：${time}"

            holder.binding.btnNext.text = "去看课"
            // The listener is set again on every bind, so a recycled holder opens the course it
            // now shows. If the id is null, a tap does nothing.
            holder.binding.btnNext.setOnClickListener { _ ->
                it.id?.let { id -> VideoActivity.start(context, id) }
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMyCourseBinding {
        // attachToParent is false because RecyclerView adds the row to parent itself.
        return ItemMyCourseBinding.inflate(layoutInflater, parent, false)
    }

}
