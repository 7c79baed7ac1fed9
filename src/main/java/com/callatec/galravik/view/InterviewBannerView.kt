/*
 * A banner pager typed for interview chapter beans shown through InterviewChapterHolder pages; it
 * configures no adapter itself, and setData only forwards the list to refreshData.
 */
package com.callatec.galravik.view

import android.content.Context
import android.util.AttributeSet
import com.galravik.banner.BannerViewPager
import com.galravik.network.repository.InterviewChapterBean
import com.callatec.galravik.ui.interview.adapter.InterviewChapterHolder

class InterviewBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BannerViewPager<InterviewChapterBean, InterviewChapterHolder>(context, attrs) {


    fun setData(list: List<InterviewChapterBean>) {
        refreshData(list)
    }
}
