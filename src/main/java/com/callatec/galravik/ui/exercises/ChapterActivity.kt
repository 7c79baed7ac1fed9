package com.callatec.galravik.ui.exercises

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
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.repository.HomeChapterListBeanItem
import com.galravik.network.repository.QuestionBankChapterDetailBean
import com.callatec.galravik.databinding.ActivityChapterBinding
import com.callatec.galravik.ui.course.PayOrderActivity
import com.callatec.galravik.utils.renderFooterEmptyItem
import com.callatec.galravik.utils.showSimpleDialog

/**
 * A question bank's chapter tree: the header with its counts (links to the wrong-question book
 * and the collections), chapters that open to their question types, and for a bank not bought
 * the buy bar. A question type opens [ExercisesActivity] at the question after the last one
 * answered.
 */
class ChapterActivity : BaseMvvmActivity<ActivityChapterBinding, ChapterViewModel>(), OnChapterClickListener {

    companion object {
        /** [isFree]: the bank is free (its callers pass `isFree == 0`; a bank's isFree 1 has a price). */
        fun start(context: Context?, questionBankId: String?, isFree: Boolean, payStatus: Int) {
            context?.startActivity(Intent(context, ChapterActivity::class.java).apply {
                putExtra("questionBankId", questionBankId)
                putExtra("isFree", isFree)
                putExtra("payStatus", payStatus)
            })
        }
    }

    private var questionBankId = ""
    private var isFree = false
    private var payStatus = 0
    private var detail: QuestionBankChapterDetailBean? = null
    private val adapter = DslAdapter()
    private val headerItem = ChapterHeaderItem()

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.callatec.galravik.buy.chapter") payStatus = 1
            loadData()
        }
    }

    private val canStudy get() = isFree || payStatus == 1

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@ChapterActivity)
        }
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        isFree = intent.getBooleanExtra("isFree", false)
        payStatus = intent.getIntExtra("payStatus", 0)

        mBinding.llBackLayer.setOnClickListener { finish() }
        mBinding.llRightLayer.setOnClickListener {
            showSimpleDialog(this, "", "重置后将清空本题库的做题记录，是否重置？", "确定重置", "取消", true) {
                mViewModel.resetUserAnswerQuestion(questionBankId)
            }
        }
        mBinding.llBuy.setOnClickListener {
            PayOrderActivity.start(
                this, detail?.questionBankName, "", detail?.price ?: "", detail?.cover,
                questionBankId, 1, 0, detail?.validtoTimeShowText, 1
            )
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.noItemAnim()
        adapter.insertHeaderItem(headerItem)
        adapter.renderFooterEmptyItem(50)

        mViewModel.isShowLoading.observe(this) { if (it == true) showLoading() else dismissLoading() }
        mViewModel.questionBankAnswerCountLiveData.observe(this) {
            detail = it ?: return@observe
            headerItem.item = it
            headerItem.updateAdapterItem()
            mBinding.tvLeft.text = it.questionBankName
            payStatus = it.payStatus ?: payStatus
            isFree = it.isFree?.let { flag -> flag == 0 } ?: isFree
            mBinding.tvPrice.text = "¥${it.price ?: ""}"
            mBinding.tvOldPrice.text = it.underlinePrice ?: ""
            updateBuyState()
        }
        mViewModel.questionBankTreeLiveData.observe(this) { tree ->
            adapter.clearItems()
            tree?.forEachIndexed { index, chapter ->
                chapter.isLast = index == tree.size - 1
                adapter.insertItem(ChapterTypeItem(chapter, this))
            }
            adapter.updateItemDepend()
        }
        mViewModel.deleteBatchUserQuestionLiveData.observe(this) {
            if (it != null) {
                showToast("已重置")
                sendBroadcast(Intent("com.callatec.galravik.home.updata.progress"))
                loadData()
            }
        }
        updateBuyState()

        val filter = IntentFilter().apply {
            addAction("com.callatec.galravik.home.updata.progress")
            addAction("com.callatec.galravik.buy.chapter")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(refreshReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(refreshReceiver, filter)
        }
        loadData()
    }

    private fun loadData() {
        mViewModel.getQuestionBankAnswerCount(questionBankId)
        mViewModel.getQuestionBankChapterTreeList(questionBankId)
    }

    /** The buy bar shows for a bank that is neither free nor bought; the rows' study buttons dim. */
    private fun updateBuyState() {
        if (canStudy) mBinding.llBottomBuy.gone() else mBinding.llBottomBuy.visible()
        mBinding.recyclerView.tag = canStudy
        adapter.updateAllItem()
    }

    override fun onQuestionTypeClick(item: HomeChapterListBeanItem) {
        if (!canStudy) {
            showToast("购买后才能练习")
            return
        }
        ExercisesActivity.start(
            this,
            questionBankId = questionBankId,
            questionBankChapterId = item.parentId,
            questionType = item.questionType,
            questionTypeId = item.questionTypeId,
            lastQuestionId = item.userLastAnswerQuestionId,
        )
    }

    /** Back from the questions: the counts are asked again (once the first ones came). */
    override fun onResume() {
        super.onResume()
        if (detail != null) loadData()
    }

    override fun onDestroy() {
        unregisterReceiver(refreshReceiver)
        // the home tab's cards show the progress made here
        sendBroadcast(Intent("com.callatec.galravik.home.updata.progress"))
        super.onDestroy()
    }
}
