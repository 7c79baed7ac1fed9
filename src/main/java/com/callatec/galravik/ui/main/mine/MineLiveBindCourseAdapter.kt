/*
 * Lists the courses linked to one live session as rows showing the course name. Tapping a row
 * opens VideoActivity for that course.
 */
package com.callatec.galravik.ui.main.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.LiveBindCourseBean
import com.callatec.galravik.databinding.ItemMineLiveBindCourseBinding
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.utils.BaseSAXAdapter

class MineLiveBindCourseAdapter :
    BaseSAXAdapter<LiveBindCourseBean, ItemMineLiveBindCourseBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMineLiveBindCourseBinding>,
        position: Int,
        item: LiveBindCourseBean?
    ) {
        holder.binding.tvName.text = item?.courseName
        // Even a null item or course id launches the video screen, with an empty string as the id.
        holder.binding.root.setOnClickListener {
            val courseId = item?.courseId ?: ""
            VideoActivity.start(context, courseId)
        }
    }

    /**
     * Inflates without attaching to parent, leaving the RecyclerView to add the row.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMineLiveBindCourseBinding =
        ItemMineLiveBindCourseBinding.inflate(layoutInflater, parent, false)
}
