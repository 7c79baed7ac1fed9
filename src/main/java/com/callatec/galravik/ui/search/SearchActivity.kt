/*
 * Search screen for courses. A query starts from the search button, the keyboard's search action,
 * a tap on a history chip or the course-bought broadcast, and every path goes through searchText.
 * searchText shows loading, moves the query to the front of the history, hides the keyboard and
 * asks CourseViewModel to search. The courseSearchLiveData observer copies the results into
 * mCourseDatas, which the adapter shows and item clicks index. History lives in searchHistoryList,
 * is saved through MMKVManager under searchHistoryString after each change, and the receiver
 * registered in initView is unregistered in onDestroy.
 */
package com.callatec.galravik.ui.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import com.galravik.network.manager.ApiManager
import com.galravik.network.manager.MMKVManager
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivitySearchBinding
import com.callatec.galravik.ui.course.CourseDetailActivity
import com.callatec.galravik.ui.main.course.CourseItemAdapter
import com.callatec.galravik.ui.main.course.CourseViewModel
import com.callatec.galravik.ui.order.adapter.SearchHistoryAdapter
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.clickWithDebounce
import com.callatec.galravik.utils.showSimpleDialog
import com.callatec.galravik.view.FlowLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchActivity : BaseMvvmActivity<ActivitySearchBinding, CourseViewModel>() {
    /**
     * Set in initView when the adapter is attached to recyclerView.
     */
    var helper: QuickAdapterHelper? = null

    /**
     * MMKV key for the saved history list.
     */
    val searchHistoryString = "searchHistoryString"

    /**
     * In-memory history, newest first; the same list backs SearchHistoryAdapter and is what gets
     * persisted.
     */
    var searchHistoryList = mutableListOf<String>()

    /**
     * Builds a grid with one span per pixel of usable width: screen width minus 24dp. Each item's
     * span is its text width at 12sp-sized paint plus 12dp padding on each side. For example, at
     * density 3 on a 1080px screen there are 1008 spans, and a 60px label takes 60 + 36*2 = 132,
     * returned as 133.
     */
    private fun getGridLayoutManager(list: List<String>): GridLayoutManager {
        // 使用 XPopupUtils 获取屏幕宽度
        val screenWidth = XPopupUtils.getScreenWidth(this) - DisplayUtil.dpToPx(24)
        // 创建 GridLayoutManager，并设置列数
        val layoutManager = object : GridLayoutManager(this, screenWidth) {
            // The grid does not scroll vertically, so a parent has to lay out all of its rows.
            override fun canScrollVertically() = false // 禁止垂直滚动
        }
        val paint = Paint()
        val textSizeInDp = 12f
        // 将 DP 转换为 PX
        val textSizeInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            textSizeInDp,
            resources.displayMetrics
        )
        paint.textSize = textSizeInPx
        // 定义 Span 大小规则
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 计算需要的 span 个数
                // 总列数直接从 GridLayoutManager 获取
                val spanCount = layoutManager.spanCount
                // 文字宽度加两侧间距，最大支持 spanCount 列
                val spanSize =
                    (paint.measureText(list[position]) + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12f,
                        resources.displayMetrics
                    ) * 2).toInt()
                // Labels wider than the row are clamped to the full span count; other labels get
                // one extra span.
                return if (spanSize > spanCount) spanCount - 1 + 1 else spanSize + 1
            }
        }

        return layoutManager
    }

    /**
     * The receiver is registered first so that onDestroy's unregister always has a matching
     * registration.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 动态注册广播接收器
        val intentFilter = IntentFilter().apply {
            addAction("com.callatec.galravik.buy.course")
        }
        // From API 26 the flags overload is used, and RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                courseReceiver,
                intentFilter,
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(courseReceiver, intentFilter) // 兼容旧版本
        }
        mBinding.llTitleBar.run {
            // A top margin equal to the status bar height pushes the title bar below it;
            // reassigning layoutParams applies the change.
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = StatusBarSettingHelper.getStatusBarHeight(this@SearchActivity)
            this.layoutParams = layoutParams
        }
        // Clearing the text also fires onTextChanged, which hides the same views and the delete
        // icon.
        mBinding.ivInputDelete.setOnClickListener {
            mBinding.etSearch.setText("")
            mBinding.recyclerView.gone()
            mBinding.llResultCount.gone()
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.tvSearch.clickWithDebounce {
            val text = mBinding.etSearch.text.toString()
            searchText(text)
        }
        // Returning false leaves the editor's default action handling in place after the click is
        // forwarded.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mBinding.tvSearch.performClick()
            }
            false
        }
        // 要监听的 EditText

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the results and the count are hidden on empty input; the history stays as
                // it is.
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

        // setup recycleView
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
        // The adapter's empty layout is customised after attaching; emptyBinding is read with safe
        // calls in case it is absent.
        helper = QuickAdapterHelper.Builder(adapter).attachTo(mBinding.recyclerView)
        adapter.emptyBinding?.tvEmpty?.text = "暂无资源，编辑老师在努力更新中"
        adapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_search)
        // Clicks index mCourseDatas by position, so it must hold what the adapter shows. Bought
        // courses open the video; free courses (isFree == 0) need a login, are marked bought
        // locally and then open the video; all others open the course detail. A null id is passed
        // as an empty string.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (mCourseDatas[position].isBuy == 1) {
                VideoActivity.start(this@SearchActivity, mCourseDatas[position].id ?: "")
            } else {
                if (mCourseDatas[position].isFree == 0) {
                    // 限免看视频
                    if (Constents.checkNeedLogin()) return@setOnItemClickListener
                    mCourseDatas[position].isBuy = 1
                    // The request runs in a new IO scope and its result is not read; VideoActivity
                    // starts without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        val params = mapOf(
                            "goodsId" to mCourseDatas[position].id.orEmpty(),
                            "goodsType" to "1"
                        )
                        ApiManager.getAliPay(params)
                    }
                    VideoActivity.start(this@SearchActivity, mCourseDatas[position].id ?: "")
                } else {
                    // 需要购买才能看视频
                    CourseDetailActivity.start(this@SearchActivity, mCourseDatas[position].id ?: "")
                }
            }
        }
        // Every result hides loading, shows the list and scrolls to the top, whether results were
        // found or not.
        mViewModel.courseSearchLiveData.observe(this) { resource ->
            dismissLoading()
            mBinding.recyclerView.visible()
            mBinding.recyclerView.scrollToPosition(0)
            // A null or empty result clears the list and hides the count, so the adapter gets an
            // empty list.
            if (resource != null && resource.size > 0) {
                mCourseDatas.clear()
                mCourseDatas.addAll(resource)
                adapter.setData(mCourseDatas)
                // The count shows how many items were loaded in this result.
                mBinding.tvAllCount.text = "${mCourseDatas.size}"
                mBinding.llResultCount.visible()
            } else {
                mBinding.llResultCount.gone()
                mCourseDatas.clear()
                adapter.setData(mCourseDatas)
            }
        }
        setHistoryList()
        //主动弹出输入法
        KeyboardUtils.showSoftInput(mBinding.etSearch)
    }

    /**
     * Rebuilds the history from storage. The chip click and long-click listeners read
     * searchHistoryList at tap time, so they follow later changes to it.
     */
    fun setHistoryList() {
        mBinding.historyRecyclerView.gone()
        searchHistoryList.clear()
        // History is reloaded from storage and shown when it has entries; listeners are attached
        // even when it has none. Entries saved later in this session are shown by saveHistory.
        searchHistoryList.addAll(MMKVManager.getStringList(searchHistoryString))
        //点击监听
        mBinding.historyRecyclerView.setOnItemClickListener(object : FlowLayout.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, parent: FlowLayout) {
                // The chip position indexes searchHistoryList because the adapter was built from
                // that list.
                val data = searchHistoryList[position]
                mBinding.etSearch.setText(data)
                mBinding.etSearch.setSelection(data.length)
                searchText(data)
            }
        })
        mBinding.historyRecyclerView.setOnItemLongClickListener(object : FlowLayout.OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int, parent: FlowLayout): Boolean? {
                //删除历史记录
                showSimpleDialog(this@SearchActivity, "", "是否删除该搜索记录？", "确定", "取消", true) {
                    deleteHistory(searchHistoryList[position])
                }
                return true
            }
        })
        if (searchHistoryList.size > 0) {
            mBinding.historyRecyclerView.visible()
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        }
    }

    /**
     * History is saved before the request, so every query is recorded even if the search returns
     * nothing.
     */
    fun searchText(text: String) {
        showLoading()
        //保存记录
        saveHistory(text)
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        mViewModel.getCourseSearch("", text)
    }

    /**
     * Moves the text to the front without duplicates, e.g. ["a","b","c"] with "b" becomes
     * ["b","a","c"]. The list has no size cap, and the history view is shown again even if it was
     * hidden.
     */
    fun saveHistory(text: String) {
        if (searchHistoryList.contains(text)) {
            searchHistoryList.remove(text)
            searchHistoryList.add(0, text)
        } else {
            searchHistoryList.add(0, text)
        }
        mBinding.historyRecyclerView.visible()
        mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
    }

    /**
     * Unknown text is ignored. Removing the last entry leaves the history view visible with an
     * empty adapter.
     */
    fun deleteHistory(text: String) {
        if (searchHistoryList.contains(text)) {
            searchHistoryList.remove(text)
            MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        }
    }

    /**
     * Property initializers run when the activity is constructed, so adapter and mCourseDatas
     * already exist when initView uses them.
     */
    val adapter: CourseItemAdapter = CourseItemAdapter()
    val mCourseDatas: MutableList<UserCourseAndCourseDto> =
        arrayListOf<UserCourseAndCourseDto>()

    companion object {
        // A null context does nothing; the activity takes no extras.
        fun start(context: Context?) {
            context?.apply {
                startActivity(Intent(context, SearchActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in initView; a second unregister would throw.
        KeyboardUtils.hideSoftInput(window)
        // 注销广播
        unregisterReceiver(courseReceiver)
    }

    /**
     * A course-bought broadcast reruns the current query text, which also moves that query to the
     * front of the history and shows loading again.
     */
    private val courseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.callatec.galravik.buy.course" -> {
                    var text = mBinding.etSearch.text.toString()
                    searchText(text)
                }
            }
        }
    }
}
