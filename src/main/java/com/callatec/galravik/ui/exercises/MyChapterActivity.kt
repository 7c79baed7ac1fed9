/*
 * Lists the user's question banks in a pull-to-refresh RecyclerView. Data comes from
 * ExercisesViewModel.getMyQuestionList, and the list is driven by myQuestionListLiveData. A
 * QuickAdapterHelper wraps the adapter so a fixed footer can be appended after the list. The empty
 * state stays disabled until the first result arrives, and its button broadcasts a change-to-home
 * action and closes this screen.
 */
package com.callatec.galravik.ui.exercises

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.visible
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyChapterBinding
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter
import com.callatec.galravik.ui.search.MyChapterSearchActivity

/**
 * 我的题库
 */
class MyChapterActivity : BaseMvvmActivity<ActivityMyChapterBinding, ExercisesViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyChapterActivity::class.java))
        }
    }

    val myChapterAdapter = MyChapterAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        helper = QuickAdapterHelper.Builder(myChapterAdapter)
            .attachTo(mBinding.recyclerView)

        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getMyQuestionList()
            // The 30000 delay ends the refresh animation even if no data comes back. The
            // observer's finishRefresh() normally ends it sooner.
            mBinding.refreshLayout.finishRefresh(30000)
        }

        mBinding.titleBar.setRightOnClickListener {
            MyChapterSearchActivity.start(this)
        }
        showLoading()
        // This keeps the empty view hidden during the first load. The observer turns it back on
        // once a result arrives.
        myChapterAdapter.isStateViewEnable = false
        myChapterAdapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_order)
        myChapterAdapter.emptyBinding?.tvEmpty?.text = "暂无题库"
        myChapterAdapter.emptyBinding?.tvGoPay?.visible()
        myChapterAdapter.emptyBinding?.tvGoPay?.setOnClickListener {
            sendBroadcast(Intent("com.callatec.galravik.change.main.home"))
            finish()
        }
        // Appended after the content adapter, so the footer sits below the list items.
        helper?.addAfterAdapter(EmptyFootAdapter(20))
        mBinding.refreshLayout.setEnableLoadMore(false)
        mViewModel.getMyQuestionList()
        mViewModel.myQuestionListLiveData.observe(this) {
            dismissLoading()
            mBinding.refreshLayout.finishRefresh()
            myChapterAdapter.isStateViewEnable = true
            // A null or empty result still replaces the data with an empty list, so stale rows are
            // cleared and the empty view can show.
            if (it != null && it.size > 0)
                myChapterAdapter.setData(it)
            else
                myChapterAdapter.setData(arrayListOf())
            helper?.contentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Assigned in initView, so calls made before that find null and do nothing.
     */
    var helper: QuickAdapterHelper? = null
}
