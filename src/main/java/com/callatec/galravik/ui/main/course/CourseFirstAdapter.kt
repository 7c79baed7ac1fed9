/*
 * Binds each ChildrenBean row by showing its name at 12sp and styling it by whether its adapter
 * position equals selectorPosition. The selected row shows the selector image, the theme colour
 * and bold text. Every other row hides the image and uses grey, normal-weight text.
 */
package com.callatec.galravik.ui.main.course

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.repository.ChildrenBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseFirstBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class CourseFirstAdapter : BaseSAXAdapter<ChildrenBean, ItemCourseFirstBinding>() {

    /**
     * Position of the highlighted row. It starts at 0, so the first row shows as selected.
     * Assigning it redraws nothing, so whoever changes it must also notify the adapter about the
     * affected rows.
     */
    var selectorPosition = 0
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemCourseFirstBinding>,
        position: Int,
        item: ChildrenBean?
    ) {
        // Padding is 15dp left, 10dp top and bottom and 0 right, and it is reapplied on every bind
        // because views are recycled.
        holder.binding.main.setPadding(
            DisplayUtil.dpToPx(15),
            DisplayUtil.dpToPx(10),
            0,
            DisplayUtil.dpToPx(10)
        )
        holder.binding.tvText.text = item?.name
        holder.binding.tvText.textSize = 12f
        if (selectorPosition == position) {
            holder.binding.ivSelector.visibility = View.VISIBLE
            holder.binding.tvText.setTextColor(
                holder.binding.tvText.context.getColor(
                    R.color.theme_color
                )
            )
            holder.binding.tvText.typeface = Typeface.DEFAULT_BOLD
        } else {
            // INVISIBLE rather than GONE keeps the selector image's layout space reserved on rows
            // that are not selected.
            holder.binding.ivSelector.visibility = View.INVISIBLE
            holder.binding.tvText.setTextColor(
                holder.binding.tvText.context.getColor(
                    R.color.text_99
                )
            )
            holder.binding.tvText.typeface = Typeface.DEFAULT
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCourseFirstBinding {
        return ItemCourseFirstBinding.inflate(layoutInflater, parent, false)
    }

}
