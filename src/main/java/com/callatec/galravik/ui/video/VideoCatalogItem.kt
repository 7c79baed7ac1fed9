/*
 * Turns one chapter into a collapsible group head of the video catalog. Its children are read only
 * once, in init, so changing chapterResp later does not rebuild itemSubList. With belowType "1"
 * the children are sub-chapters wrapped as VideoCatalogTwoItem; with "2" they are videos wrapped
 * as VideoCourseItem. Along the way it marks which child is last, numbers the videos, and starts
 * the head expanded if any video under it is playing. Taps toggle expansion through
 * closeOrOpenExtend, and every bind repaints the icon and background from that state.
 */
package com.callatec.galravik.ui.video

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseVideoFirstBinding

/**
 * 视频课程目录一级
 * */
class VideoCatalogItem(
    var chapterResp: ChapterRespVOS? = null,
    var mOnVideoPlayClickListener: VideoCourseItem.OnVideoPlayClickListener? = null,
    var seeId: String = "", var isBuy: Int = 0
) : DslAdapterItem() {

    init {
        itemLayoutId = com.callatec.galravik.R.layout.item_course_video_first
        itemIsGroupHead = true
        // Starts collapsed; the loops below may switch this to expanded.
        itemGroupExtend = false
        val children = chapterResp?.children
        if (children?.isNotEmpty() == true) {
            if (chapterResp?.belowType == "1") {//下挂二级目录
                chapterResp?.children?.forEachIndexed { index, chapterRespVO ->
                    chapterRespVO.isLast = false
                    // Among sub-chapters, only the final one is marked last.
                    if (index == chapterResp?.children!!.size - 1) {
                        chapterRespVO.isLast = true
                    }
                    chapterRespVO.children?.forEachIndexed { itemindex, chapterRespVOO ->
                        chapterRespVOO.isLast = false
                        // A video is last only if it ends the final sub-chapter, which marks the
                        // very end of the whole chapter. For example, with sub-chapters holding 2
                        // and 3 videos, only the third video of the second sub-chapter gets true.
                        if (itemindex == chapterRespVO.children!!.size - 1 && chapterRespVO.isLast) {
                            chapterRespVOO.isLast = true
                        }
                        // Numbering restarts at 1 inside each sub-chapter.
                        chapterRespVOO.number=itemindex+1
                        // A playing video two levels down still opens this top-level head at
                        // creation.
                        if (chapterRespVOO.isPlay){
                            itemGroupExtend=true
                        }
                    }
                    val chapterItem =
                        VideoCatalogTwoItem(chapterRespVO, mOnVideoPlayClickListener, seeId, isBuy)
                    itemSubList.add(chapterItem)

                }
            } else if (chapterResp?.belowType == "2") {//下挂视频
                if (chapterResp?.children?.isNotEmpty() == true) {
                    chapterResp?.children?.forEachIndexed { index, chapterRespVO ->
                        if (chapterRespVO.isPlay){
                            itemGroupExtend=true
                        }
                        chapterRespVO.isLast = false
                        if (index == chapterResp?.children!!.size - 1) {
                            chapterRespVO.isLast = true
                        }
                        // Videos hanging directly under the chapter are numbered 1 to n in list
                        // order.
                        chapterRespVO.number=index+1
                        val chapterItem =
                            VideoCourseItem(chapterRespVO, mOnVideoPlayClickListener, seeId, isBuy)
                        itemSubList.add(chapterItem)

                    }
                }
            }
        }

        // Collapsing also closes any descendants that are expanded.
        itemClick = {
            closeOrOpenExtend()
        }
    }


    private var binding:ItemCourseVideoFirstBinding ?=null

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val binding = ItemCourseVideoFirstBinding.bind(itemHolder.itemView).apply {
            this@VideoCatalogItem.binding = this
        }
       binding.tvName.text = chapterResp?.name
        // Shows seeProgress as given; when it is null the label falls back to 0/0.
        binding.tvNumber.text = "已学${chapterResp?.seeProgress?:"0/0"}节"
        // The icon and background are set only here, so they change after a toggle only when the
        // adapter rebinds this row.
        if (itemGroupExtend) {
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_close)
            binding.main.setBackgroundResource(R.drawable.shape_chapter_item12_top)
        } else {
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_open)
            binding.main.setBackgroundResource(R.drawable.shape_chapter_radus_12_bg)
        }
        // The selector is hidden on every bind of a chapter head.
        binding.ivSelector.gone()
    }
}
