/*
 * Single-item header adapter that shows one CourseVideoProgress as a course title, a progress bar
 * and a labelled progress-status line.
 */
package com.callatec.galravik.ui.video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.CourseVideoProgress
import com.callatec.galravik.databinding.HeadVideoBinding


class VideoCatalogHeadAdapter :
    BaseSingleItemAdapter<CourseVideoProgress, BaseBindViewHolder<HeadVideoBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<HeadVideoBinding> {
        return BaseBindViewHolder(
            HeadVideoBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<HeadVideoBinding>,
        item: CourseVideoProgress?,
    ) {
        // A null item skips every assignment, so the view keeps whatever text and progress it
        // showed before.
        item?.let {
            holder.binding.tvTitle.text = it.courseName
            // A bar range of 0 to 100 means overallProgress is shown as a percentage.
            holder.binding.pbDialogMessageProgress.max = 100
            holder.binding.pbDialogMessageProgress.progress = it.overallProgress.toInt()
            // The fixed label reads "course progress" and is joined directly to the status text.
            holder.binding.tvClassProgress.text =
                "课程进度:" + it.courseProgressStatus


        }


    }

}
