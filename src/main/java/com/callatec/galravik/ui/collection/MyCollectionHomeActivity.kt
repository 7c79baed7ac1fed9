/*
 * Lists the user's collected question banks, optionally filtered by an exam type picked from a
 * popup. A QuickAdapterHelper places the header adapter, the bank adapter and a footer on one
 * RecyclerView. onResume requests both the type list and the bank list from the view model, and
 * their LiveData observers refill typeList and questionBankList. Picking a type updates
 * selectorPosition, questionBankGroupTypeId and the header title, then reloads the banks;
 * pull-to-refresh reloads with the same id.
 */
package com.callatec.galravik.ui.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.noItemAnim
import com.galravik.network.repository.CollectionQuestionBankBean
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyCollectionHomeBinding
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter
import com.callatec.galravik.view.SelectorQuestionBankTypeDialog

class MyCollectionHomeActivity :
    BaseMvvmActivity<ActivityMyCollectionHomeBinding, MyCollectionViewModel>() {

    var helper: QuickAdapterHelper? = null
    /**
     * Index into typeList of the current choice, handed back to the dialog so it opens on that
     * entry; 0 is the prepended "全部" entry.
     */
    var selectorPosition = 0
    val adapter = MyCollectionAdapter()
    val headAdapter = MyCollectionHeaderAdapter()
    /**
     * Starts empty, the same id as the prepended "全部" entry, so the first load and picking that
     * entry send the same request.
     */
    var questionBankGroupTypeId = ""

    val typeList = mutableListOf<QuestionBankClassificationItem>()
    val questionBankList = mutableListOf<CollectionQuestionBankBean>()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        helper = QuickAdapterHelper.Builder(adapter).attachTo(mBinding.recyclerView)

        mBinding.recyclerView.noItemAnim()
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getUserStorageQuestionBankList(questionBankGroupTypeId)
            // The 30000 ms delay only caps how long the spinner runs; the observer ends it as soon
            // as data arrives.
            mBinding.refreshLayout.finishRefresh(30000)
        }

        showLoading()

        headAdapter.item = "全部"
        // The state view stays off during the first load so the empty view cannot show before any
        // data; the observer turns it on.
        adapter.isStateViewEnable = false
        adapter.emptyBinding?.apply {
            tvEmpty.text = "暂无收藏"
            ivEmpty.setImageResource(R.drawable.icon_empty_wrong)
        }
        helper?.addBeforeAdapter(headAdapter)
        // Clicks do nothing until the type list has loaded.
        headAdapter.setOnItemClickListener { _, _, _ ->
            if (typeList.isNotEmpty()) {
                showPopupWindow()
            }
        }
        // position indexes questionBankList directly because adapter.items is assigned that same
        // list.
        adapter.setOnItemClickListener { _, _, position ->
            MyCollectionActivity.start(
                this,
                questionBankList[position].id,
                questionBankList[position].classType
            )
        }

        helper?.addAfterAdapter(EmptyFootAdapter(30))

        mViewModel.userStorageQuestionBankListLiveData.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
            adapter.isStateViewEnable = true
            // Null and empty results both leave an empty list, which, with the state view now on,
            // shows the "暂无收藏" view.
            if (it?.isNotEmpty() == true) {
                questionBankList.clear()
                questionBankList.addAll(it)
                adapter.items = questionBankList
            } else {
                questionBankList.clear()
                adapter.items = questionBankList
            }
            // A full rebind is needed because the same list instance is changed in place and then
            // reassigned.
            helper?.contentAdapter?.notifyDataSetChanged()
        }

        mViewModel.allocateQuestionTypeLiveData.observe(this) {
            it?.let {
                typeList.clear()
                // The "全部" entry with an empty id is inserted at index 0, so typeList position 0
                // is always that entry.
                it.add(
                    0, QuestionBankClassificationItem(
                        name = "全部",
                        id = "",
                    )
                )
                typeList.addAll(it)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Both lists reload on each resume, so counts are current after returning from a bank's
        // screen.
        mViewModel.getAllocateQuestionBankGroupTypeList()
        mViewModel.getUserStorageQuestionBankList(questionBankGroupTypeId)
    }

    fun showPopupWindow() {
        XPopup.Builder(this).asCustom(SelectorQuestionBankTypeDialog(
            this,
            typeList,
            "考试类型",
            selectorPosition
        ) {
            selectorPosition = it
            // A null id falls back to empty, matching the "全部" entry.
            questionBankGroupTypeId = typeList[it].id ?: ""
            headAdapter.item = typeList[it].name
            showLoading()
            mViewModel.getUserStorageQuestionBankList(questionBankGroupTypeId)
        }).show()
    }


    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MyCollectionHomeActivity::class.java))
        }
    }
}
