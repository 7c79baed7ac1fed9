/*
 * Binds the course header row at the top of the video catalog: the course name, a study-progress
 * bar and percentage, the total duration, and a live-lesson banner. The banner is shown only when
 * liveName is set. The goDetail and goLiving callbacks are set by whoever owns the item.
 */
package com.callatec.galravik.ui.video

import android.view.View
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.network.repository.CourseVideoProgress
import com.callatec.galravik.R
import com.callatec.galravik.databinding.HeadVideoBinding

/**
 * 视频课程目录头部
 * */
class VideoCatalogHeadItem(var item: CourseVideoProgress?) : DslAdapterItem() {

    init {
        itemLayoutId = R.layout.head_video
    }

    /**
     * Null until the first bind; each bind points it at the view of the holder currently in use.
     */
    var binding: HeadVideoBinding? = null

    /** The course's live lesson on air (null: none), shown as the banner on every bind. */
    var liveName: String? = null

    /**
     * These default to no-ops, so taps before they are assigned do nothing. The click listeners
     * read the property at tap time, so reassigning it takes effect without a rebind.
     */
    var goDetail:(()->Unit) ={}
    var goLiving:(()->Unit) ={}

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val binding = HeadVideoBinding.bind(itemHolder.itemView).apply {
            this@VideoCatalogHeadItem.binding = this
        }
        item?.apply {
            binding.tvTitle.text = this.courseName
            binding.pbDialogMessageProgress.max=100
            // The bar is never drawn below 8. For example, an overallProgress of 3.7 truncates to
            // 3 and the bar draws 8, while the label below still reads 3%.
            binding.pbDialogMessageProgress.progress=if(this.overallProgress.toInt()>=8)this.overallProgress.toInt() else 8
            binding.tvClassProgress.text="已学习:${this.overallProgress.toInt()}%"
             binding.tvAllTime.text="总时长${this.totalDuration}"
        }
        binding.llLivingBg.visibility = if (liveName != null) View.VISIBLE else View.GONE
        binding.liveName.text = liveName
        binding.clDetail.setOnClickListener {
            goDetail.invoke()
        }
        binding.llLivingBg.setOnClickListener {
            goLiving.invoke()
        }
    }
}
