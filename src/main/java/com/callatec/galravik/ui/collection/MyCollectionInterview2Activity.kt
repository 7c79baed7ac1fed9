/*
 * Shows one question bank's collected chapters as a nested list, with a selection mode for
 * choosing collected questions to remove. initView reads the bank id, wires the title-bar toggle,
 * the select-all row and the selector listener, sets up the empty state, observes the view model's
 * chapter tree and only then requests it. Each tree that arrives rebuilds chapterList and the
 * adapter rows. Every selection change recounts the selected leaves through getDeleteData into
 * selectorCollectionCount, which labels the remove button and the confirmation dialog.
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
import com.galravik.framework.ext.visible
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyCollectionInterview2Binding
import com.callatec.galravik.ui.wrong.WrongChapterItem
import com.callatec.galravik.ui.wrong.WrongChapterTypeItem
import com.callatec.galravik.ui.wrong.WrongQuestionItem
import com.callatec.galravik.utils.renderFooterEmptyItem
import com.callatec.galravik.utils.showSimpleDialog

/**
 * Opened through start, which passes the bank id as the "questionBankId" extra.
 */
class MyCollectionInterview2Activity :
    BaseMvvmActivity<ActivityMyCollectionInterview2Binding, MyCollectionViewModel>() {


    // 是否全选了
    var isSelectorAll = false

    // 总共被选择了多少个收藏
    var selectorCollectionCount = 0

    /**
     * Filled once in initView and sent with every chapter-tree request.
     */
    var questionBankId = ""

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra, including a null passed to start, becomes an empty id rather than null.
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        mBinding.titleBar.rightTextView.setPadding(0, 0, 0, 0)
        mBinding.titleBar.setRightOnClickListener {
            // chapterList is filled only by the observer, so the toggle stays disabled until a
            // non-empty tree has arrived.
            if (chapterList.size > 0) {
                if (adapter.itemSelectorHelper.selectorModel == 0) {
                    // 处于非选择模式,切换成选择模式
                    adapter.itemSelectorHelper.selectorModel = 2
                    mBinding.titleBar.rightTextView.text = "取消"
                    visible(mBinding.llBottomSelector)
                } else {
                    // 处于选择模式,切换成非选择模式
                    adapter.itemSelectorHelper.selectorModel = 0
                    mBinding.titleBar.rightTextView.text = "取消收藏"
                    gone(mBinding.llBottomSelector)
                    // selectorModeCancel clears every selection flag before the shared reset below
                    // clears the fixed selector list and redraws all rows.
                    selectorModeCancel()
                }
                isSelectorAll = false
                mBinding.tvAllSelector.text = "全选"
                mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)
                adapter.itemSelectorHelper.setFixedSelectorItemList(arrayListOf())
                adapter.updateAllItem()
            } else {
                showToast("暂无收藏")
            }
        }
        adapter.itemSelectorHelper.setOnItemSelectorListener(object : OnItemSelectorListener {
            override fun onSelectorItemChange(
                selectorItems: List<DslAdapterItem>,
                selectorIndexList: List<Int>,
                isSelectorAll: Boolean,
                selectorParams: SelectorParams
            ) {
                // The list counts as fully selected when the selected count equals itemCount minus
                // one, so one adapter item is left out of the comparison. The library's own
                // isSelectorAll flag also sets it.
                if (adapter.itemSelectorHelper.getSelectorItemList().size == adapter.itemCount - 1 || isSelectorAll) {
                    this@MyCollectionInterview2Activity.isSelectorAll = true
                    mBinding.tvAllSelector.text = "全选"
                    mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box_selector)
                } else {
                    this@MyCollectionInterview2Activity.isSelectorAll = false
                    mBinding.tvAllSelector.text = "全选"
                    mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)
                }
                // The count has to be refreshed before the label is built, or the button would
                // show the previous total.
                getDeleteData()
                mBinding.tvRemoveWrong.text = "取消收藏${
                    if (selectorCollectionCount == 0) "" else "(${selectorCollectionCount})"
                }"
            }

        })
        mBinding.llAllSelector.setOnClickListener {
            // 这里的是是否全选
            isSelectorAll = !isSelectorAll
            // selectorAll alone is not enough here, because getDeleteData reads itemIsSelected on
            // sub items. The loop below therefore also sets the flag on each row's direct
            // children.
            adapter.itemSelectorHelper.selectorAll(
                SelectorParams(
                    selectOption = isSelectorAll.toSelectOption()
                )
            )
            adapter.adapterItems.forEach {
                it.itemIsSelected = isSelectorAll
                if (it.itemSubList.size > 0) {
                    it.itemSubList.forEach { data ->
                        data.itemIsSelected = isSelectorAll
                    }
                }
            }
            getDeleteData()
            mBinding.tvRemoveWrong.text = "取消收藏${
                if (selectorCollectionCount == 0) "" else "(${selectorCollectionCount})"
            }"
        }
        // The status item draws its state 1 with empty_layout, and on bind that layout gets the
        // collection-specific text and icon.
        adapter.dslAdapterStatusItem.itemStateLayoutMap[1] =
            R.layout.empty_layout
        adapter.dslAdapterStatusItem.onBindStateLayout = { itemHolder, state ->
            itemHolder.tv(R.id.tvEmpty)?.text = "暂无收藏"
            itemHolder.img(R.id.ivEmpty)?.setImageResource(R.drawable.icon_empty_wrong)
        }
        adapter.autoAdapterStatus()
        adapter.renderFooterEmptyItem(50)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // Each chapter tree replaces the list: a child without children is a question-type row,
        // else a nested chapter holding those rows.
        mViewModel.collectionQuestionBankChapterTreeListLiveData.observe(this) {
            // Clearing first means each emitted tree replaces the list rather than adding to it,
            // and a null emission leaves it empty.
            chapterList.clear()
            it?.forEach { chapter ->
                chapterList.add(WrongChapterTypeItem(chapter).apply {
                    chapter.children?.forEach { child ->
                        itemSubList.add(if (child.children.isNullOrEmpty()) WrongQuestionItem(child)
                        else WrongChapterItem(child).apply { child.children?.forEach { itemSubList.add(WrongQuestionItem(it)) } })
                    }
                })
            }
            adapter.clearAllItems()
            adapter.addLastItem(chapterList)
            // The footer spacer is added again only when there are rows, because clearAllItems
            // removed the earlier one.
            if (chapterList.isNotEmpty()) adapter.renderFooterEmptyItem(50)
            adapter.updateItemDepend()
        }
        // The request is sent after the observer is registered, so its result is delivered to it.
        getData()
        mBinding.tvRemoveWrong.setOnClickListener {
            // The message uses the count as it stands when the button is tapped.
            showSimpleDialog(
                this,
                title = "提示",
                msg = "已选中${selectorCollectionCount}个题型，是否取消收藏？"
            ) {

            }
        }
    }


    private fun getData() {
        mViewModel.getCollectionQuestionBankChapterTreeList(questionBankId)
    }


    /**
     * 退出选择模式
     */
    private fun selectorModeCancel() {
        // Selection is switched off by the same calls the select-all row uses, and then the title,
        // bottom bar and select-all widgets are reset to non-selection mode.
        isSelectorAll = false
        adapter.itemSelectorHelper.selectorAll(
            SelectorParams(
                selectOption = isSelectorAll.toSelectOption()
            )
        )
        adapter.adapterItems.forEach {
            it.itemIsSelected = isSelectorAll
            if (it.itemSubList.size > 0) {
                it.itemSubList.forEach { data ->
                    data.itemIsSelected = isSelectorAll
                }
            }
        }
        // 反选全选
        isSelectorAll = false
        mBinding.tvAllSelector.text = "全选"
        mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)

        adapter.itemSelectorHelper.selectorModel = 0
        mBinding.titleBar.rightTextView.text = "取消收藏"
        gone(mBinding.llBottomSelector)
    }

    /**
     * 获取删除数据
     */
    private fun getDeleteData() {
        // The count is rebuilt from zero on each call, so repeated calls never add up. For each
        // top row, the type of its first child decides the path. If that child is a question, the
        // row's own selected children are counted. If it is a chapter, each nested chapter's
        // selected children are counted. For example, a row holding chapters with 2 and 1 selected
        // questions adds 3.
        selectorCollectionCount = 0
        adapter.adapterItems.forEach { item ->
            if (item.itemSubList.size > 0) {
                if (item.itemSubList[0] is WrongQuestionItem) {
                    processWrongChapterItem(item) // 处理单个 WrongChapterItem
                }
                if (item.itemSubList[0] is WrongChapterItem) {
                    item.itemSubList.forEach { subItem ->
                        if (subItem is WrongChapterItem) {
                            processWrongChapterItem(subItem) // 处理多个 WrongChapterItem
                        }
                    }
                }
            }
        }
    }


    /**
     * A single adapter owns all rows and selection state. initView configures it before it is
     * attached to the RecyclerView.
     */
    val adapter = DslAdapter()

    /**
     * Holds the top-level rows built from the latest tree. It is also the emptiness check for the
     * title-bar toggle.
     */
    val chapterList: MutableList<WrongChapterTypeItem> = mutableListOf()

    /**
     * 处理 WrongChapterItem 并统计选中的数量。
     */
    private fun processWrongChapterItem(item: DslAdapterItem) {
        // Only the number of selected direct children matters to the total. A child counts only
        // when itemIsSelected is exactly true, and the ids gathered are the children's
        // itemLayoutId values.
        val questionIdList = mutableListOf<Int>()
        item.itemSubList.forEach {
            if (it.itemIsSelected == true) {
                questionIdList.add(it.itemLayoutId)
            }
        }
        selectorCollectionCount += questionIdList.size
        if (questionIdList.isEmpty()) {
            return // 如果没有选中项目，则直接返回
        }
    }

    companion object {
        /**
         * With a null context the intent is still built but no activity is started.
         */
        fun start(context: Context?, questionBankId: String?) {
            val intent = Intent(context, MyCollectionInterview2Activity::class.java)
            intent.putExtra("questionBankId", questionBankId)
            context?.startActivity(intent)
        }
    }

}
