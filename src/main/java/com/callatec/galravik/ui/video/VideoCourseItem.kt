/*
 * Renders one chapter row of a course catalog list as a DslAdapterItem, filling the
 * item_video_catalog views from a ChapterRespVOS on every bind. The row shows either video-course
 * or live-stream status text. Flags decide the other badges: seeId marks the last-watched chapter,
 * isBuy marks purchase, and isPlay marks the current chapter. Taps clear seeId and pass the
 * chapter to the listener.
 */
package com.callatec.galravik.ui.video

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.itemIndexPosition
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.visible
import com.galravik.framework.log.LogUtil
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemVideoCatalogBinding

class VideoCourseItem(
    var courseVideo: ChapterRespVOS? = null,
    var mOnVideoPlayClickListener: OnVideoPlayClickListener? = null,
    var seeId: String = "",
    private var isBuy: Int = 0
) :
    DslAdapterItem() {
    /**
     * Rebound on every onItemBind, because recycled view holders carry a different itemView.
     */
    private var binding: ItemVideoCatalogBinding? = null

    init {
        itemLayoutId = R.layout.item_video_catalog
        // seeId and courseVideo are constructor values here, so this check uses the values given
        // at creation.
        if (seeId == courseVideo?.id) {
            itemIndexPosition()
        }
    }

    fun isBuy(): Int {
        return isBuy
    }

    fun setBuy(isBuy: Int) {
        this.isBuy = isBuy
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Every view below is set on both branches of its condition, so a recycled row never keeps
        // state from another chapter.
        binding = ItemVideoCatalogBinding.bind(itemHolder.itemView)
        courseVideo?.let { video ->
            binding?.llLiving?.gone()
            binding?.tvTitle?.text = video.name
            if (video.type == 1) {
                // An empty or null video address means no playable file yet, so the upload-pending
                // text replaces the duration.
                if(video.courseVideo?.courseVideo.isNullOrEmpty()){
                    binding?.tvTime?.text = "视频上传中，请等待。"
                }else{
                    binding?.tvTime?.text = "视频课·${video.courseVideo?.duration?:"00:00:00"}"
                }

            } else {
                if (video.liveStream?.status == 1) {     //进行中标识
                    binding?.llLiving?.visible()
                    binding?.tvTime?.text = "直播·${video.liveStream?.startTime}开播"
                } else if (video.liveStream?.status == 3 || video.liveStream?.status == 4) {
                    if (video.liveStream?.playbackStatus == 1) {
                        binding?.tvTime?.text = "直播·可看回放"
                    } else {
                        binding?.tvTime?.text = "直播·回放生成中"
                    }
                } else {
                    // Every other status shows the start time like status 1, but without the live
                    // badge.
                    binding?.tvTime?.text = "直播·${video.liveStream?.startTime}开播"
                }
            }
            if (video.id == seeId) {
                LogUtil.e("itemPosition=" + itemPosition)
                binding?.tvLook?.visible()
                // The last-watched marker needs both a matching seeId and a purchased course
                // (isBuy not 0).
                if (isBuy == 0) {
                    binding?.tvLook?.gone()
                }
            } else {
                binding?.tvLook?.gone()
            }
            if (video.courseVideo?.userProgressStatus == "2") {
                binding?.ivCompletion?.visible()
            } else {
                binding?.ivCompletion?.gone()
            }
            // The trial tag appears only for unpurchased courses whose chapter has isTrysee 1.
            if (isBuy == 0) {
                if (video.courseVideo?.isTrysee == 1) {
                    binding?.tvTry?.visible()
                } else {
                    binding?.tvTry?.gone()
                }
            } else {
                binding?.tvTry?.gone()
            }
            // Pads to two digits, so 7 becomes "07" and 12 stays "12".
            binding?.tvNumber?.text = if (video.number <= 9) {
                "0" + video.number
            } else {
                video.number.toString()
            }
            if (video.isPlay) {
                binding?.ivPlay?.visible()
                // invisible rather than gone keeps the number's space, so the play icon sits in
                // the same place.
                binding?.tvNumber?.invisible()
                binding?.tvTime?.setTextColor(itemHolder.color(R.color.theme_color))
                binding?.tvTitle?.setTextColor(itemHolder.color(R.color.theme_color))
                binding?.clSelector?.setBackgroundResource(R.drawable.shape_option_selector_bg)
            } else {
                binding?.ivPlay?.invisible()
                binding?.tvNumber?.visible()
                binding?.clSelector?.setBackgroundColor(Color.WHITE)
                binding?.tvTime?.setTextColor(itemHolder.color(R.color.text_86))
                binding?.tvTitle?.setTextColor(itemHolder.color(R.color.text_1d))
            }
            itemHolder.click(binding?.main) {
                // Clearing seeId hides the last-watched marker the next time this row is bound.
                seeId = ""
                mOnVideoPlayClickListener?.onVideoPlayClick(video)
            }
            // The last row gets a bottom-shaped background on main, separate from the clSelector
            // highlight.
            if (video.isLast) {
                binding?.main?.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
            } else {
                binding?.main?.setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * Of these callbacks, this item only calls onVideoPlayClick.
     */
    interface OnVideoPlayClickListener {

        //展开/伸缩
        fun onExtendClick()

        //播放视频
        fun onVideoPlayClick(courseVideo: ChapterRespVOS)

        fun onScrollToPosition(position: Int)

    }


}
