/*
 * Builds the top level of a collapsible video catalogue list on the DslAdapter group mechanism. At
 * construction, VideoCatalogFileItem turns the chapter's children into sub-items, picking
 * VideoCatalogFileTwoItem or VideoFileItem by belowType, and passes isBuy and openFile down to
 * each. Clicks toggle expansion through closeOrOpenExtend, which the second-level item also uses.
 * Binding picks the arrow icon and background from the expanded flag.
 */
package com.callatec.galravik.ui.video

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseVideoFirstBinding
import java.io.File

class VideoCatalogFileItem(
    var chapterResp: ChapterRespVOS? = null,
    var isBuy: Int = 0,
    val openFile: (File) -> Unit = {}
) :
    DslAdapterItem() {


    private lateinit var binding: ItemCourseVideoFirstBinding

    init {
        itemLayoutId = R.layout.item_course_video_first
        itemIsGroupHead = true
        itemGroupExtend = false
        // Children are read only here, so assigning chapterResp after construction adds no
        // sub-items.
        val chapterRespVOS = chapterResp?.children
        if (chapterRespVOS?.isNotEmpty() == true) {
            // With belowType "1" the children become directory groups, and with "2" they become
            // video rows. Any other value leaves this group with no sub-items.
            if (chapterResp?.belowType == "1") {
                //下级为一级目录 视频目录-目录
                chapterRespVOS.forEachIndexed { index, child ->
                    child.isLast = false
                    // Only the final child is flagged: with 3 children, only index 2 gets isLast
                    // true. The reset above clears a flag left on a child object by an earlier
                    // build.
                    if (index == chapterRespVOS.size - 1) {
                        //最后一条
                        child.isLast = true
                    }
                    itemSubList.add(VideoCatalogFileTwoItem(child, isBuy, openFile))
                }
            } else if (chapterResp?.belowType == "2") {
                //下级是二级 视频目录-视频
                chapterRespVOS.forEachIndexed { index, child ->
                    child.isLast = false
                    if (index == chapterRespVOS.size - 1) {
                        //最后一条
                        child.isLast = true
                    }
                    itemSubList.add(VideoFileItem(child, isBuy, openFile))
                }
            }
        }
        itemClick = {
            closeOrOpenExtend(this)
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemCourseVideoFirstBinding.bind(itemHolder.itemView)

        binding.tvName.text = chapterResp?.name
        binding.tvNumber.gone()
        if (itemGroupExtend) {
            //打开
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_close)
            binding.main.setBackgroundResource(R.drawable.shape_chapter_item12_top)

        } else {
            //关闭
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_open)
            binding.main.setBackgroundResource(R.drawable.shape_chapter_radus_12_bg)
        }


    }


}

/**
 * Opening affects only this item. Closing also recursively closes every expanded descendant, so
 * the next time it opens, its sub-groups show collapsed.
 */
fun closeOrOpenExtend(item: DslAdapterItem) {
    if (item.itemGroupExtend) {
        item.itemGroupExtend = false
        if (item.itemSubList.size > 0) {
            item.itemSubList.forEach {
                if (it.itemGroupExtend) {
                    closeOrOpenExtend(it)
                }
            }
        }
    } else {
        item.itemGroupExtend = true
    }
}
