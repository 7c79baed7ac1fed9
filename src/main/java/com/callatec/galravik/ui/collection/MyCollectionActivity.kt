/*
 * Shows the user's collected questions as an expandable tree and lets them remove selected
 * entries. Each load result from the view model is rebuilt into chapterList, which matches what
 * the adapter holds. chapterList is also what selection and deletion read from, so it has to stay
 * in step with the adapter. Every change to the selection resets the shared delete request and
 * refills it by walking chapterList and reading each row's isSelector flag. A confirmed removal
 * sends that request; on success the screen sends a broadcast, leaves selection mode and reloads,
 * keeping expanded groups open by id.
 */
package com.callatec.galravik.ui.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.OnItemSelectorListener
import com.angcyo.dsladapter.SelectorParams
import com.angcyo.dsladapter.toSelectOption
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.ext.visible
import com.galravik.network.repository.DeleteQuestionErrorByChapterIdRequest
import com.galravik.network.repository.HomeChapterListBeanItem
import com.galravik.network.repository.UserErrorQuestionDeleteItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyCollectionBinding
import com.callatec.galravik.ui.interview.InterviewQuestionActivity
import com.callatec.galravik.ui.wrong.WrongChapterItem
import com.callatec.galravik.ui.wrong.WrongChapterTypeItem
import com.callatec.galravik.ui.wrong.WrongQuestionItem
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.renderFooterEmptyItem
import com.callatec.galravik.utils.showSimpleDialog

class MyCollectionActivity : BaseMvvmActivity<ActivityMyCollectionBinding, MyCollectionViewModel>() {
    /**
     * Read from the launching intent in initView; it falls back to an empty string when the extra
     * is missing, and getData passes it to both load calls.
     */
    var questionBankId = ""
    /**
     * Number of selected question rows. getDeleteData resets it to zero and counts again each
     * time; it feeds the button label and the confirm dialog.
     */
    var selectorCollectionCount: Int = 0
    /**
     * 1 selects the question-bank load and exercise screen; any other value selects the interview
     * ones.
     */
    var classType = 0
    /**
     * Mirrors the select-all checkbox. The llAllSelector click toggles it; the selection listener
     * and selectorModeCancel overwrite it.
     */
    var isSelectorAll = false
    val adapter = DslAdapter()
    /**
     * Top-level rows in the adapter, rebuilt on every non-empty load; selection, deletion and the
     * title toggle all read it.
     */
    val chapterList = mutableListOf<WrongChapterTypeItem>()
    /**
     * One request reused for every deletion. Each caller clears
     * questionBankChapterAndQuestionTypeList before getDeleteData refills it, so stale or
     * duplicate entries never pile up.
     */
    val deleteQuestionErrorByChapterIdRequest =
        DeleteQuestionErrorByChapterIdRequest(mutableListOf(), mutableListOf())

    override fun initView(savedInstanceState: Bundle?) {
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        classType = intent.getIntExtra("classType", 0)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.noItemAnim()

        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            getData()
            // The tree observer calls finishRefresh() when data arrives; this delayed call only
            // ends the indicator if no result comes within 30000 ms.
            mBinding.refreshLayout.finishRefresh(30000)
        }
        // Dismissed by the tree observer once the first result arrives; onResume triggers that
        // load.
        showLoading()

