/*
 * Shows a calendar above a list of live sessions for the chosen day. Each day's list is loaded
 * through LiveViewModel.getLiveCalendar, and the results from calendarLiveLiveData fill
 * LiveListAdapter. A fetch for courseDate starts from three places: the first load in initView, a
 * day selection, and the refresh broadcast. One observer handles every result, and the shared
 * isScrollTop flag decides whether the list jumps back to its first item. The receiver is
 * registered in initView and unregistered in onDestroy.
 */
package com.callatec.galravik.ui.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DataUtils
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.repository.LiveCalendarListBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityLiveListBinding
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter

class LiveListActivity : BaseMvvmActivity<ActivityLiveListBinding, LiveViewModel>() {
    var helper: QuickAdapterHelper? = null
    val adapter: LiveListAdapter = LiveListAdapter()
    /**
     * True when the next result should scroll the list to the top. It is false when the same date
     * is reloaded, so the user's position is kept.
     */
    var isScrollTop: Boolean = true

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val starter = Intent(context, LiveListActivity::class.java)
            context?.startActivity(starter)
        }
    }

    val liveListDecoration by lazy {
        LiveListItemDecoration(this)
    }
    /**
     * The selected day as yyyy-MM-dd text. It is compared with new selections and reused by the
     * refresh broadcast.
     */
    var courseDate: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        val mineIntentFilter = IntentFilter() // 创建IntentFilter对象
        mineIntentFilter.addAction("com.callatec.galravik.live.back.refresh")
        // From Android O the export flag is passed explicitly; only broadcasts sent from this app
        // reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mineReceiver, mineIntentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mineReceiver, mineIntentFilter)
        }
        mBinding.recyclerView.addItemDecoration(liveListDecoration)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Attaches the adapter to the RecyclerView through the helper, so extra adapters such as
        // the footer below can be chained after it.
        helper = QuickAdapterHelper.Builder(adapter).attachTo(mBinding.recyclerView)
        //占位视图
        helper?.addAfterAdapter(EmptyFootAdapter(DisplayUtil.dpToPx(20)))
        //空视图处理
        adapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)//设置空图
        // emptyBinding is nullable, so each empty-view change is skipped when it is absent.
        adapter.emptyBinding?.ivEmpty?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = DisplayUtil.dpToPx(30)
        }
        adapter.emptyBinding?.tvEmpty?.text = "暂无直播"

        mBinding.tvYear.text = mBinding.calendarView.curYear.toString() + "年 " + mBinding.calendarView.curMonth.toString() + "月"
        mBinding.calendarView.setOnMonthChangeListener { year, month ->
            mBinding.tvYear.text = "${year}年 $month" + "月"
        }
        mBinding.calendarView.setOnViewChangeListener { isMonthView ->
            liveListDecoration.updateExpandIcon(isMonthView)
            // The decoration draws the expand icon, and decorations are not redrawn on their own,
            // so they are invalidated after the icon changes.
            mBinding.recyclerView.invalidateItemDecorations()
        }

        showLoading()
        mBinding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // A null calendar falls back to 0 millis, which formats as the epoch day.
                var date =
                    DataUtils.millis2String(calendar?.timeInMillis ?: 0, DataUtils.getSafeDateFormat("yyyy-MM-dd"))
                // Reselecting the current day keeps the scroll position, while a new day scrolls
                // to the top.
                if (courseDate == date) {
                    isScrollTop = false
                } else {
                    isScrollTop = true
                }
                courseDate = date
                mViewModel.getLiveCalendar(courseDate)
                showLoading()
                // The go-to-today button is hidden only while today itself is selected.
                if (calendar?.isCurrentDay == true) {
                    mBinding.tvGoToday.gone()
                } else {
                    mBinding.tvGoToday.visible()
                }
            }

        })
        mBinding.tvGoToday.setOnClickListener {
            mBinding.calendarView.scrollToCurrent(true)
        }
        // Starts with today's date so the list loads before any calendar selection.
        courseDate = DataUtils.millis2String(System.currentTimeMillis(), DataUtils.getSafeDateFormat("yyyy-MM-dd"))
        isScrollTop = true
        mViewModel.getLiveCalendar(courseDate)
        mViewModel.calendarLiveLiveData.observe(this) { it: LiveCalendarListBean? ->
            dismissLoading()
            // A null or empty result clears the adapter, which shows the empty view.
            if (it != null && it.size > 0) {
                adapter.setData(it)
            } else {
                adapter.setData(listOf())
            }
            if (isScrollTop) mBinding.recyclerView.scrollToPosition(0)
        }
    }

    private val mineReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.callatec.galravik.live.back.refresh") {
                // A refresh reloads the same day, so the list keeps its scroll position.
                isScrollTop = false
                mViewModel.getLiveCalendar(courseDate)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in initView, so it is not kept after the activity is
        // destroyed.
        unregisterReceiver(mineReceiver)
    }
}
