/*
 * Supplies the pages of a youth Banner carousel of chapter cards. onCreateHolder inflates the card
 * layout and wraps it in InterviewChapterHolder. onBindView loads the chapter cover into it with
 * Glide and sets the chapter name.
 */
package com.callatec.galravik.ui.interview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galravik.framework.ext.dp2px
import com.galravik.network.repository.InterviewChapterBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemInterviewChapterBinding
import com.youth.banner.adapter.BannerAdapter

class InterviewChapterPagerAdapter(mList: List<InterviewChapterBean>) : BannerAdapter<InterviewChapterBean, InterviewChapterHolder>(mList) {
    override fun onBindView(holder: InterviewChapterHolder, item: InterviewChapterBean, position: Int, pageSize: Int) {
        // If the cover fails to load, the default chapter drawable is shown. RESOURCE disk caching
        // stores the decoded, transformed bitmap rather than the source. The image is
        // center-cropped and then given corners of 12 dp.
        Glide.with(holder.binding.imageView)
            .load(item.cover)
            .error(R.drawable.icon_interview_chapter_def)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(CenterCrop(), RoundedCorners(dp2px(12f)))
            .into(holder.binding.imageView)

        holder.binding.text.text = item.name
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): InterviewChapterHolder {
        // attachToParent is false because the pager attaches the view itself.
        val itemBinding = ItemInterviewChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InterviewChapterHolder(itemBinding)
    }
}
