/*
 * Header list item for a DslAdapter that shows InterviewChapterBean entries in a gallery-style
 * banner and reports which page is selected. setData replaces the stored list and pushes it into
 * the banner only when a binding with an adapter already exists, then calls updateItemDepend.
 * onItemBind either creates the banner adapter on first bind or refills an empty one, and restores
 * the remembered page. Page changes update currentPagePosition and invoke pageSelectListener.
 */
package com.callatec.galravik.ui.interview.adapter

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.network.repository.InterviewChapterBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.HeadInterviewChapterBinding
import com.youth.banner.listener.OnPageChangeListener

class InterviewChapterHeadItem : DslAdapterItem() {
    /**
     * Reassigned on every onItemBind, so it points at the view this item was last bound to.
     */
    private lateinit var binding: HeadInterviewChapterBinding

    init {
        itemLayoutId = R.layout.head_interview_chapter
    }
    private val bannerList = mutableListOf<InterviewChapterBean>()
    /**
     * Restored with setCurrentItem(..., false) on each bind, so a rebound header returns to the
     * last selected page without animation.
     */
    private var currentPagePosition = 0

    /**
     * Does nothing by default; owners assign a lambda to react to page changes.
     */
    var pageSelectListener: (position: Int) -> Unit = {
    }

    fun setData(mList: MutableList<InterviewChapterBean>){
        bannerList.clear()
        bannerList.addAll(mList)
        // Before the first bind the binding is uninitialized, so the list is only stored and
        // reaches the banner in onItemBind.
        if (::binding.isInitialized && binding.banner.adapter != null) {
            binding.banner.setDatas(bannerList)
        }
        updateItemDepend()
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = HeadInterviewChapterBinding.bind(itemHolder.itemView)

        if (binding.banner.adapter == null) {
         binding.banner.setAdapter(InterviewChapterPagerAdapter(bannerList)).apply {
                setBannerGalleryEffect(70, 20, 0.75f)
                adapter.setDatas(bannerList)
                setCurrentItem(currentPagePosition, false)
            }
        } else {
            // An existing adapter is refilled only when empty; otherwise setData has already
            // pushed the list.
            if (binding.banner.adapter.itemCount == 0)
                binding.banner.adapter.setDatas(bannerList)
            binding.banner.setCurrentItem(currentPagePosition, false)
        }

        // Tapping a page scrolls the banner to that page with animation.
        binding.banner.setOnBannerListener { _, position ->
            binding.banner.setCurrentItem(position, true)
        }

        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Selecting the page already stored (e.g. stored 2, onPageSelected(2)) does not
                // call pageSelectListener.
                if (currentPagePosition != position) {
                    currentPagePosition = position
                    pageSelectListener(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
