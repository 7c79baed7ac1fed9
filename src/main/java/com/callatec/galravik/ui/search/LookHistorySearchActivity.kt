/*
 * Searches the user's viewing history by keyword and keeps a list of past keywords. A search shows
 * loading, saves the keyword, hides the keyboard and asks the view model for matching items. The
 * observed result fills the list and the count. Tapping a type 1 item opens a video and a type 2
 * item opens a live room. Keywords are stored in MMKV under one key, newest first, and shown in a
 * FlowLayout. Tapping a keyword searches again, and a long press asks before deleting it. A
 * broadcast receiver reruns the current query when either of two actions arrives.
 */
package com.callatec.galravik.ui.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter4.QuickAdapterHelper
import com.lxj.xpopup.util.KeyboardUtils
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DisplayUtil
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.manager.MMKVManager
import com.galravik.network.repository.VideoHistoryBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityLookHistorySearchBinding
import com.callatec.galravik.ui.live.LiveActivity
import com.callatec.galravik.ui.order.adapter.SearchHistoryAdapter
import com.callatec.galravik.ui.user.adapter.LookCourseHistoryAdapter
import com.callatec.galravik.ui.user.viewmodel.LookCourseHistoryViewModel
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.utils.clickWithDebounce
import com.callatec.galravik.utils.showSimpleDialog
import com.callatec.galravik.view.FlowLayout

/**
 * mBinding and mViewModel come from BaseMvvmActivity, and all views, listeners and observers for
 * this screen are wired up inside initView.
 */
class LookHistorySearchActivity : BaseMvvmActivity<ActivityLookHistorySearchBinding, LookCourseHistoryViewModel>() {

