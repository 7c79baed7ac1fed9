/*
 * Implements a search screen over the user's own courses. A query comes from the search button or
 * the keyboard's search action and goes through searchText, which shows loading, records the query
 * in history, hides the keyboard and asks the view model for matching courses. Results come back
 * through myCourseClassLiveData, whose observer fills the shared course list, the adapter and the
 * result count. Search history lives in searchHistoryList, most recent first, and is written to
 * MMKV under searchHistoryString after each change. The history is shown in a FlowLayout, where a
 * tap searches that entry again and a long press asks before deleting it.
 */
package com.callatec.galravik.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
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
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyCourseSearchBinding
import com.callatec.galravik.ui.course.CourseDetailViewModel
import com.callatec.galravik.ui.course.MyCourseAdapter
import com.callatec.galravik.ui.order.adapter.SearchHistoryAdapter
import com.callatec.galravik.utils.clickWithDebounce
import com.callatec.galravik.utils.showSimpleDialog
import com.callatec.galravik.view.FlowLayout

class MyCourseSearchActivity :
    BaseMvvmActivity<ActivityMyCourseSearchBinding, CourseDetailViewModel>() {

    /**
     * Holds the QuickAdapterHelper built at initView, which attaches the course adapter to the
     * results RecyclerView.
     */
    var helper: QuickAdapterHelper? = null

    /**
     * MMKV key used for every read and write of the history list.
     */
    val searchHistoryString = "searchCourseHistoryString"
    /**
     * In-memory history, newest first; each save or delete writes the whole list back to MMKV.
     */
    var searchHistoryList: MutableList<String> = mutableListOf()

    val adapter = MyCourseAdapter()
    /**
     * A single backing list for the adapter; each result set clears and refills it rather than
     * replacing it.
     */
    val mCourseDatas: MutableList<UserCourseAndCourseDto> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        val top: View = mBinding.llTitleBar
        val lp = top.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        lp.topMargin = StatusBarSettingHelper.getStatusBarHeight(this)
        top.layoutParams = lp
        // Clearing the field hides the results and count at once; the TextWatcher does the same
        // when the text becomes empty.
        mBinding.ivInputDelete.setOnClickListener {
            mBinding.etSearch.setText("")
            mBinding.recyclerView.gone()
            mBinding.llResultCount.gone()
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // Both the button and the keyboard search action go through this debounced handler, so
        // rapid submits do not start several searches.
        mBinding.tvSearch.clickWithDebounce {
            val name = mBinding.etSearch.text.toString()
            searchText(name)
        }

        mBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mBinding.tvSearch.performClick()
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs after the search starts.
                return false
            }
        })

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The delete icon is shown whenever there is text; an empty field also hides the
                // results and the count.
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
        adapter.getEmptyBinding()?.tvEmpty?.text = "暂无资源，编辑老师在努力更新中"
        adapter.getEmptyBinding()?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)

        // Dismisses the loading shown by searchText, shows the list and scrolls to the top. A
        // non-empty result replaces the list and shows its size, for example 3 courses gives "3".
        // A null or empty result clears the list and hides the count, leaving the adapter's empty
        // view set up above.
        mViewModel.myCourseClassLiveData.observe(this) {
            dismissLoading()
            mBinding.recyclerView.visible()
            mBinding.recyclerView.scrollToPosition(0)
            if (it != null && it.size > 0) {
                mCourseDatas.clear()
                mCourseDatas.addAll(it)
                adapter.setData(mCourseDatas)
                mBinding.tvAllCount.text = "${mCourseDatas.size}"
                mBinding.llResultCount.visible()
            } else {
                mBinding.llResultCount.gone()
                mCourseDatas.clear()
                adapter.setData(mCourseDatas)
            }
        }
        setHistoryList()
        // Opens the keyboard on entry so the user can type right away.
        KeyboardUtils.showSoftInput(mBinding.etSearch)
    }

    fun setHistoryList() {
        // The history view starts hidden here and is shown only when stored history exists.
        mBinding.historyRecyclerView.gone()
        searchHistoryList.clear()
        searchHistoryList.addAll(MMKVManager.getStringList(searchHistoryString))
        // Listeners and the adapter are only set up when stored history exists at this point.
        if (searchHistoryList.size > 0) {
            mBinding.historyRecyclerView.visible()
            mBinding.historyRecyclerView.setOnItemClickListener(object :
                FlowLayout.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, parent: FlowLayout) {
                    // Fills the field with the tapped entry, puts the cursor at its end and
                    // searches it, which also moves the entry to the front of the history.
                    val value: String = searchHistoryList.get(position)
                    mBinding.etSearch.setText(value)
                    mBinding.etSearch.setSelection(value.length)
                    searchText(value)
                }
            })
            mBinding.historyRecyclerView.setOnItemLongClickListener(object :
                FlowLayout.OnItemLongClickListener {
                override fun onItemLongClick(
                    view: View,
                    position: Int,
                    parent: FlowLayout
                ): Boolean {
                    showSimpleDialog(
                        this@MyCourseSearchActivity, "", "是否删除该搜索记录？",
                        "确定", "取消", true
                    ) {
                        // The entry at this position is read only when the dialog is confirmed,
                        // then removed by value.
                        deleteHistory(searchHistoryList[position])
                    }
                    return true
                }

            })
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        }
    }

    fun searchText(name: String) {
        // Loading must be shown before the request, because the LiveData observer dismisses it
        // when results arrive.
        showLoading()
        saveHistory(name)
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        mViewModel.getUserCourseSearchList(name)
    }

    /**
     * 存储历史记录
     */
    fun saveHistory(name: String) {
        // Keeps each query once and moves it to the front: [a, b, c] searched with "b" becomes [b,
        // a, c], and a new "d" gives [d, b, a, c]. The list has no size limit.
        if (searchHistoryList.contains(name)) {
            searchHistoryList.remove(name)
            searchHistoryList.add(0, name)
        } else {
            searchHistoryList.add(0, name)
        }
        // The FlowLayout is given a new adapter over the same list so it redraws in the new order.
        mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
    }

    /**
     * 删除单个历史记录
     */
    fun deleteHistory(name: String) {
        // Removing a query not in the list does nothing and does not write to MMKV.
        if (searchHistoryList.contains(name)) {
            searchHistoryList.remove(name)
            MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        }
    }

    private fun getGridLayoutManager(list: List<String>): GridLayoutManager {
        val spanSize = (XPopupUtils.getScreenWidth(this) - DisplayUtil.dpToPx(24))
        val layoutManager: GridLayoutManager =
            object : GridLayoutManager(this@MyCourseSearchActivity, spanSize) {
                override fun canScrollVertically(): Boolean {
                    return false //禁止滑动
                }
            }
        val mPaint: Paint = Paint()
        mPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F, resources.displayMetrics
        )
        //设置 SpanSize
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val spanCount = layoutManager.spanCount
                //目前设计：根据内容宽度（像素）确定 spanSize，一个像素占用一个 spanSize，
                // 大于 RecyclerView 宽度的话按最大 spanCount 来算，占满一行。
                var itemWidth = (mPaint.measureText(list.get(position)) + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12F, resources.displayMetrics
                ) * 2).toInt()
                if (itemWidth > spanCount) {
                    itemWidth = spanCount - 1
                }
                return itemWidth + 1
            }
        }
        return layoutManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any keyboard still tied to this window as the screen closes.
        KeyboardUtils.hideSoftInput(window)
    }

    companion object {
        fun start(context: Context?) {
            // A null context means no activity is started.
            context?.startActivity(Intent(context, MyCourseSearchActivity::class.java))
        }
    }
}
