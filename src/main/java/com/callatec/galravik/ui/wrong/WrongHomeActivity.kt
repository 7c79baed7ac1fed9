package com.callatec.galravik.ui.wrong

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.repository.CollectionQuestionBankBean
import com.galravik.network.repository.HomeChapterListBeanItem
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityWrongHomeBinding
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.renderFooterEmptyItem
import com.callatec.galravik.view.SelectorQuestionBankTypeDialog

/**
 * The wrong-question book: the user's wrong and today's wrong counts, then the chapter tree of
 * one of the banks with wrong questions (switched from the header's title). A question type opens
 * its wrong questions in [ErrorBankExercisesActivity].
 */
class WrongHomeActivity : BaseMvvmActivity<ActivityWrongHomeBinding, WrongQuestionViewModel>() {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, WrongHomeActivity::class.java))
        }
    }

    private val adapter = DslAdapter()
    private var wrongCount = 0
    private var todayCount = 0
    private val banks = mutableListOf<CollectionQuestionBankBean>()
    private var bankPosition = 0

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@WrongHomeActivity)
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.noItemAnim()
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            loadData()
            mBinding.refreshLayout.finishRefresh(30000)
        }
        adapter.dslAdapterStatusItem.itemStateLayoutMap[1] = R.layout.empty_layout
        adapter.dslAdapterStatusItem.onBindStateLayout = { itemHolder, _ ->
            itemHolder.tv(R.id.tvEmpty)?.text = "暂无错题"
            itemHolder.img(R.id.ivEmpty)?.setImageResource(R.drawable.icon_empty_wrong)
        }
        adapter.autoAdapterStatus()
        renderHeader()

        mViewModel.userErrorQuestionCountLiveData.observe(this) {
            wrongCount = it?.errorQuestionsCount ?: 0
            todayCount = it?.todayErrorQuestionsCount ?: 0
            renderHeader()
        }
        mViewModel.userErrorQuestionBankListLiveData.observe(this) {
            val selectedId = banks.getOrNull(bankPosition)?.id
            banks.clear()
            it?.let { list -> banks.addAll(list) }
            bankPosition = banks.indexOfFirst { bank -> bank.id == selectedId }.coerceAtLeast(0)
            showBank()
        }
        mViewModel.errorQuestionBankChapterTreeListLiveData.observe(this) { tree ->
            mBinding.refreshLayout.finishRefresh()
            dismissLoading()
            adapter.clearItems()
            adapter.footerItems.clear()
            tree?.forEachIndexed { index, chapter ->
                chapter.isLast = index == tree.size - 1
                adapter.insertItem(chapterItem(chapter))
            }
            if (!tree.isNullOrEmpty()) adapter.renderFooterEmptyItem(50)
            adapter.updateItemDepend()
        }

        val filter = IntentFilter(Constents.DELETE_QUESTION_ERROR_RECEIVER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    /** One top chapter: its question types, or its sub-chapters with theirs. */
    private fun chapterItem(chapter: HomeChapterListBeanItem): WrongChapterTypeItem {
        chapter.isError = true
        val item = WrongChapterTypeItem(chapter)
        chapter.children?.forEachIndexed { i, child ->
            child.isError = true
            child.isLast = chapter.isLast && i == chapter.children!!.size - 1
            if (child.children.isNullOrEmpty()) {
                item.itemSubList.add(questionItem(child))
            } else {
                val sub = WrongChapterItem(child)
                child.children?.forEachIndexed { j, leaf ->
                    leaf.isLast = child.isLast && j == child.children!!.size - 1
                    sub.itemSubList.add(questionItem(leaf))
                }
                item.itemSubList.add(sub)
            }
        }
        return item
    }

    private fun questionItem(leaf: HomeChapterListBeanItem) = WrongQuestionItem(leaf).apply {
        leaf.isError = true
        setGoStudy {
            ErrorBankExercisesActivity.start(
                this@WrongHomeActivity, leaf.questionBankId, leaf.parentId, leaf.questionType,
                leaf.questionTypeId, 0, leaf.name
            )
        }
    }

    private fun showBank() {
        val bank = banks.getOrNull(bankPosition)
        renderHeader()
        if (bank == null) {
            dismissLoading()
            mBinding.refreshLayout.finishRefresh()
            adapter.clearItems()
            adapter.footerItems.clear()
            adapter.updateItemDepend()
        } else {
            mViewModel.getErrorQuestionBankChapterTreeList(bank.id ?: "")
        }
    }

    /** The header: the counts and the bank shown, whose title switches the bank. */
    private fun renderHeader() {
        adapter.headerItems.clear()
        adapter.insertHeaderItem(
            WrongHeaderItem(wrongCount, todayCount, banks.getOrNull(bankPosition)?.name ?: "") { selectBank() }
        )
    }

    private fun selectBank() {
        if (banks.isEmpty()) return
        XPopup.Builder(this).asCustom(
            SelectorQuestionBankTypeDialog(
                this, banks.map { QuestionBankClassificationItem(id = it.id, name = it.name) }, "选择题库", bankPosition
            ) {
                bankPosition = it
                showLoading()
                showBank()
            }
        ).show()
    }

    private fun loadData() {
        mViewModel.getUserErrorQuestionCount()
        mViewModel.getUserErrorQuestionBankList("")
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }
}
