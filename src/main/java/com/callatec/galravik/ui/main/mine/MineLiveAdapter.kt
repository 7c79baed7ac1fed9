/*
 * Binds the user's live sessions into rows whose action button follows liveStatus: 1 is live now,
 * 3 or 4 is finished and 0 or 2 is upcoming. Tapping the button opens the live room while live, or
 * the replay once finished if playback is ready; otherwise it shows a tip. Each row also shows the
 * formatted start time and the anchor's name and avatar. It also has a collapsible panel that
 * fills a nested MineLiveBindCourseAdapter with the session's linked courses.
 */
package com.callatec.galravik.ui.main.mine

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
import com.galravik.glide.setUrl
import com.galravik.network.repository.LiveCalendarListItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMineLiveBinding
import com.callatec.galravik.ui.live.BackPlayActivity
import com.callatec.galravik.ui.live.LiveActivity
import com.callatec.galravik.utils.BaseSAXAdapter

class MineLiveAdapter : BaseSAXAdapter<LiveCalendarListItem, ItemMineLiveBinding>() {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMineLiveBinding>,
        position: Int,
        item: LiveCalendarListItem?
    ) {
        // A null item or a status outside 0–4 matches no branch, so the button keeps whatever
        // background, text and icon the recycled view last had.
        val liveStatus = item?.liveStatus
        if (liveStatus == 1) {
            //正在直播
            holder.binding.btnLiveBg.setBackgroundResource(R.drawable.ripple_login_btn_theme)
            holder.binding.tvBtnLive.text = "直播中"
            holder.binding.tvBtnLive.setTextColor(Color.WHITE)
            holder.binding.ivBtnLive.visible()
            holder.binding.ivBtnLive.setAnimation(R.raw.lottie_living_btn)
            holder.binding.ivBtnLive.repeatCount = LottieDrawable.INFINITE
            holder.binding.ivBtnLive.playAnimation()
        } else if (liveStatus == 3 || liveStatus == 4) {
            //直播结束
            holder.binding.btnLiveBg.setBackgroundResource(R.drawable.shape_lived_btn_bg)
            holder.binding.tvBtnLive.text = "看回放"
            holder.binding.tvBtnLive.setTextColor(getColor(R.color.theme_color))
            holder.binding.ivBtnLive.gone()
        } else if (liveStatus == 0 || liveStatus == 2) {
            //待直播
            holder.binding.btnLiveBg.setBackgroundResource(R.drawable.shape_nolive_btn_bg)
            holder.binding.tvBtnLive.text = "待直播"
            holder.binding.tvBtnLive.setTextColor(getColor(R.color.text_4e))
            holder.binding.ivBtnLive.gone()
        }
        // The listener reads item when tapped. Statuses 0 and 2, or any other value, do nothing on
        // tap.
        holder.binding.btnLiveBg.setOnClickListener {
            // A missing room id becomes an empty string, while the stream id and replay URL are
            // passed on even when null.
            val roomId = item?.liveRoomId ?: ""
            if (item?.liveStatus == 1) {
                LiveActivity.start(context, roomId, item?.liveStreamId)
            } else if (item?.liveStatus == 3 || item?.liveStatus == 4) {
                // Only playbackStatus 1 opens the replay; any other value, including null, shows
                // the tip instead.
                if (item?.playbackStatus == 1) {
                    BackPlayActivity.start(
                        context,
                        roomId,
                        item?.liveStreamId,
                        item?.replaySourceUrl
                    )
                } else {
                    TipsToast.showTips("回放生成中")
                }
            }
        }
        //直播开始时间
        val startTime = item?.startTime ?: ""
        // The pattern prints the hour followed by a literal 00, so minutes are dropped. For
        // example, a start parsed as 09:30 on 5 March displays as 3月5日 09:00.
        val millis = DataUtils.string2Millis(startTime)
        val timeStr = DataUtils.millis2String(millis, DataUtils.getSafeDateFormat("M月d日 HH:00"))
        holder.binding.tvLiveName.text = item?.liveName
        holder.binding.tvLiveTeacherName.text = item?.liveAnchorName
        holder.binding.ivLiveTeacherAvatar.setUrl(
            item?.liveAnchorAvatar,
            R.drawable.icon_def_avatar,
            R.drawable.icon_def_avatar
        )
        holder.binding.tvStartTime.text = timeStr

        holder.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
        holder.binding.llBottom.gone()
        holder.binding.llBindCourse.setOnClickListener {
            // The course list is built only on expand, and a fresh adapter is made each time. The
            // expanded state lives on the view and is reset to collapsed on every bind.
            if (holder.binding.llBottom.visibility == View.GONE) {
                holder.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
                val bindCourseAdapter = MineLiveBindCourseAdapter()
                // Each expand installs a new layout manager and adapter, replacing any set by an
                // earlier expand.
                holder.binding.recyclerViewCourse.layoutManager = LinearLayoutManager(context)
                holder.binding.recyclerViewCourse.adapter = bindCourseAdapter
                // The course list is handed over as it is, which may be null.
                bindCourseAdapter.setData(item?.courseInfoVoList)
                holder.binding.llBottom.visible()
            } else {
                // Collapsing only hides the panel and leaves the nested adapter attached until the
                // next expand replaces it.
                holder.binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
                holder.binding.llBottom.gone()
            }
        }
    }

    /**
     * Inflates without attaching to parent, leaving the RecyclerView to add the row.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMineLiveBinding = ItemMineLiveBinding.inflate(layoutInflater, parent, false)
}
