/*
 * Binds each LiveCalendarListItem into an ItemMineLiveBinding row: it sets the row spacing, styles
 * the action button from liveStatus, and sends button taps to the live room, the replay screen or
 * a toast. It also formats the start time and lets the user expand a nested course list. Whether
 * the course panel is open is held only in llBottom's visibility, and every bind resets the panel
 * to collapsed.
 */
package com.callatec.galravik.ui.live

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.DataUtils
import com.galravik.framework.utils.DisplayUtil
import com.galravik.glide.setUrl
import com.galravik.network.repository.LiveCalendarListItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMineLiveBinding
import com.callatec.galravik.ui.main.mine.MineLiveBindCourseAdapter
import com.callatec.galravik.utils.BaseSAXAdapter

class LiveListAdapter : BaseSAXAdapter<LiveCalendarListItem, ItemMineLiveBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMineLiveBinding {
        return ItemMineLiveBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMineLiveBinding>,
        position: Int,
        item: LiveCalendarListItem?
    ) {
        val main = holder.binding.main
        val mParams = main.layoutParams as ViewGroup.MarginLayoutParams
        // The first row gets no top margin and every later row gets 16dp, so the gap appears only
        // between rows.
        if (position == 0){
            mParams.topMargin = 0
        }else{
            mParams.topMargin = DisplayUtil.dpToPx(16)
        }
        // The params object is assigned back to the view so that the changed margin takes effect.
        main.layoutParams = mParams

        // This covers statuses 1, 3, 4, 0, 2 and 5. Any other status, or a null item, leaves the
        // button's background, text and icon untouched.
        when(item?.liveStatus){
            1 -> {
                //直播中
                holder.binding.btnLiveBg.setBackgroundResource(R.drawable.ripple_login_btn_theme)
                holder.binding.tvBtnLive.text = "直播中"
                holder.binding.tvBtnLive.setTextColor(Color.WHITE)
                holder.binding.ivBtnLive.visible()
                holder.binding.ivBtnLive.setAnimation(R.raw.lottie_living_btn)
                // The live indicator loops for as long as the row stays in the live state.
                holder.binding.ivBtnLive.repeatCount = LottieDrawable.INFINITE
                holder.binding.ivBtnLive.playAnimation()
            }
            3,4 -> {
                //已结束，看回放
                holder.binding.btnLiveBg.setBackgroundResource(R.drawable.shape_lived_btn_bg)
                holder.binding.tvBtnLive.text = "看回放"
                holder.binding.tvBtnLive.setTextColor(context.getColor(R.color.theme_color))
                holder.binding.ivBtnLive.gone()
            }
            0, 2, 5 -> {
                // 0 2 5 没开播
                //暂未开播
                holder.binding.btnLiveBg.setBackgroundResource(R.drawable.shape_nolive_btn_bg)
                holder.binding.tvBtnLive.text = "待直播"
                holder.binding.tvBtnLive.setTextColor(context.getColor(R.color.text_4e))
                holder.binding.ivBtnLive.gone()
            }
        }

        // The listener captures this row's item, so a tap acts on the status the item had when it
        // was bound. Status 1, 3 or 4 opens a screen, and every other case, null included, shows
        // the not-started tip.
        holder.binding.btnLiveBg.setOnClickListener {
            when(item?.liveStatus){
                1 -> {
                    //直播中
                    val liveRoomId = item?.liveRoomId ?: ""
                    val liveStreamId = item?.liveStreamId ?:""
                    LiveActivity.start(context,liveRoomId,liveStreamId)
                }
                3,4 -> {
                    //已结束
                    val replayState = item?.playbackStatus
                    // Any playbackStatus other than 1, null included, is treated as replay not
                    // ready, so only 1 opens BackPlayActivity.
                    if (replayState != 1){
                        TipsToast.showTips("回放生成中")
                    }else{
                        val liveRoomId = item?.liveRoomId ?: ""
                        val liveStreamId = item?.liveStreamId ?:""
                        val replaySourceUrl = item?.replaySourceUrl ?:""
                        BackPlayActivity.start(context,liveRoomId,liveStreamId,replaySourceUrl)
                    }
                }
                else -> {
                    //暂未开播
                    TipsToast.showTips("暂未开播")
                }
            }
        }
        val itemDate = DataUtils.string2Millis(item?.startTime ?: "")
        // The pattern renders, for example, March 5 at 09:30 as "3月5日09:30", with no year and a
        // 24-hour clock.
        val timeFormat = DataUtils.millis2String(itemDate, DataUtils.getSafeDateFormat("M月d日HH:mm"))
        holder.binding.apply {
            tvLiveName.text = item?.liveName
            tvLiveTeacherName.text = item?.liveAnchorName
            ivLiveTeacherAvatar.setUrl(item?.liveAnchorAvatar,R.drawable.icon_def_avatar,R.drawable.icon_def_avatar)
            tvStartTime.text = timeFormat
            // The icon and the panel are reset on every bind, so a reused holder never shows
            // another row's expanded courses.
            ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)

            llBottom.gone()
            llBindCourse.setOnClickListener {

                // A null or empty course list makes the tap do nothing, so the panel never opens
                // empty.
                val size: Int = item?.courseInfoVoList?.size ?: 0
                if (size > 0) {
                    // Each expand builds a new adapter and layout manager and loads the item's
                    // courses, then shows the panel. Collapsing only hides the panel and swaps the
                    // icon back.
                    if (llBottom.visibility == View.GONE) {
                        ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
                        val adapter = MineLiveBindCourseAdapter()
                        recyclerViewCourse.layoutManager = LinearLayoutManager(context)
                        recyclerViewCourse.adapter = adapter
                        adapter.setData(item?.courseInfoVoList)
                        llBottom.visible()
                    } else {
                        ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
                        llBottom.gone()
                    }
                }
            }
        }
    }
}
