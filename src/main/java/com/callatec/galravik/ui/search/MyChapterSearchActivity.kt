/*
 * Runs a search over the user's chapters and keeps a search history that survives restarts. The
 * search button, the keyboard's search key and tapping a history chip all lead to searchText.
 * searchText shows a loading state, moves the term to the front of the history, saves the history
 * through MMKV, hides the keyboard and asks the view model for results. The myQuestionListLiveData
 * observer then ends the loading state and fills the result list and count. searchHistoryList is
 * the single list shared by the chip adapter, the click callbacks and storage, so every change to
 * it is followed by a new SearchHistoryAdapter.
 */
package com.callatec.galravik.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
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
import com.galravik.network.repository.MyChapterListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyChapterSearchBinding
import com.callatec.galravik.ui.exercises.ExercisesViewModel
import com.callatec.galravik.ui.exercises.MyChapterAdapter
import com.callatec.galravik.ui.order.adapter.SearchHistoryAdapter
import com.callatec.galravik.utils.clickWithDebounce
import com.callatec.galravik.utils.showSimpleDialog
import com.callatec.galravik.view.FlowLayout

/**
 * 我的章节内容搜索
 */
class MyChapterSearchActivity : BaseMvvmActivity<ActivityMyChapterSearchBinding, ExercisesViewModel>() {
    /**
     * Built in initView by wrapping adapter and attaching it to recyclerView, so it stays null
     * until then.
     */
    var helper: QuickAdapterHelper? = null
    val adapter = MyChapterAdapter()
    /**
     * MMKV key for the history list; setHistoryList reads it, and saveHistory and deleteHistory
     * write to it.
     */
    val searchHistoryString = "searchChapterHistoryString"
    /**
     * History in memory, newest first; its indices match chip positions because this same list is
     * handed to SearchHistoryAdapter.
     */
    var searchHistoryList = mutableListOf<String>()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyChapterSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Backing list handed to adapter; each result clears and refills it instead of replacing the
     * reference.
     */
    val mCourseDatas = mutableListOf<MyChapterListBeanItem>()

