/*
 * Shows the user's profile screen: avatar, nickname and ID, up to four recent history entries, a
 * live-class section, and buttons that open other screens. initView wires the views, registers a
 * broadcast receiver and observes three LiveData streams of MineViewModel before calling getData.
 * getData either requests user info, history and the live calendar when logged in, or resets the
 * screen to its logged-out state. The observers fill the shared lists historyVideo and liveList
 * and pass them to their adapters, and initLiveData then switches the live card between its list
 * and its empty state. The receiver stays registered until onDestroy.
 */
package com.callatec.galravik.ui.main.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DisplayUtil
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.glide.setUrl
import com.galravik.network.manager.UserManager
import com.galravik.network.repository.LiveCalendarListItem
import com.galravik.network.repository.VideoHistoryBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentMineBinding
import com.callatec.galravik.ui.course.MyCourseActivity
import com.callatec.galravik.ui.exchange.ExchangeActivity
import com.callatec.galravik.ui.exercises.MyChapterActivity
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter
import com.callatec.galravik.ui.live.LiveActivity
import com.callatec.galravik.ui.live.LiveListActivity
import com.callatec.galravik.ui.order.MyOrderActivity
import com.callatec.galravik.ui.user.AccountSettingActivity
import com.callatec.galravik.ui.user.KeFuActivity
import com.callatec.galravik.ui.user.LookCourseHistoryActivity
import com.callatec.galravik.ui.user.SettingActivity
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.utils.Constents

/**
 * Also acts as the click listener for every tappable header and section view, so onClick tells
 * them apart by comparing the view with the binding's fields.
 */
