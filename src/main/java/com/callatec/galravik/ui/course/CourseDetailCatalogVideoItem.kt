/*
 * Binds one chapter entry of a course catalog list into the item_video_catalog layout. It sets the
 * title, a two-digit number and a time or status line chosen from the chapter type and live stream
 * status. It also shows or hides a trial tag, highlights the entry that is playing, and gives the
 * last entry a bottom shape. A click on the main view hands the chapter to the listener.
 */
package com.callatec.galravik.ui.course

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.visible
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemVideoCatalogBinding
import com.callatec.galravik.ui.video.VideoCourseItem

/**
 * 描述: 集合课程子节点item
 */
class CourseDetailCatalogVideoItem(
    var courseVideo: ChapterRespVOS? = null,
    var mOnVideoPlayClickListener: VideoCourseItem.OnVideoPlayClickListener? = null
) : DslAdapterItem() {
    /**
     * Rebound from the holder's view on every bind, so it points at whichever recycled view was
     * bound most recently.
     */
    private var binding: ItemVideoCatalogBinding? = null

    init {
        itemLayoutId = R.layout.item_video_catalog
    }


    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemVideoCatalogBinding.bind(itemHolder.itemView)
        // With no chapter, the function returns here and the view keeps whatever the last bind
        // left in it.
        val videoCourse = courseVideo ?: return
        // These three views are hidden first because views are recycled; only the live-now branch
        // shows llLiving again.
        binding?.tvLook?.gone()
        binding?.ivCompletion?.gone()
        binding?.llLiving?.gone()
        binding?.tvTitle?.text = videoCourse.name
        // Only type 1 counts as a video lesson; every other type goes through the live branches.
        if (videoCourse.type == 1) {
            //视频课
            binding?.tvTime?.text = "视频课·${videoCourse.courseVideo?.duration ?: "00:00:00"}"
        } else {
            //直播课
            if ((videoCourse.liveStream?.status == 1)) {
                //直播中
                binding?.llLiving?.visible()
                binding?.tvTime?.text = "直播·${videoCourse.liveStream?.startTime}开播"
            } else if ((videoCourse.liveStream?.status != 3
                        && videoCourse.liveStream?.status != 4)
            ) {
                binding?.tvTime?.text = "直播·${videoCourse.liveStream?.startTime}开播"
            } else {
                //回放
                if (videoCourse.liveStream?.playbackStatus == 1) {
                    binding?.tvTime?.text = "直播·可看回放"
                } else {
                    binding?.tvTime?.text = "直播·回放生成中"
                }
            }
        }
        // Pads small numbers to two digits, so 5 shows as "05" and 12 stays "12".
        binding?.tvNumber?.text =
            if (videoCourse.number <= 9) "0" + videoCourse.number else videoCourse.number.toString()
        //是否试看
        if (videoCourse.type == 1 && videoCourse.courseVideo?.isTrysee == 1){
            binding?.tvTry?.visible()
        }else{
            binding?.tvTry?.gone()
        }
        // The playing entry shows the play icon in place of its number and uses theme-coloured
        // text.
        if (videoCourse.isPlay) {
            binding?.ivPlay?.visible()
            binding?.tvNumber?.invisible()
            binding?.clSelector?.setBackgroundResource(R.drawable.shape_option_selector_bg)
            binding?.tvTime?.setTextColor(itemHolder.color(R.color.theme_color))
            binding?.tvTitle?.setTextColor(itemHolder.color(R.color.theme_color))

        } else {
            binding?.ivPlay?.invisible()
            binding?.tvNumber?.visible()
            binding?.clSelector?.setBackgroundColor(Color.WHITE)
            binding?.tvTime?.setTextColor(itemHolder.color(R.color.text_86))
            binding?.tvTitle?.setTextColor(itemHolder.color(R.color.text_1d))
        }
        // The click hands over the chapter captured in this bind; with no listener set, the click
        // does nothing.
        itemHolder.click(binding?.main) {
            mOnVideoPlayClickListener?.onVideoPlayClick(videoCourse)
        }
        if(videoCourse.isLast) {
            binding?.main?.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
        } else {
            binding?.main?.setBackgroundColor(Color.WHITE)
        }
    }

}