        mBinding.titleBar.rightTextView.setPadding(0, 0, 0, 0)
        mBinding.titleBar.setRightOnClickListener {
            // Selection mode can only be entered once a non-empty tree has been loaded; otherwise
            // only a toast is shown.
            if (chapterList.size > 0) {
                // Switches the selector helper between model 0 and 2, showing the bottom bar with
                // model 2 and hiding it with model 0.
                if (adapter.itemSelectorHelper.selectorModel == 0) {
                    adapter.itemSelectorHelper.selectorModel = 2
                    mBinding.titleBar.rightTextView.text = "取消"
                    mBinding.llBottomSelector.visible()
                } else {
                    adapter.itemSelectorHelper.selectorModel = 0
                    mBinding.titleBar.rightTextView.text = "取消收藏"
                    mBinding.llBottomSelector.gone()

                    // Leaving selection mode clears every row's isSelector flag, so a later
                    // selection starts from nothing.
                    selectorModeCancel()
                }
                // Runs in both directions: resets the checkbox, empties the fixed selector list
                // and redraws every row to match the new model.
                isSelectorAll = false
                mBinding.tvAllSelector.text = "全选"
                mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)
                adapter.itemSelectorHelper.fixedSelectorItemList = mutableListOf()
                adapter.updateAllItem()
            } else {
                showToast("暂无收藏")
            }
        }

        adapter.itemSelectorHelper.onItemSelectorListener = object : OnItemSelectorListener {
            override fun onSelectorItemChange(
                selectorItems: MutableList<DslAdapterItem>,
                selectorIndexList: MutableList<Int>,
                isSelectorAll: Boolean,
                selectorParams: SelectorParams
            ) {
                // Selection counts as complete when the selected count is one less than itemCount,
                // or when the helper reports select-all. For example, with 6 adapter items, 5
                // selected rows tick the checkbox.
                if (adapter.itemSelectorHelper.getSelectorItemList().size == adapter.itemCount - 1 || isSelectorAll) {
                    this@MyCollectionActivity.isSelectorAll = true
                    mBinding.tvAllSelector.text = "全选"
                    mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box_selector)
                } else {
                    this@MyCollectionActivity.isSelectorAll = false
                    mBinding.tvAllSelector.text = "全选"
                    mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)
                }

                //清空要删除的数据
                deleteQuestionErrorByChapterIdRequest.questionBankChapterAndQuestionTypeList?.clear()

                // Rebuilds the request and the count from the rows' isSelector flags right after
                // each change.
                getDeleteData()
                // The count is added only when it is non-zero, e.g. 3 selected rows give the label
                // followed by (3).
                mBinding.tvRemoveWrong.text =
                    "取消收藏${if (selectorCollectionCount == 0) "" else "(${selectorCollectionCount})"}"
            }
        }

        mBinding.llAllSelector.setOnClickListener {
            isSelectorAll = !isSelectorAll
            // The helper's select-all is not enough, because getDeleteData reads each bean's
            // isSelector. So the loop below writes the flag at all three levels: top rows, nested
            // chapters and their question rows.
            adapter.itemSelectorHelper.selectorAll(SelectorParams(null, isSelectorAll.toSelectOption()))
            chapterList.forEach { wrongChapterTypeItem ->
                wrongChapterTypeItem.item?.isSelector = isSelectorAll
                if (wrongChapterTypeItem.itemSubList.size > 0) {
                    wrongChapterTypeItem.itemSubList.forEach { wrongChapterOrQuestionItem ->
                        if (wrongChapterOrQuestionItem is WrongChapterItem) {
                            wrongChapterOrQuestionItem.item?.isSelector = isSelectorAll
                            if (wrongChapterOrQuestionItem.itemSubList.size > 0) {
                                wrongChapterOrQuestionItem.itemSubList.forEach { wrongQuestionItem ->
                                    if (wrongQuestionItem is WrongQuestionItem) {
                                        wrongQuestionItem.item?.isSelector = isSelectorAll
                                    }
                                }
                            }
                        } else if (wrongChapterOrQuestionItem is WrongQuestionItem) {
                            wrongChapterOrQuestionItem.item?.isSelector = isSelectorAll
                        }
                    }
                }
            }
            //清空要删除的数据
            deleteQuestionErrorByChapterIdRequest.questionBankChapterAndQuestionTypeList?.clear()

            getDeleteData()
            mBinding.tvRemoveWrong.text =
                "取消收藏${if (selectorCollectionCount == 0) "" else "(${selectorCollectionCount})"}"
        }

        //空数据布局
        adapter.dslAdapterStatusItem.itemStateLayoutMap[1] =
            R.layout.empty_layout
        // Fills the empty-state layout with its text and icon whenever that state is bound.
        adapter.dslAdapterStatusItem.onBindStateLayout = { itemHolder, _ ->
            itemHolder.tv(R.id.tvEmpty)?.text = "暂无收藏"
            itemHolder.img(R.id.ivEmpty)?.setImageResource(R.drawable.icon_empty_wrong)
        }
        adapter.autoAdapterStatus()


        //取消收藏
        mBinding.tvRemoveWrong.setOnClickListener {
            // The selection is read again at confirm time, so the request sent matches the rows
            // selected when the user confirms.
            showSimpleDialog(this, "提示", "已选中${selectorCollectionCount}个题型，是否取消收藏？") {
                //清空要删除的数据
                deleteQuestionErrorByChapterIdRequest.questionBankChapterAndQuestionTypeList?.clear()
                getDeleteData()
                mViewModel.batchDeleteUserQuestionStorage(deleteQuestionErrorByChapterIdRequest)
            }
        }
        //取消收藏成功
        mViewModel.deleteStorageQuestionByChapterIdLiveData.observe(this) {
            // A non-null result is treated as success. The screen then broadcasts the
            // DELETE_QUESTION_ERROR_RECEIVER action, leaves selection mode and reloads with the
            // loading view shown; a null result only shows a toast.
            if (it != null) {
                sendBroadcast(Intent(Constents.DELETE_QUESTION_ERROR_RECEIVER))
                selectorModeCancel()
                showLoading()
                getData()
            } else {
                showToast("取消收藏失败")
            }
        }

        // Adds the footer before the first load. clearAllItems removes it, so the success branch
        // below adds it again.
        adapter.renderFooterEmptyItem(50)
        //初始化章节列表
        mViewModel.collectionQuestionBankChapterTreeListLiveData.observe(this) { it ->
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
            if (it != null && it.size > 0) {
                // Before chapterList is replaced, each old top-level and nested chapter row stores
                // its itemGroupExtend under its bean id. A new row is expanded only when its id
                // maps to true. For example, an id that was open stays open, and a new or missing
                // id compares null == true and starts collapsed.
                val groupExtendMap = mutableMapOf<String?, Any?>()
                //记录已经打开的模块
                val traverseWrong = { wrongChapterItem: WrongChapterTypeItem ->
                    groupExtendMap[wrongChapterItem.item?.id] =
                        wrongChapterItem.itemGroupExtend
                    wrongChapterItem.itemSubList.forEach { wrongItem ->
                        when (wrongItem) {
                            is WrongChapterItem -> {
                                groupExtendMap[wrongItem.item?.id] =
                                    wrongItem.itemGroupExtend
                            }
                        }
                    }
                }
                chapterList.forEach { it1 ->
                    traverseWrong(it1)
                }
                chapterList.clear()
                // In each sibling list, only the last bean gets isLast set to true.
                it.forEachIndexed { i, wrongChapterBean ->
                    if (i == it.size - 1) {
                        wrongChapterBean.isLast = true
                    }
                    val item = WrongChapterTypeItem(wrongChapterBean).apply {
                        itemGroupExtend =
                            groupExtendMap[wrongChapterBean.id] == true
                    }
                    wrongChapterBean.children?.forEachIndexed { i, wrongChildren ->
                        if (i == wrongChapterBean.children!!.size - 1) {
                            wrongChildren.isLast = true
                        }
                        // A child with no children of its own becomes a question row straight
                        // under the top row. Otherwise it becomes a nested chapter holding
                        // question rows, so a top row can mix both kinds.
                        if (wrongChildren.children.isNullOrEmpty()) {
                            val itemSub = WrongQuestionItem(wrongChildren).apply {
                                // Tapping a question row's study action opens exercises for that
                                // row's bean.
                                setGoStudy {
                                    startErrorExercises(wrongChildren)
                                }
                            }
                            item.itemSubList.add(itemSub)
                        } else {
                            val itemSub = WrongChapterItem(wrongChildren).apply {
                                itemGroupExtend =
                                    groupExtendMap[wrongChildren.id] == true
                            }
                            wrongChildren.children?.forEachIndexed { i, wrongChildren1 ->
                                if (i == wrongChildren.children!!.size - 1) {
                                    wrongChildren1.isLast = true
                                }
                                val wrongQuestionItem =
                                    WrongQuestionItem(wrongChildren1).apply {
                                        setGoStudy {
                                            startErrorExercises(wrongChildren1)
                                        }
                                    }
                                itemSub.itemSubList.add(wrongQuestionItem)
                            }
                            item.itemSubList.add(itemSub)
                        }
                    }
                    chapterList.add(item)
                }

                // Replaces every adapter item with the fresh tree, adds the footer back and calls
                // updateItemDepend so the tree rows are shown again.
                adapter.clearAllItems()
                adapter.addLastItem(chapterList)
                adapter.renderFooterEmptyItem(50)
                adapter.updateItemDepend()
            } else {
                // A null or empty result clears both the list and the adapter, so the title toggle
                // then only shows its toast.
                chapterList.clear()
                adapter.clearAllItems()
                adapter.updateItemDepend()
            }
        }
    }

    //取消全选
    private fun selectorModeCancel() {
        // Same deep reset as the select-all handler, always to false. It also returns the helper
        // to model 0 and restores the title text and bottom bar; it does not touch the request or
        // selectorCollectionCount.
        isSelectorAll = false
        adapter.itemSelectorHelper.selectorAll(SelectorParams(null, isSelectorAll.toSelectOption()))
        chapterList.forEach { wrongChapterTypeItem ->
            wrongChapterTypeItem.item?.isSelector = isSelectorAll
            if (wrongChapterTypeItem.itemSubList.size > 0) {
                wrongChapterTypeItem.itemSubList.forEach { wrongChapterOrQuestionItem ->
                    if (wrongChapterOrQuestionItem is WrongChapterItem) {
                        wrongChapterOrQuestionItem.item?.isSelector = isSelectorAll
                        if (wrongChapterOrQuestionItem.itemSubList.size > 0) {
                            wrongChapterOrQuestionItem.itemSubList.forEach { wrongQuestionItem ->
                                if (wrongQuestionItem is WrongQuestionItem) {
                                    wrongQuestionItem.item?.isSelector = isSelectorAll
                                }
                            }
                        }
                    } else if (wrongChapterOrQuestionItem is WrongQuestionItem) {
                        wrongChapterOrQuestionItem.item?.isSelector = isSelectorAll
                    }
                }
            }
        }

        isSelectorAll = false
        mBinding.tvAllSelector.text = "全选"
        mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)

        adapter.itemSelectorHelper.selectorModel = 0
        mBinding.titleBar.rightTextView.text = "取消收藏"
        mBinding.llBottomSelector.gone()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the front, which also covers the first load
        // after initView.
        getData()
    }

    private fun getData() {
        if (classType == 1) {
            // Both calls deliver their result to collectionQuestionBankChapterTreeListLiveData,
            // which the tree observer handles.
            mViewModel.getCollectionQuestionBankChapterTreeList(questionBankId)
        } else {
            mViewModel.getInterviewStorageQuestionChapterTreeList(questionBankId)
        }
    }

    /**
     * 开始收藏练习
     */
    private fun startErrorExercises(
        homeChapterListBeanItem: HomeChapterListBeanItem?
    ) {
        // For question banks this passes the bank id, parentId, questionType and questionTypeId;
        // otherwise it opens the interview screen by the bean id. The !! throws if the bean is
        // null.
        if (classType == 1) {
            MyCollectionExercisesActivity.start(
                this,
                homeChapterListBeanItem?.questionBankId,
                homeChapterListBeanItem?.parentId,
                homeChapterListBeanItem?.questionType,
                homeChapterListBeanItem!!.questionTypeId
            )
        } else {
            InterviewQuestionActivity.start(this, homeChapterListBeanItem!!.id)
        }

    }

    //找到要删除的数据
    private fun getDeleteData() {
        // Starts the count at zero and walks every top row. It never clears the request itself, so
        // callers must clear it first.
        selectorCollectionCount = 0
        chapterList.forEach { wrongChapterTypeItem ->
            if (wrongChapterTypeItem.itemSubList.size > 0) {
                // A top-level item may hold question rows, nested chapters or a mix of both, and
                // selected rows of each kind are collected.
                if (wrongChapterTypeItem.itemSubList.any { it is WrongQuestionItem }) {
                    // The top-row overload collects only its direct question rows; the nested
                    // chapter rows it skips are handled by the loop below. A mixed top row can
                    // therefore add one entry for itself plus one per nested chapter.
                    processWrongChapterItem(wrongChapterTypeItem)
                }
                //子类是章节
                if (wrongChapterTypeItem.itemSubList.any { it is WrongChapterItem }) {
                    wrongChapterTypeItem.itemSubList.forEach { wrongChapterOrTypeItem ->
                        if (wrongChapterOrTypeItem is WrongChapterItem) {
                            processWrongChapterItem(wrongChapterOrTypeItem)
                        }
                    }
                }
            }
        }
    }

    private fun processWrongChapterItem(wrongChapterTypeItem: WrongChapterTypeItem) {
        // Produces at most one request entry per chapter. For example, a chapter with id c1 and
        // two selected rows of questionType 1 and 3 adds an entry for c1 with [1, 3] and raises
        // the count by 2.
        val selectedQuestionTypeIdList = mutableListOf<Int>()
        wrongChapterTypeItem.itemSubList.forEach { wrongChapterOrQuestionItem ->
            if (wrongChapterOrQuestionItem is WrongQuestionItem
                && wrongChapterOrQuestionItem.item?.isSelector == true
            ) {
                // Throws if a selected row's bean has no questionType.
                selectedQuestionTypeIdList.add(
                    (wrongChapterOrQuestionItem.item?.questionType)!!
                )
            }
        }
        // Unselected chapters add zero here and add no entry below.
        selectorCollectionCount += selectedQuestionTypeIdList.size
        if (selectedQuestionTypeIdList.isNotEmpty()) {
            deleteQuestionErrorByChapterIdRequest.questionBankChapterAndQuestionTypeList?.add(
                UserErrorQuestionDeleteItem(
                    wrongChapterTypeItem.item?.id,
                    selectedQuestionTypeIdList
                )
            )
        }
    }

    /**
     * Same logic as the top-row overload, applied to a nested chapter's question rows.
     */
    private fun processWrongChapterItem(wrongChapterItem: WrongChapterItem) {
        val selectedQuestionTypeIdList = mutableListOf<Int>()
        wrongChapterItem.itemSubList.forEach { wrongQuestionItem ->
            if (wrongQuestionItem is WrongQuestionItem
                && wrongQuestionItem.item?.isSelector == true
            ) {
                selectedQuestionTypeIdList.add(
                    (wrongQuestionItem.item?.questionType)!!
                )
            }
        }
        selectorCollectionCount += selectedQuestionTypeIdList.size
        if (selectedQuestionTypeIdList.isNotEmpty()) {
            deleteQuestionErrorByChapterIdRequest.questionBankChapterAndQuestionTypeList?.add(
                UserErrorQuestionDeleteItem(
                    wrongChapterItem.item?.id,
                    selectedQuestionTypeIdList
                )
            )
        }
    }

    companion object {
        /**
         * @param questionBankId 题库ID
         * @param classType     1-题库，其他-面试
         */
        fun start(
            context: Context?,
            questionBankId: String? = "",
            classType: Int? = 0
        ) {
            // Extras are read back in initView under the same keys. When context is null, the
            // intent is built but no activity starts.
            val intent = Intent(context, MyCollectionActivity::class.java)
            intent.putExtra("questionBankId", questionBankId)
            intent.putExtra("classType", classType)
            context?.startActivity(intent)
        }
    }
}
