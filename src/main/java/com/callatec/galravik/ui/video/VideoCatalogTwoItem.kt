/*
 * Builds one expandable catalog row for a chapter. When belowType is "2", it turns each of the
 * chapter's children into a nested VideoCourseItem when it is constructed. The row starts
 * collapsed and opens only if a child has isPlay set. A click toggles expansion, and onItemBind
 * reads that state to choose the arrow icon and the background. Every sub-item receives this row's
 * listener, seeId and isBuy.
 */
package com.callatec.galravik.ui.video

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseVideoSecondBinding

/**
 * 目录item
 */
class VideoCatalogTwoItem(var chapterResp: ChapterRespVOS? = null,
                          var mOnVideoPlayClickListener: VideoCourseItem.OnVideoPlayClickListener? = null,
                          var seeId:String="",
                          var isBuy:Int=0) : DslAdapterItem() {
    private lateinit var binding:ItemCourseVideoSecondBinding
    init {
        itemLayoutId = R.layout.item_course_video_second
        itemGroupExtend = false
        if(chapterResp?.belowType == "2") {
            if(!chapterResp?.children.isNullOrEmpty()) {
                chapterResp?.children?.forEachIndexed { index, childrenVOS ->
                    // expand the group when one of its videos is playing
                    if (childrenVOS.isPlay) {
                        itemGroupExtend = true
                    }
                    // Each child is first reset to not-last. Only the final child of a chapter
                    // marked isLast becomes last. For example, with 3 children in the last
                    // chapter, only index 2 is marked.
                    childrenVOS.isLast = false
                    if (index == chapterResp?.children?.size!! - 1) {
                        if (chapterResp?.isLast!!) {
                            childrenVOS.isLast = true
                        }
                    }
                    // Numbers are 1-based positions within this chapter, so the children are
                    // numbered 1, 2, 3.
                    childrenVOS.number = index + 1
                    var videoCourseItem = VideoCourseItem(
                        childrenVOS,
                        mOnVideoPlayClickListener,
                        seeId,
                        isBuy
                    )
                    // Sub-items are built only once, here, so children changed after construction
                    // do not appear.
                    itemSubList.add(videoCourseItem)
                }
            }
        }

        // Toggling changes itemGroupExtend, which decides the icon and background on the next
        // bind.
        itemClick = {
            closeOrOpenExtend(this)
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding= ItemCourseVideoSecondBinding.bind(itemHolder.itemView)
        binding.tvName.text=chapterResp?.name
        // Progress shows "0/0" when seeProgress is null.
        binding.tvNumber.text="已学"+ (chapterResp?.seeProgress ?: "0/0") +"节"
        if(itemGroupExtend){
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
        }else{
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
        }
        // A last chapter that has children uses the bottom shape only when collapsed, because its
        // child rows follow it when expanded. A last chapter without children always gets the
        // bottom shape.
        if(chapterResp?.children!=null && !chapterResp?.children.isNullOrEmpty()) {
            if (chapterResp?.isLast?:false){
                if(itemGroupExtend) {
                    binding.main.setBackgroundColor(Color.WHITE)
                }else{
                    binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                }
            }else{
                binding.main.setBackgroundColor(Color.WHITE)
            }
        }else{
            if (chapterResp?.isLast?:false){
                binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
            }else{
                binding.main.setBackgroundColor(Color.WHITE)
            }
        }
    }
}
