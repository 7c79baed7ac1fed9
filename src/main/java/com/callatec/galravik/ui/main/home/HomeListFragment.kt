/*
 * Shows one home tab's list of items, each expandable, and opens the right exercise or interview
 * screen when an item's start button is tapped. The tab bean arrives through the fragment
 * arguments and selects which list the view model loads. Lists come back through homeListLiveData.
 * Tapping start asks the view model for the user's last answered question, and
 * lastAnswerUserQuestionLiveData then picks the screen to open. Three app broadcasts trigger a
 * fresh load.
 */
package com.callatec.galravik.ui.main.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.repository.HomeItem
import com.galravik.network.repository.HomeTabBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentHomeListBinding
import com.callatec.galravik.ui.exercises.ChapterActivity
import com.callatec.galravik.ui.exercises.ExercisesActivity
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter
import com.callatec.galravik.ui.interview.InterviewChapterActivity
import com.callatec.galravik.ui.interview.InterviewQuestionActivity

class HomeListFragment : BaseMvvmFragment<FragmentHomeListBinding, HomeViewModel>() {

    /**
     * Item whose start button was tapped last; the last-answer observer reads it to decide where
     * to navigate.
     */
    private var clickHomeItemBean: HomeItem? = null
    private lateinit var helper: QuickAdapterHelper
    private val homeAdapter = HomeListAdapter()
    private val list = mutableListOf<HomeItem>()
    /**
     * Stays true until the first broadcast refresh; while true, each loaded list scrolls back to
     * the top.
     */
    private var isFirst = true
    /**
     * Tab index copied from the bean, 0 when the bean or its index is missing.
     */
    private var type = 0
    /**
     * Called when a load ends; every call here passes true, including the case of no bean.
     */
    var loadFinish: ((isSuccess :Boolean) -> Unit) ?= null
    companion object{
        /**
         * The bean is stored under the key "bean", which initView reads back.
         */
        fun newInstance(bean: HomeTabBean): HomeListFragment {
            val bundle = Bundle()
            bundle.putParcelable("bean", bean)
            val fragment = HomeListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var bean : HomeTabBean ?= null

    private val homeReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any of the three registered actions turns off the scroll-to-top reset and reloads
            // the list, so the user's position is kept.
            when (intent?.action) {
                "com.callatec.galravik.home.updata.progress", "com.callatec.galravik.home.change.type", "com.callatec.galravik.buy.chapter" -> {
                    isFirst = false
                    getData()
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val filter = IntentFilter()
        filter.addAction("com.callatec.galravik.home.updata.progress")
        filter.addAction("com.callatec.galravik.home.change.type")
        filter.addAction("com.callatec.galravik.buy.chapter")
        // From API 26 the not-exported flag is passed, so only broadcasts from this app trigger a
        // refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.registerReceiver(homeReceiver,filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            context?.registerReceiver(homeReceiver,filter);
        }
        bean = arguments?.getParcelable("bean")
        type = bean?.index ?: 0
        homeAdapter.isStateViewEnable = false
        homeAdapter.emptyBinding?.root?.gone()
        helper = QuickAdapterHelper.Builder(homeAdapter)
            .attachTo(mBinding!!.recyclerView)
        homeAdapter.isStateViewEnable = false
        // Toggles only the tapped row's expanded flag and redraws that row alone.
        homeAdapter.setOnItemClickListener { _, _, position ->
            homeAdapter.items[position].isOpen = !homeAdapter.items[position].isOpen
            homeAdapter.notifyItemChanged(position)
        }
        homeAdapter.addOnItemChildClickListener(R.id.llStartPlay, object : BaseQuickAdapter.OnItemChildClickListener<HomeItem> {
            override fun onItemClick(adapter: BaseQuickAdapter<HomeItem, *>, view: View, position: Int) {
                if (view.id == R.id.llStartPlay) {
                    clickHomeItemBean = adapter.items[position]
                    // The reply arrives through lastAnswerUserQuestionLiveData below. A missing id
                    // is sent as an empty string.
                    mViewModel.getLastAnswerUserQuestion(clickHomeItemBean?.id ?: "")
                }
            }
        })
        mViewModel.lastAnswerUserQuestionLiveData.observe(this) {
            // classType 1 takes the exercise screens; any other value takes the interview screens.
            // A non-null last question resumes at that question, and null opens the chapter list
            // instead.
            if (clickHomeItemBean?.classType == 1) {
                if (null != it){
                    ExercisesActivity.start(requireContext(), 1, clickHomeItemBean?.id ?: "",
                        it.questionBankChapterId,//题库分类id
                        if (it.isCombination == 1) it.combinationQuestionType else it.questionType,//题型
                        if (it.isCombination == 1) it.combinationQuestionTypeId else it.questionTypeId,//题型id
                        null,
                        if (it.isCombination == 1) it.questionCombinationId else it.questionId, false)
                }else{
                    ChapterActivity.start(context, clickHomeItemBean?.id ?: "", clickHomeItemBean?.isFree == 0, clickHomeItemBean?.payStatus ?: 0)
                }
            } else {
                if (null != it){
                    InterviewQuestionActivity.start(context, it.questionId?:"")
                }else{
                    InterviewChapterActivity.start(context, clickHomeItemBean?.id ?: "", clickHomeItemBean?.name)
                }
            }
        }
        mViewModel.isShowLoading().observe(this) { isShow ->
            if (isShow) showLoading() else dismissLoading()
        }
        // Adds a 30dp footer after the list items.
        helper.addAfterAdapter(EmptyFootAdapter(DisplayUtil.dpToPx(30)))
        mBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.noItemAnim()
        }
        getData()
        // Registered after getData(), but LiveData still delivers a result posted before observe
        // was called.
        mViewModel.homeListLiveData.observe(this){
            loadFinish?.invoke(true)
            if (null != it && it.list.isNotEmpty()){
                mBinding?.recyclerView?.visible()
                mBinding?.tvEmpty?.gone()
                mBinding?.ivEmpty?.gone()
                list.clear()
                list.addAll(it.list)
                if (list.size > 0){
                    // The first item opens by default, and the loop below can then override this.
                    // For example, if the old items are A (closed) and B (open) and the new list
                    // is A, B, C, the result is A closed, B open and C closed.
                    list[0].isOpen = true
                }
                // keep the expanded state of items that were already shown
                homeAdapter.items.forEach {
                    list.forEach { itemB ->
                        if (it.id == itemB.id){
                            itemB.isOpen = it.isOpen
                        }
                    }
                }
                homeAdapter.setData(list)
            }else{
                mBinding?.recyclerView?.gone()
                mBinding?.tvEmpty?.visible()
                mBinding?.ivEmpty?.visible()
                list.clear()
                homeAdapter.setData(list)
            }
            if (isFirst){
                mBinding?.recyclerView?.scrollToPosition(0)
            }
        }
    }

    /**
     * Sets the loading text, then requests the tab's list. Without a bean it shows the empty state
     * at once and reports the load as finished.
     */
    fun getData() {
        mBinding?.tvEmpty?.text = "知识星球，正在为您搭建星际桥梁…"
        if (null != bean){
            mViewModel.getHomeList(bean?.id ?: "")
        }else{
            mBinding?.recyclerView?.gone()
            mBinding?.tvEmpty?.visible()
            mBinding?.ivEmpty?.visible()
            loadFinish?.invoke(true)
            list.clear()
            homeAdapter.setData(list)
        }
        // These two tabs hide the list right away and show their own placeholder text. The request
        // has already been sent, and the list observer later sets the visibility again from the
        // returned data.
        if (bean?.name == "考前押题"){
            mBinding?.recyclerView?.gone()
            mBinding?.tvEmpty?.visible()
            mBinding?.ivEmpty?.visible()
            mBinding?.tvEmpty?.text = "考试秘籍，正在为您独家解密…"
        }else if (bean?.name == "在线批改"){
            mBinding?.recyclerView?.gone()
            mBinding?.tvEmpty?.visible()
            mBinding?.ivEmpty?.visible()
            mBinding?.tvEmpty?.text = "学霸挑战赛，正在为您搭建竞技场…"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver was never registered, which happens when the
        // context was null in initView. The catch keeps that from crashing onDestroy.
        try {
            context?.unregisterReceiver(homeReceiver)
        }catch (e :Exception){
            e.printStackTrace()
        }
    }
}
