/*
 * Binds a list of plain strings, here course names, into rows of the course item layout. Each row
 * shows the string beside a fixed course icon in a fixed text color, with the arrow hidden.
 */
package com.callatec.galravik.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMineLiveBindCourseBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class LiveInfoBindCourseAdapter : BaseSAXAdapter<String, ItemMineLiveBindCourseBinding>() {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMineLiveBindCourseBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.tvName.text = item
        holder.binding.ivArror.gone()
        holder.binding.tvName.setTextColor(getColor(R.color.text_1d))
        holder.binding.ivImage.setImageResource(R.drawable.icon_live_info_bind_course)
    }

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches each row itself.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    )
             = ItemMineLiveBindCourseBinding.inflate(layoutInflater, parent, false)

}
