/*
 * Shows the user's collected question banks for one questionBankId in a pull-to-refresh list.
 * start passes the id as an Intent extra, and initView reads it, wires the RecyclerView through a
 * QuickAdapterHelper with a footer adapter, and observes the view model's list LiveData. onResume
 * triggers the requests, so data is fetched on first show and again after each return to this
 * screen. The observer is the single place that ends loading, fills questionBankList and refreshes
 * the adapter.
 */
package com.callatec.galravik.ui.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.noItemAnim
import com.galravik.network.repository.CollectionQuestionBankBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyCollectionInterviewBinding
import com.callatec.galravik.ui.collection.adapter.MyCollectionInterviewChapterAdapter
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter

class MyCollectionInterviewActivity : BaseMvvmActivity<ActivityMyCollectionInterviewBinding, MyCollectionViewModel>() {
    var questionBankId = ""

    var helper: QuickAdapterHelper? = null

    val adapter = MyCollectionInterviewChapterAdapter()

    val questionBankList = mutableListOf<CollectionQuestionBankBean>()


    companion object {
        @JvmStatic
        fun start(context: Context?, questionBankId: String?) {
            context?.startActivity(Intent(context, MyCollectionInterviewActivity::class.java).apply {
                putExtra("questionBankId", questionBankId)
            })
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id rather than null, so every request receives a
        // String.
        questionBankId = intent.getStringExtra("questionBankId") ?: ""

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        helper = QuickAdapterHelper.Builder(adapter)
            .attachTo(mBinding.recyclerView)
        mBinding.recyclerView.noItemAnim()

        mBinding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh asks with the same questionBankId as onResume; the 30-second finish
        // is only a fallback, since the observer finishes the refresh when data arrives.
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getUserStorageQuestionBankList(questionBankId)
            mBinding.refreshLayout.finishRefresh(30 * 1000)
        }

        showLoading()
        // The state view stays off until the first result arrives, so the empty message does not
        // show while loading; the observer turns it back on.
        adapter.isStateViewEnable = false
        adapter.emptyBinding?.tvEmpty?.text = "暂无收藏"
        adapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_wrong)


        adapter.setOnItemClickListener { adapter, view, position ->


        }

        helper?.addAfterAdapter(EmptyFootAdapter(30))


        mViewModel.userStorageQuestionBankListLiveData.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
            adapter.isStateViewEnable = true

            // Null and empty results both end in a cleared list, so rows from a previous load
            // never remain.
            if (it != null && it.size > 0) {
                questionBankList.clear()
                questionBankList.addAll(it)
                adapter.setData(questionBankList)
            } else {
                questionBankList.clear()
                adapter.setData(questionBankList)
            }

            helper?.contentAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()

        mViewModel.getAllocateQuestionBankGroupTypeList()
        mViewModel.getUserStorageQuestionBankList(questionBankId)
    }


}
