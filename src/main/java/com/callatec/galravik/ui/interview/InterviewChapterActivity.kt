/*
 * Shows one interview question bank's chapters, with a header listing the chapters above a list of
 * the selected chapter's questions. Data comes from three LiveData streams on the view model. Bank
 * info sets the title, price and buy bar. The chapter list fills the header and requests content
 * for its first entry, and the content list rebuilds the recycler items. The broadcast receiver
 * and onResume re-request data so that changes made elsewhere show up, and onDestroy sends a
 * progress broadcast before unregistering.
 */
package com.callatec.galravik.ui.interview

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
import com.galravik.framework.utils.DisplayUtil
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.repository.InterviewChapterBean
import com.galravik.network.repository.InterviewChapterListBean
import com.galravik.network.repository.InterviewQuestionBankInfoBean
import com.callatec.galravik.databinding.ActivityInterviewChapterBinding
import com.callatec.galravik.ui.course.PayOrderActivity
import com.callatec.galravik.ui.interview.adapter.InterviewChapterHeadItem
import com.callatec.galravik.ui.interview.adapter.InterviewChapterListAdapter
import com.callatec.galravik.ui.interview.adapter.InterviewChapterListGroupAdapter

class InterviewChapterActivity : BaseMvvmActivity<ActivityInterviewChapterBinding, InterviewViewModel>() {

