/*
 * Represents a second-level chapter row that sits under a top-level chapter and can expand to list
 * its videos. Its init turns the children into numbered video items only when belowType is "2",
 * and it passes on the isBuy and isFree values its parent set on it. onItemBind picks the arrow
 * icon and the background from three things: the expansion state, whether the chapter has
 * children, and its isLast flag.
 */
package com.callatec.galravik.ui.course

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseVideoSecondBinding
import com.callatec.galravik.ui.video.VideoCourseItem

class CourseDetailCatalogTwoItem(
    var chapterResp: ChapterRespVOS? = null,
    var mOnVideoPlayClickListener: VideoCourseItem.OnVideoPlayClickListener? = null
) : DslAdapterItem() {

    private lateinit var binding: ItemCourseVideoSecondBinding

    // 初始化块：设置布局ID、分组属性，处理子项数据
    init {
        itemLayoutId = R.layout.item_course_video_second
        itemGroupExtend = false

        // 处理子项数据
        if (chapterResp?.children?.isNotEmpty() == true) {
            // 当前章节有子项数据
            if (chapterResp?.belowType == "2") {
                chapterResp?.children?.forEachIndexed { index, chapterRespVOS ->
                    chapterRespVOS.isLast = false
                    if (index == chapterResp?.children!!.size - 1) {
                        // The last child is flagged only when this chapter is itself the last one.
                        // For example, with two children under a last chapter, index 1 becomes
                        // last; otherwise no child does.
                        if (chapterResp?.isLast == true) {
                            chapterRespVOS.isLast = true
                        }
                    } else {
                        chapterRespVOS.isLast = false
                    }
                    chapterRespVOS.isBuy = chapterResp?.isBuy ?: 0
                    chapterRespVOS.isFree = chapterResp?.isFree ?: 0
                    // Numbering restarts at 1 in each second-level chapter.
                    val number = index + 1
                    chapterRespVOS.number = number
                    val item = CourseDetailCatalogVideoItem(
                        chapterRespVOS, mOnVideoPlayClickListener
                    )
                    itemSubList.add(item)
                }
            }
        }

        // This uses the same toggle as the top-level row, and collapsing the parent also collapses
        // this item if it is open.
        itemClick = {
            closeOrOpenExtend()
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)

        binding = ItemCourseVideoSecondBinding.bind(itemHolder.itemView)

        binding.tvName.text = chapterResp?.name

        binding.tvNumber.text = "已学${chapterResp?.seeProgress ?: "0/0"}节"

        if (itemGroupExtend) {
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
        } else {
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
        }
        // The rounded bottom shape goes on the last chapter only while nothing is shown below it,
        // that is, when it has no children or is collapsed. An expanded last chapter stays white.
        if (!chapterResp?.children.isNullOrEmpty()) {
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
