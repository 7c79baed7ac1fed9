/*
 * Builds the collapsible top-level chapter row of a course catalog and the rows nested under it.
 * The init block reads the chapter's children once. It stamps each child with last-row, purchase,
 * free and sequence flags, then wraps it as a second-level chapter item (belowType "1") or a video
 * item (belowType "2") in itemSubList. onItemBind redraws the name, progress and expanded or
 * collapsed look, and a click toggles expansion through closeOrOpenExtend, which the second-level
 * item also uses.
 */
package com.callatec.galravik.ui.course

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseVideoFirstBinding
import com.callatec.galravik.ui.video.VideoCourseItem

class CourseDetailCatalogItem(
    var chapterResp: ChapterRespVOS? = null,
    var mOnVideoPlayClickListener: VideoCourseItem.OnVideoPlayClickListener? = null
) : DslAdapterItem() {

    /**
     * Reassigned from the holder's view on every onItemBind, so it must not be read before the
     * first bind.
     */
    private lateinit var binding: ItemCourseVideoFirstBinding

    // 初始化块：设置布局ID、分组属性，处理子项数据
    init {
        itemLayoutId = R.layout.item_course_video_first
        itemIsGroupHead = true
        // Starts collapsed, but the belowType "1" loop below can reopen it.
        itemGroupExtend = false

        // 处理子项数据
        if (!chapterResp?.children.isNullOrEmpty()) {
            // 当前章节有子项数据
            // belowType 为 "1"：下级为二级章节
            if (chapterResp?.belowType == "1") {
                chapterResp?.children?.forEachIndexed { index, chapterRespVOS ->
                    chapterRespVOS.isLast = false
                    // Only the final child gets isLast. With three children, index 2 of size 3 is
                    // true and indices 0 and 1 are false.
                    if (index == chapterResp?.children!!.size - 1) {
                        chapterRespVOS.isLast = true
                    } else {
                        chapterRespVOS.isLast = false
                    }
                    chapterRespVOS.isBuy = chapterResp?.isBuy ?: 0
                    chapterRespVOS.isFree = chapterResp?.isFree ?: 0
                    chapterRespVOS.children?.let {
                        it.forEachIndexed { index1, chapterRespVOS1 ->
                            val number = index1 + 1
                            // A grandchild is last only when it ends the final child, so only one
                            // video in the whole chapter carries the flag.
                            if (index1 == chapterRespVOS.children!!.size - 1 && chapterRespVOS.isLast) {
                                chapterRespVOS1.isLast = true
                            } else {
                                chapterRespVOS1.isLast = false
                            }
                            chapterRespVOS1.number = number
                            if (chapterRespVOS1.isPlay) {
                                // If any grandchild is marked as playing, the chapter that holds
                                // it starts expanded.
                                itemGroupExtend = true
                            }
                        }
                    }
                    // This item is built after the flags above are set, because the second-level
                    // item reads isLast, isBuy and isFree in its own init.
                    val item = CourseDetailCatalogTwoItem(chapterRespVOS, mOnVideoPlayClickListener)
                    itemSubList.add(item)
                }
            } else if (chapterResp?.belowType == "2") {
                // belowType 为 "2"：下级直接为视频
                chapterResp?.children?.forEachIndexed { index, chapterRespVOS ->
                    chapterRespVOS.isLast = false
                    if (index == chapterResp?.children!!.size - 1) {
                        chapterRespVOS.isLast = true
                    } else {
                        chapterRespVOS.isLast = false
                    }
                    chapterRespVOS.isBuy = chapterResp?.isBuy ?: 0
                    chapterRespVOS.isFree = chapterResp?.isFree ?: 0
                    val number = index + 1
                    chapterRespVOS.number = number
                    val item = CourseDetailCatalogVideoItem(
                        chapterRespVOS, mOnVideoPlayClickListener
                    )
                    itemSubList.add(item)
                }
            }
        }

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


        binding = ItemCourseVideoFirstBinding.bind(itemHolder.itemView)

        binding.tvName.text = chapterResp?.name

        // A missing progress value is shown as 0/0.
        binding.tvNumber.text = "已学${chapterResp?.seeProgress ?: "0/0"}节"

        if (itemGroupExtend) {
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_close)
            binding.main.setBackgroundResource(R.drawable.shape_chapter_item12_top)
        } else {
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_open)
            binding.main.setBackgroundResource(R.drawable.shape_chapter_radus_12_bg)
        }
        binding.ivSelector.gone()
    }
}

// 展开时收起自身及所有已展开的子项，收起时展开自身
fun DslAdapterItem.closeOrOpenExtend() {
    // Collapsing also collapses every expanded sub item, recursively, so a reopened group shows
    // its children closed. Expanding changes only this item.
    if (itemGroupExtend) {
        itemGroupExtend = false
        if (itemSubList.size > 0) {
            itemSubList.forEach {
                if (it.itemGroupExtend) {
                    it.closeOrOpenExtend()
                }
            }
        }
    } else {
        itemGroupExtend = true
    }
}
