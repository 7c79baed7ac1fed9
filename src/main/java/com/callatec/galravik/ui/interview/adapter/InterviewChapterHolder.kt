package com.callatec.galravik.ui.interview.adapter

import com.galravik.banner.base.BaseViewHolder
import com.galravik.network.repository.InterviewChapterBean
import com.callatec.galravik.databinding.ItemInterviewChapterBinding

/**
 * One chapter card of the interview header pager (its cover and name).
 */
class InterviewChapterHolder(val binding: ItemInterviewChapterBinding) :
    BaseViewHolder<InterviewChapterBean>(binding.root)