    /**
     * On a progress or chapter-purchase broadcast, reloads both the chapter list and the bank info
     * for the current questionBankId; any other action is ignored.
     */
    private val homeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.callatec.galravik.home.updata.progress", "com.callatec.galravik.buy.chapter" -> {
                    //刷新章节栏目数据
                    mViewModel.getInterviewQuestionBankChapterList(questionBankId)
                    //刷新题库信息数据
                    mViewModel.getQuestionBankInfo(questionBankId)
                }

            }
        }

    }
    companion object {

        /**
         * Either extra may be null, since initView turns a missing value into an empty string; a
         * null context starts nothing.
         */
        fun start(context: Context?, questionBankId: String?, questionBankName: String?) {
            val intent = Intent(context, InterviewChapterActivity::class.java)
            intent.putExtra("questionBankId", questionBankId)
            intent.putExtra("questionBankName", questionBankName)
            context?.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //设置高度
        mBinding.ivTopBg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The background image covers the status bar height plus 311 dp below it.
            height = StatusBarSettingHelper.getStatusBarHeight(this@InterviewChapterActivity) + DisplayUtil.dpToPx(311)
        }

        //监听广播 进度更新
        val homeUpdataProgress = IntentFilter().apply {
            addAction("com.callatec.galravik.home.updata.progress")
            addAction("com.callatec.galravik.home.change.type")
            addAction("com.callatec.galravik.buy.chapter")
        }
        // From API 26 the flag form is used and the receiver is not exported, so only broadcasts
        // from this app are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                homeReceiver, homeUpdataProgress, RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(homeReceiver, homeUpdataProgress)
        }

        // These must be read before the requests below, which use them.
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        questionBankName = intent.getStringExtra("questionBankName") ?: ""

        mBinding.titleBar.setMiddleText(questionBankName)

        //获取章节栏目数据
        mViewModel.getInterviewQuestionBankChapterList(questionBankId)
        //获取题库信息数据
        mViewModel.getQuestionBankInfo(questionBankId)
        // Loading is dismissed by the chapter-content observer, or by the chapter-list observer
        // when the chapter list comes back null and no content request is made.
        showLoading()
        // A null result keeps the earlier values. A name from the server replaces the one from the
        // intent. A payStatus of 1 hides the buy bar, and any other value shows it.
        mViewModel.questionBankInfoLiveData.observe(this) {
            if (it != null) {
                questionBankInfo = it
                questionBankName = questionBankInfo?.questionBankName ?: questionBankName
                mBinding.titleBar.setMiddleText(questionBankName)
                mBinding.tvPrice.text = questionBankInfo?.price ?: ""
                payStatus = it.payStatus
                if (payStatus == 1) {
                    mBinding.llBottomBuy.gone()
                } else {
                    mBinding.llBottomBuy.visible()
                }
            }
        }

        // Created once; every chapter-list update below reuses it and only replaces its data
        // through setData.
        val headItem = InterviewChapterHeadItem()
        centerAdapter.insertHeaderItem(headItem)

        //监听获取的章节栏目列表数据
        mViewModel.interviewQuestionBankChapterListLiveData.observe(this) {
            if (it != null) {
                centerAdapter.clearItems()
                headList.clear()
                headList.addAll(it)
                headItem.setData(headList)
                //拿到首个数据 进行题库查询
                indexQuestionBankChapterId = headList.firstOrNull()?.id ?: ""
                mViewModel.getInterviewQuestionByChapterId(questionBankId, indexQuestionBankChapterId)
            } else {
                headList.clear()
                headItem.setData(headList)
                // Like the non-null branch, this keeps the header item.
                centerAdapter.clearItems()
                dismissLoading()
            }
        }

        //监听章节内容列表数据
        mViewModel.interviewQuestionBankChapter2ListLiveData.observe(this) {
            // Loading is dismissed before the null check, so it ends whether or not content
            // arrived.
            dismissLoading()
            if (it != null) {
                centerAdapter.clearItems()
                contentList.clear()
                contentList.addAll(it)
                // Each top-level entry becomes one item, using the group adapter when hasChildren
                // is true and the plain adapter otherwise. payStatus ends up holding the value of
                // the last entry or child visited, with null counted as 0.
                contentList.forEach { itData ->
                    if (itData.hasChildren == true) {
                        itData.children.forEach { itChild ->
                            payStatus = itChild.payStatus ?: 0
                        }
                        val adapter = InterviewChapterListGroupAdapter(this,itData)
                        centerAdapter.insertItem(adapter)
                    } else {
                        payStatus = itData.payStatus ?: 0
                        val adapter = InterviewChapterListAdapter(this,itData)
                        centerAdapter.insertItem(adapter)
                    }
                }
                // Applies the inserts made above to the displayed list.
                centerAdapter.updateItemDepend()
            } else {
                contentList.clear()
                centerAdapter.updateItemDepend()
            }

        }

        // The lambda gets the selected page index. An empty headList makes no request. An index
        // past the end throws IndexOutOfBoundsException, which falls back to the last chapter:
        // with 3 chapters, index 5 loads headList[2]. That fallback path does not call
        // showLoading.
        headItem.pageSelectListener = {
            try {
                if (headList.size > 0) {
                    indexQuestionBankChapterId = headList[it].id ?: ""
                    mViewModel.getInterviewQuestionByChapterId(questionBankId, indexQuestionBankChapterId)
                    showLoading()
                }
            } catch (e: IndexOutOfBoundsException) {
                indexQuestionBankChapterId = headList[headList.size - 1].id ?: ""
                mViewModel.getInterviewQuestionByChapterId(questionBankId, indexQuestionBankChapterId)
                e.printStackTrace()
            }
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = centerAdapter
        mBinding.recyclerView.noItemAnim()

        // Price, cover and valid-until text come from the latest bank info. Until that info
        // arrives, the price is empty and the other two are null.
        mBinding.llBuy.setOnClickListener {
            PayOrderActivity.start(
                this,
                questionBankName, "",
                questionBankInfo?.price ?: "",
                questionBankInfo?.cover,
                questionBankId,
                1, 0,
                questionBankInfo?.validtoTimeShowText,
                2
            )
        }
    }


    /**
     * Stays null until the info observer receives its first non-null result.
     */
    var questionBankInfo: InterviewQuestionBankInfoBean? = null
    /**
     * Set from the intent in initView, and used by every request this class makes.
     */
    var questionBankId: String = ""
    var questionBankName: String = ""

    //章栏目集合
    val headList = mutableListOf<InterviewChapterBean>()

    //章节内容集合
    val contentList = mutableListOf<InterviewChapterBean>()

    //   当前的"章"id
    var indexQuestionBankChapterId: String = ""

    //  当前付款状态
    var payStatus: Int = 0

    /**
     * Holds the chapter header item and the current chapter's items; both observers fill it, and
     * initView attaches it to the recycler.
     */
    val centerAdapter = DslAdapter()

    override fun onResume() {
        super.onResume()
        // An empty id means no chapter list has loaded yet, so there is nothing to refresh.
        // Otherwise the selected chapter's content is reloaded each time the screen resumes.
        if (indexQuestionBankChapterId.isNotEmpty()) {
            mViewModel.getInterviewQuestionByChapterId(questionBankId, indexQuestionBankChapterId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //  发送一条进度更新通知
        val intent = Intent("com.callatec.galravik.home.updata.progress")
        // Sent before unregistering, so other receivers listening for this action can refresh
        // their progress when this screen closes.
        sendBroadcast(intent)

        //销毁广播
        unregisterReceiver(homeReceiver)
    }
}