    companion object {
        /**
         * The intent carries no extras, so the screen always opens with an empty search field and
         * the saved keyword list.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LookHistorySearchActivity::class.java))
        }
    }

    var helper: QuickAdapterHelper? = null
    val adapter = LookCourseHistoryAdapter()
    /**
     * This mirrors the list last submitted to the adapter, and the item click reads it by adapter
     * position, so the two must stay in step.
     */
    val videoList = mutableListOf<VideoHistoryBeanItem>()

    /**
     * The MMKV key under which searchHistoryList is persisted after every save or delete.
     */
    val searchHistoryString = "searchLookHistoryHistoryString"
    /**
     * SearchHistoryAdapter is built on this same list, which is why each change to it is followed
     * by a new adapter being set.
     */
    var searchHistoryList = mutableListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        // 注册广播
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.callatec.galravik.updata.video.history")
        intentFilter.addAction("com.callatec.galravik.live.back.refresh")
        // From API 26 an export flag must be passed. RECEIVER_NOT_EXPORTED keeps other apps from
        // sending these actions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(videoHistoryReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(videoHistoryReceiver, intentFilter)
        }
        mBinding.llTitleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@LookHistorySearchActivity)
        }
        mBinding.ivInputDelete.setOnClickListener {
            mBinding.etSearch.setText("")
            mBinding.recyclerView.gone()
            mBinding.llResultCount.gone()
        }
        mBinding.ivBack.setOnClickListener { finish()}
        // The field text is passed as typed, so an empty field still calls searchText with an
        // empty keyword.
        mBinding.tvSearch.clickWithDebounce {
            val keyword = mBinding.etSearch.text.toString()
            searchText(keyword)
        }
        // The IME search key is routed through the search button so the same handler runs.
        // Returning false leaves the editor's own handling of the action in place.
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mBinding.tvSearch.performClick()
            }
            false
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Clearing the field hides the results and the count. Typing only shows the delete
            // icon, because results appear only after a search response.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (mBinding.etSearch.text.length > 0) {
                    mBinding.ivInputDelete.visible()
                } else {
                    mBinding.recyclerView.gone()
                    mBinding.llResultCount.gone()
                    mBinding.ivInputDelete.gone()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        helper = QuickAdapterHelper.Builder(adapter).attachTo(mBinding.recyclerView)
        adapter.emptyBinding?.tvEmpty?.text = "暂无资源，编辑老师在努力更新中"
        adapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)
        // Type 1 opens a video with its courseId (an empty string when missing) and the video id.
        // Type 2 opens a live room with its room and stream ids. Any other type does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            if(videoList[position].type == 1){
               VideoActivity.start(this,  videoList[position].userVideoDtos?.courseId ?: "", videoList[position].userVideoDtos?.id)
            }else if(videoList[position].type == 2){
                LiveActivity.start(this,  videoList[position].liveSreamInfoVos?.liveRoomId, videoList[position].liveSreamInfoVos?.liveStreamId)
            }

        }

        // Every emission dismisses loading, shows the list and scrolls to the top. A null or empty
        // result clears videoList, submits an empty list and hides the count row.
        mViewModel.lookCourseHistoryLiveData.observe(this) {
            dismissLoading()
            mBinding.recyclerView.visible()
            mBinding.recyclerView.scrollToPosition(0)
            if (it != null && it.size > 0) {
                videoList.clear()
                videoList.addAll(it)
                // A copy is submitted: the adapter compares the list it holds with the new one to
                // pick its change notice, which goes wrong when both are the same list.
                adapter.submitList(videoList.toList())
                // The count is the number of items returned, so a response with 3 items shows "3".
                mBinding.tvAllCount.text = "${videoList.size}"
                mBinding.llResultCount.visible()
            } else {
                mBinding.llResultCount.gone()
                videoList.clear()
                adapter.submitList(videoList.toList())
            }
        }
        setHistoryList()
        KeyboardUtils.showSoftInput(mBinding.etSearch)
    }

    /**
     * Both actions rerun the query with whatever text the search field currently holds. This goes
     * straight to the view model, so it neither saves the keyword to history nor shows loading.
     */
    private val videoHistoryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if(intent?.action == "com.callatec.galravik.updata.video.history") {
                mViewModel.getUserHistoryVideo(mBinding.etSearch.text.toString())
            }else if(intent?.action == "com.callatec.galravik.live.back.refresh") {
                mViewModel.getUserHistoryVideo(mBinding.etSearch.text.toString())
            }
        }
    }

    /**
     * This is called only from initView, so the FlowLayout's visibility and listeners are decided
     * once, from what MMKV held when the screen opened.
     */
    fun setHistoryList() {
        // The history view is hidden first and shown, with its adapter and listeners, only when
        // entries exist.
        mBinding.historyRecyclerView.gone()
        searchHistoryList.clear()
        searchHistoryList.addAll(MMKVManager.getStringList(searchHistoryString))
        if (searchHistoryList.size > 0) {
            mBinding.historyRecyclerView.visible()
            mBinding.historyRecyclerView.setOnItemClickListener(object :
                FlowLayout.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, parent: FlowLayout) {
                    // Items are read by position at click time. With ["b","a"], tapping position 1
                    // fills "a" with the cursor at the end and searches it, and saveHistory then
                    // reorders the list to ["a","b"].
                    val keyworld = searchHistoryList[position]
                    mBinding.etSearch.setText(keyworld)
                    mBinding.etSearch.setSelection(keyworld.length)
                    searchText(keyworld)
                }

            })
            mBinding.historyRecyclerView.setOnItemLongClickListener(object :
                FlowLayout.OnItemLongClickListener {
                override fun onItemLongClick(
                    view: View,
                    position: Int,
                    parent: FlowLayout
                ): Boolean {
                    // The delete runs only from the confirm callback, using the position captured
                    // at the moment of the long press.
                    showSimpleDialog(
                        this@LookHistorySearchActivity,
                        "",
                        "是否删除该搜索记录？",
                        "确定",
                        "取消",
                        true
                    ) {
                        deleteHistory(searchHistoryList[position])
                    }
                    return true
                }

            })
            mBinding.historyRecyclerView.setAdatper(
                SearchHistoryAdapter(searchHistoryList)
            )
        }
    }

    /**
     * Loading is shown before the request and is dismissed only by the lookCourseHistoryLiveData
     * observer.
     */
    fun searchText(keyword: String) {
        showLoading()
        saveHistory(keyword)
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        mViewModel.getUserHistoryVideo(keyword)
    }


    /**
     * A keyword already present is moved to the front rather than duplicated. For example, saving
     * "y" into ["x","y"] gives ["y","x"], and saving "z" then gives ["z","y","x"]. There is no
     * size limit, and the whole list is written back each time.
     */
    fun saveHistory(keyword: String) {
        if (searchHistoryList.contains(keyword)) {
            searchHistoryList.remove(keyword)
            searchHistoryList.add(0, keyword)
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        } else {
            searchHistoryList.add(0, keyword)
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        }
        MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
    }

    /**
     * A keyword that is not in the list is ignored, and nothing is written to MMKV.
     */
    fun deleteHistory(keyword: String) {
        if (searchHistoryList.contains(keyword)) {
            searchHistoryList.remove(keyword)
            MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        }
    }

    /**
     * The span count is the usable width in pixels, so one span equals one pixel of row width. At
     * 1080 px wide with 24dp equal to 72 px, spanCount is 1008. Vertical scrolling is disabled.
     */
    private fun getGridLayoutManager(list: List<String>): GridLayoutManager {
        //列数按像素计：屏幕宽 - 间隔宽
        val spanCount = (XPopupUtils.getScreenWidth(this) - DisplayUtil.dpToPx(24))
        val gridLayoutManager: GridLayoutManager =
            object : GridLayoutManager(this, spanCount) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // This paint measures each keyword at 12sp so that a span size can be derived from the
        // rendered text width.
        val paint = Paint()
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        )
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val spanCount: Int = gridLayoutManager.getSpanCount()
                //itemWid ：每个格子的宽度
                val itemWid =
                    ((paint.measureText(list[position]) + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        12f,
                        resources.displayMetrics
                    ) * 2).toInt())
                // The width is the text plus 12sp on each side, plus one span. A 60 px text with
                // 36 px padding per side gives 132, so the item takes 133 spans. An itemWid over
                // 1008 is capped to 1007 and becomes 1008, one full row.
                var num = if (itemWid > spanCount) spanCount - 1 else itemWid
                return ++num
            }
        })
        return gridLayoutManager
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(window)
        try {
            // unregisterReceiver throws if the receiver is not registered, so the failure is
            // caught and only printed.
            unregisterReceiver(videoHistoryReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
