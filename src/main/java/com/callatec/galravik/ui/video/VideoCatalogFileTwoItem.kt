/*
 * Second-level catalogue group that turns its children into VideoFileItem rows, but only when its
 * own belowType is "2". Each row receives the same isBuy and openFile as this group. Clicks reuse
 * closeOrOpenExtend. Binding sets the arrow icon from the expanded flag. It picks a plain white or
 * bottom-shaped background from three things: isLast, which the parent item sets on its final
 * child, whether children exist, and whether the group is open.
 */
package com.callatec.galravik.ui.video

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseVideoSecondBinding
import java.io.File

class VideoCatalogFileTwoItem(
    var chapterResp: ChapterRespVOS? = null,
    var isBuy: Int = 0,
    val openFile: (File) -> Unit = {}
) :
    DslAdapterItem() {

    private lateinit var binding: ItemCourseVideoSecondBinding

    init {
        itemLayoutId = R.layout.item_course_video_second
        itemIsGroupHead = true
        itemGroupExtend = false
        val chapterRespVOS = chapterResp?.children
        // Any other belowType leaves this group without sub-items, even when children exist,
        // though the background choice below still counts them.
        if (chapterResp?.belowType == "2") {
            if (chapterRespVOS?.isNotEmpty() == true) {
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
        binding = ItemCourseVideoSecondBinding.bind(itemHolder.itemView)

        binding.tvName.text = chapterResp?.name
        binding.tvNumber.gone()
        if (itemGroupExtend) {
            //打开
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
        } else {
            //关闭
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
        }
        val nextChapterRespVOS = chapterResp?.children
        // Traced cases: the last group with children gets white while open, with its rows shown
        // beneath it, and the bottom shape while collapsed. The last group without children always
        // gets the bottom shape. Any non-last group is white in every state.
        if (nextChapterRespVOS?.isNotEmpty() == true) {
            if (chapterResp?.isLast == true) {
                if (itemGroupExtend) {
                    binding.main.setBackgroundColor(Color.WHITE)
                } else {
                    binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                }
            } else {
                binding.main.setBackgroundColor(Color.WHITE)
            }
        } else {
            if (chapterResp?.isLast == true) {
                binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
            } else {
                binding.main.setBackgroundColor(Color.WHITE)
            }
        }
    }


}