class MineFragment : BaseMvvmFragment<FragmentMineBinding, MineViewModel>() ,View.OnClickListener {
    /**
     * Five of the actions reload the whole screen through getData, which also takes the logged-out
     * path when the user is no longer logged in. The video-history action reloads only the history
     * row.
     */
    private val mineReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.callatec.galravik.login") {
                getData()
            } else if (intent?.action == "com.callatec.galravik.logout") {
                getData()
            } else if (intent?.action == "com.callatec.galravik.login.timeout") {
                getData()
            } else if (intent?.action == "com.callatec.galravik.change.userinfo") {
                getData()
            }  else if (intent?.action == "com.callatec.galravik.live.back.refresh") {
                getData()
            } else if (intent?.action == "com.callatec.galravik.updata.video.history") {
                mViewModel.getUserHistoryVideo()
            }
        }
    }

    override fun initView(view: View,savedInstanceState: Bundle?) {
        // Gives the spacer view the status bar's height, so the content below starts under the
        // status bar.
        mBinding?.topStatusBarHeight?.apply {
            layoutParams = layoutParams.apply {
                (this as ViewGroup.MarginLayoutParams).height = StatusBarSettingHelper.getStatusBarHeight(requireActivity())
            }
        }

        val intentFilter: IntentFilter = IntentFilter().apply {
            addAction("com.callatec.galravik.login.timeout")
            addAction("com.callatec.galravik.login")
            addAction("com.callatec.galravik.change.userinfo")
            addAction("com.callatec.galravik.logout")
            addAction("com.callatec.galravik.updata.video.history")
            addAction("com.callatec.galravik.live.back.refresh")
        }

        // API 26 and up takes a flags argument; this branch passes RECEIVER_NOT_EXPORTED, so
        // only broadcasts from this app with these actions reach the receiver. Registration
        // is on the host context, so it outlives the view and is undone only in onDestroy.
        if (Build.VERSION.SDK_INT >= 26) {
            context?.registerReceiver(mineReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(mineReceiver, intentFilter)
        }

        // Pull-to-refresh re-runs getData. The user-info observer calls finishRefresh() when a
        // response arrives, and the logged-out branch of getData ends the refresh at once.
        mBinding?.refreshLayout?.setOnRefreshListener {
            getData()
            mBinding?.refreshLayout?.finishRefresh(30000)
        }

        mBinding?.ivSetting?.setOnClickListener(this)
        mBinding?.llMineCurriculum?.setOnClickListener(this)
        mBinding?.llExchange?.setOnClickListener(this)
        mBinding?.llMineQuestionBank?.setOnClickListener(this)
        mBinding?.llOrder?.setOnClickListener(this)
        mBinding?.ivKeFu?.setOnClickListener(this)

        mBinding?.ivIcon?.setOnClickListener(this)
        mBinding?.tvNickName?.setOnClickListener(this)
        mBinding?.clTopInfo?.setOnClickListener(this)

        mBinding?.clLookMore?.setOnClickListener(this)
        mBinding?.llGoLiveList?.setOnClickListener(this)

        initVideoHistory()

        // The user info is saved through UserManager before the header is filled. A null value
        // only ends the refresh and leaves the header unchanged.
        mViewModel.userInfoLiveData.observe(this){
            mBinding?.refreshLayout?.finishRefresh()
            it?.let {
                UserManager.saveUserInfo(it)
                mBinding?.tvNickName?.text = it.nickName
                mBinding?.ivIcon?.apply {
                    Glide.with(requireActivity()).load(it.avatar).error(R.drawable.icon_avatar_defult)
                        .placeholder(R.drawable.icon_avatar_defult).into(this)
                }
                mBinding?.ivIcon?.setUrl(it.avatar)
                mBinding?.tvID?.text = "上岸熊ID: ${it.userId}"
            }
        }

        historyAdapter.stateView?.setOnClickListener {
            LookCourseHistoryActivity.start(context)
        }

        // Type 1 opens the video player with the course and video ids, falling back to "" for a
        // missing course id. Any other type opens the live room, so a missing liveSreamInfoVos
        // passes null ids.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            if (historyVideo[position].type == 1) {
                VideoActivity.start(context, historyVideo[position].userVideoDtos?.courseId ?: "", historyVideo[position].userVideoDtos?.id)
            } else {
                LiveActivity.start(context, historyVideo[position].liveSreamInfoVos?.liveRoomId, historyVideo[position].liveSreamInfoVos?.liveStreamId)
            }
        }


        val lookHistoryObserver = Observer<com.galravik.network.repository.VideoHistoryBean> {
           // For a non-empty result, the list is shown and the empty placeholder is hidden. A null
           // or empty result clears the row and shows the placeholder.
           if (it != null && it.size > 0) {
               historyVideo.clear()
               // Only the four most recent entries are shown here
               it.take(4).forEach {
                   historyVideo.add(it)
               }
               mBinding?.rvLookHistory?.visibility = View.VISIBLE
               // toList hands the adapter a snapshot, so a later clear() of historyVideo does not
               // change the list the adapter already holds.
               historyAdapter.submitList(historyVideo.toList())
               mBinding?.llEmpty?.visibility = if (it.size > 0) View.GONE else View.VISIBLE
            } else {
                mBinding?.rvLookHistory?.visibility = View.GONE
               historyVideo.clear()
               historyAdapter.submitList(historyVideo.toList())
               mBinding?.llEmpty?.visible()
           }
        }
        mViewModel.lookCourseHistoryLiveData.observe(this, lookHistoryObserver)

        // liveList is cleared before the null check, so a null value ends with an empty list, and
        // initLiveData then shows the empty card.
        val observer = Observer<com.galravik.network.repository.LiveMineLiveBean> {
            liveList.clear()
             it?.let {
                 if (it.liveCount == 0) {
                     mBinding?.tvWeekLiveCount?.let { text ->
                         text.text = "更多"
                     }
                 } else {
                     // Builds the label from three parts with only the count coloured. For
                     // example, liveCount 3 gives the prefix text, then "3" in #165DFF, then the
                     // suffix text. A count of 0 shows the fixed "更多" text instead.
                     val spannableString1 = SpannableStringBuilder()
                     spannableString1.append("近一周有")
                     val spannableString2 = SpannableString(it.liveCount.toString())
                     spannableString2.setSpan(
                         ForegroundColorSpan(Color.parseColor("#165DFF")),
                         0,
                         spannableString2.length,
                         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                     )
                     spannableString1.append(spannableString2)
                     spannableString1.append("节直播课")
                     mBinding?.tvWeekLiveCount?.let { text ->
                         text.text = spannableString1
                     }
                 }
                 // liveList and liveAdapter share the same list instance, so a later clear() on
                 // liveList also empties what the adapter was given.
                 liveList.addAll(it.liveStramInfo)
                 liveAdapter.setData(liveList)
             }
            initLiveData()
         }
        mViewModel.calendarLiveLiveData.observe(this, observer)
        getData()

        // Wraps liveAdapter so that a footer adapter comes after the live items. initLiveData
        // installs the helper's combined adapter, not liveAdapter itself.
        liveHelper = QuickAdapterHelper.Builder(liveAdapter).build()
        liveHelper?.addAfterAdapter(EmptyFootAdapter(DisplayUtil.dpToPx(20),false))
        initLiveData()
    }

    /**
     * This is the single entry point for loading the screen, shared by initView, pull-to-refresh
     * and the receiver. Each of the three view-model calls reports back through its own observer.
     */
    private fun getData() {
        if (UserManager.isLogin()) {
            mViewModel.getUserInfo()
            mViewModel.getUserHistoryVideo()
            mViewModel.getTodayLiveCalendar()
        } else {
            mBinding?.refreshLayout?.finishRefresh()
            clearUserInfo()
        }
    }

    /**
     * Puts every section into the same state a null or empty response would produce: placeholder
     * name and ID, the default avatar, a hidden history list, and an empty live list with its "更多"
     * label. initLiveData then shows the empty live card.
     */
    private fun clearUserInfo() {
        mBinding?.tvNickName?.text = "登录或注册"
        mBinding?.ivIcon?.apply {
            setImageResource(R.drawable.icon_avatar_defult)
        }
        mBinding?.tvID?.text = "登录获取ID"
        // The history list and the live section are both reset to their empty state.
        mBinding?.rvLookHistory?.visibility = View.GONE
        mBinding?.llEmpty?.visibility = View.VISIBLE
        liveList.clear()
        liveAdapter.setData(liveList)
        mBinding?.tvWeekLiveCount?.text = "更多"
        initLiveData()
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
    }

    /**
     * The customer-service icon opens without a login check. Every other view returns early when
     * Constents.checkNeedLogin() is true.
     */
    override fun onClick(v: View?) {
        if (v == mBinding?.ivKeFu) {
            context?.let {
                KeFuActivity.start(it)
            }
            return
        }

        if (Constents.checkNeedLogin()) {
            return
        }

        if (v == mBinding?.ivSetting) {
            SettingActivity.start(context)
        } else if (v == mBinding?.llMineCurriculum) {
            MyCourseActivity.start(context)
        } else if (v == mBinding?.llExchange) {
            context?.let {
                ExchangeActivity.start(it)
            }

        } else if (v == mBinding?.llMineQuestionBank) {
            context?.let {
                MyChapterActivity.start(it)
            }
        } else if (v == mBinding?.llOrder) {
            context?.let {
                MyOrderActivity.start(it)
            }
        } else if (v == mBinding?.ivIcon) {
            activity?.let {
                AccountSettingActivity.start(it)
            }
        } else if (v == mBinding?.tvNickName) {
            activity?.let {
                AccountSettingActivity.start(it)
            }
        } else if (v == mBinding?.clTopInfo) {
            activity?.let {
                AccountSettingActivity.start(it)
            }
        } else if (v == mBinding?.clLookMore) {
            LookCourseHistoryActivity.start(context)
        }  else if (v == mBinding?.llGoLiveList) {
            LiveListActivity.start(context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets the history row to scroll horizontally. Because the adapter's state view is disabled,
     * the empty case is shown by llEmpty instead.
     */
    private fun initVideoHistory() {
        mBinding?.rvLookHistory?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding?.rvLookHistory?.adapter = historyAdapter
        historyAdapter.isStateViewEnable = false
    }

    /**
     * Holds at most four entries, because the history observer takes only the first four. The item
     * click handler indexes this list, so it must match what the adapter shows.
     */
    val historyVideo = mutableListOf<VideoHistoryBeanItem>()
    val historyAdapter: VideoHistoryAdapter = VideoHistoryAdapter()


    val liveAdapter: MineLiveAdapter = MineLiveAdapter()

    var liveHelper: QuickAdapterHelper? = null

    val liveList = mutableListOf<LiveCalendarListItem>()
    /**
     * Creates a new layout manager on each call, with vertical scrolling turned off so the list
     * does not scroll on its own. The combined adapter is attached only when liveList has items.
     * Otherwise the list is left as it was and the empty view and white card are shown.
     */
    private fun initLiveData() {
        mBinding?.liveRecyclerView?.layoutManager = object : LinearLayoutManager(context){
            override fun canScrollVertically(): Boolean {
                 return false
            }
        }
        if (liveList.size > 0) {
            mBinding?.llLiveEmpty?.gone()
            mBinding?.cardLive?.setCardBackgroundColor(Color.TRANSPARENT)
            liveAdapter.setData(liveList)
            mBinding?.liveRecyclerView?.adapter = liveHelper?.adapter
            liveAdapter.isStateViewEnable = false
        } else {
            mBinding?.llLiveEmpty?.visible()
            mBinding?.cardLive?.setCardBackgroundColor(Color.WHITE)
        }

    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. The catch
     * keeps destruction going if the registration never happened or was already undone.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            context?.unregisterReceiver(mineReceiver)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