    override fun initView(savedInstanceState: Bundle?) {
        //标题栏顶部留出状态栏高度
        mBinding.llTitleBar.updateLayoutParams<MarginLayoutParams> {
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@MyChapterSearchActivity)
        }
        // Setting empty text also fires onTextChanged, which hides the same views and the delete
        // icon.
        mBinding.ivInputDelete.setOnClickListener {
            mBinding.etSearch.setText("")
            mBinding.recyclerView.gone()
            mBinding.llResultCount.gone()
        }
        mBinding.ivBack.setOnClickListener {
            this.finish()
        }
        mBinding.tvSearch.clickWithDebounce {
            searchText(mBinding.etSearch.text.toString())
        }
        // Routes the keyboard's search key through tvSearch's click handler; returning false
        // leaves the editor's default action handling in place.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mBinding.tvSearch.performClick()
            }
            false
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Emptying the field hides the old results and count, so stale matches never sit under
            // a blank query.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (mBinding.etSearch.text.isNotEmpty()) {
                    mBinding.ivInputDelete.visible()
                } else {
                    mBinding.recyclerView.gone()
                    mBinding.llResultCount.gone()
                    mBinding.ivInputDelete.gone()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        helper = QuickAdapterHelper.Builder(adapter)
            .attachTo(mBinding.recyclerView)
        // Safe calls because emptyBinding may be null; the texts are set once and apply whenever
        // the adapter has no items.
        adapter.emptyBinding?.tvEmpty?.text = "暂无资源，编辑老师在努力更新中"
        adapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)
        // A null or empty result still shows recyclerView, so the adapter's empty view appears
        // while the count row is hidden; for 3 items, tvAllCount shows "3".
        mViewModel.myQuestionListLiveData.observe(this@MyChapterSearchActivity) {
            dismissLoading()
            mBinding.recyclerView.visible()
            // Jumps to the top so a new result set is not shown from the previous scroll position.
            mBinding.recyclerView.scrollToPosition(0)
            if (it != null && it.size > 0) {
                mCourseDatas.clear()
                mCourseDatas.addAll(it)
                adapter.setData(mCourseDatas)
                mBinding.tvAllCount.text = mCourseDatas.size.toString()
                mBinding.llResultCount.visible()
            } else {
                mBinding.llResultCount.gone()
                mCourseDatas.clear()
                adapter.setData(mCourseDatas)
            }
        }

        setHistoryList()

        KeyboardUtils.showSoftInput(mBinding.etSearch)
    }

    fun setHistoryList() {
        // Hidden first and only shown and given listeners and an adapter when stored history
        // exists, so an empty history leaves it hidden.
        mBinding.historyRecyclerView.gone()
        searchHistoryList.clear()
        // Reloads from storage after clearing, so calling this again never duplicates entries.
        searchHistoryList.addAll(MMKVManager.getStringList(searchHistoryString))
        if (searchHistoryList.size > 0) {
            mBinding.historyRecyclerView.visible()
            mBinding.historyRecyclerView.setOnItemClickListener(object : FlowLayout.OnItemClickListener {
                override fun onItemClick(view: View, position: Int, parent: FlowLayout) {
                    // The position is looked up in the list at tap time, and the cursor is placed
                    // after the text before searching.
                    val content = searchHistoryList[position]
                    mBinding.etSearch.setText(content)
                    mBinding.etSearch.setSelection(content.length)
                    searchText(content)
                }
            })
            mBinding.historyRecyclerView.setOnItemLongClickListener(object : FlowLayout.OnItemLongClickListener {
                override fun onItemLongClick(view: View, position: Int, parent: FlowLayout): Boolean {
                    showSimpleDialog(
                        this@MyChapterSearchActivity,
                        "",
                        "是否删除该搜索记录？",
                        "确定",
                        "取消",
                        true
                    ) {
                        // The entry is read when the dialog callback runs, using the position
                        // captured by the long press.
                        deleteHistory(searchHistoryList[position])
                    }
                    return true
                }

            })
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        }
    }

    /**
     * dismissLoading is called only in the LiveData observer, so the loading state lasts until the
     * view model posts a result.
     */
    fun searchText(text: String) {
        showLoading()
        saveHistory(text)
        KeyboardUtils.hideSoftInput(mBinding.etSearch)
        mViewModel.getMyQuestionList(text)
    }

    /**
     * Moves the term to the front. With ["a","b","c"], searching "b" gives ["b","a","c"], and a
     * new "d" gives ["d","b","a","c"]. There is no size limit, and an empty query is stored like
     * any other term.
     */
    fun saveHistory(text: String) {
        if (searchHistoryList.contains(text)) {
            searchHistoryList.remove(text)
            searchHistoryList.add(0, text)
        } else {
            searchHistoryList.add(0, text)
        }
        // This only rebuilds the chip adapter; historyRecyclerView visibility is set only in
        // setHistoryList.
        mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
    }

    /**
     * Returns early for text that is not in the list, so nothing is written to storage or redrawn.
     */
    fun deleteHistory(text: String) {
        if (searchHistoryList.contains(text)) {
            searchHistoryList.remove(text)
        } else {
            return
        }
        MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
        mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
    }

    private fun getGridLayoutManager(list: List<String>): GridLayoutManager {
        val width = XPopupUtils.getScreenWidth(this) - DisplayUtil.dpToPx(24)
        val gridLayoutManager: GridLayoutManager =
            object : GridLayoutManager(this@MyChapterSearchActivity, width) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        val paint = Paint()
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
        val finalGridLayoutManager = gridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val totalSpanCount: Int = finalGridLayoutManager.getSpanCount()
                // 文字宽度加左右各 12dp 的内边距
                val textWidth =
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics) * 2 +
                            paint.measureText(list.get(position))).toInt()
                return (if (textWidth > totalSpanCount) totalSpanCount - 1 else textWidth) + 1
            }
        }
        return gridLayoutManager
    }

    /**
     * Hides the keyboard through the window, because the search field may already be detached at
     * this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(this.window)
    }
}
