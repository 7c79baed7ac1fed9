/*
 * Shows the logged-in user's question-bank categories and lets them pick one or delete one. The
 * view model loads the list, and the observer copies it into myQuestionBankList and marks the
 * checked row through selectorPosition. Picking a row saves it and asks the view model to create
 * the group type; when that result arrives, a change.type broadcast goes out and the screen
 * closes. A change.type2 broadcast reloads the list. The isChange and isDeleted flags decide which
 * broadcasts onDestroy sends.
 */
package com.callatec.galravik.ui.topic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.noItemAnim
import com.galravik.network.manager.UserManager
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivitySelectorTopicBinding
import com.callatec.galravik.ui.topic.adapter.MyQuestionAdapter
import com.callatec.galravik.ui.topic.viewmodel.SelectorTopicViewModel
import com.callatec.galravik.utils.showSimpleDialog

class SelectorTopicActivity : BaseMvvmActivity<ActivitySelectorTopicBinding, SelectorTopicViewModel>() {
    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SelectorTopicActivity::class.java))
        }
    }

    var myAdapter: MyQuestionAdapter? = null

    /**
     * Set only when change.type2 triggers a reload, so that onDestroy broadcasts change.type.
     */
    var isChange = false

    /**
     * Set by any confirmed deletion; onDestroy uses it together with an empty list to clear the
     * saved question type.
     */
    var isDeleted = false
    /**
     * Click positions index straight into this list, so it must hold the same items in the same
     * order as the adapter data.
     */
    val myQuestionBankList: MutableList<QuestionBankClassificationItem> = mutableListOf()

    private val changeTypeReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            when (intent?.action) {
                "com.callatec.galravik.home.change.type2" -> {
                    // The list is requested only while logged in; otherwise the screen notifies
                    // listeners and closes.
                    if (UserManager.isLogin()) {
                        isChange = true
                        mViewModel.getUserQuestionBankTypeList()
                    } else {
                        sendBroadcast(Intent("com.callatec.galravik.home.change.type"))
                        finish()
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val filter = IntentFilter()
        filter.addAction("com.callatec.galravik.home.change.type")
        filter.addAction("com.callatec.galravik.home.change.type2")
        if (Build.VERSION.SDK_INT >= 26) {
            // flag 2: exported receiver
            registerReceiver(changeTypeReceiver, filter, 2)
        } else {
            registerReceiver(changeTypeReceiver, filter)
        }
        showLoading()
        myAdapter = MyQuestionAdapter(this)
        // The item is saved locally before the server call, and the screen closes only when
        // createUserQuestionBankTypeLiveData emits.
        myAdapter?.addOnItemChildClickListener(R.id.main) { adapter, view, position ->
            UserManager.saveQuestionType(myQuestionBankList[position])
            mViewModel.createUserQuestionBankGroupType(myQuestionBankList[position].questionBankGroupTypeId ?: "")
        }
        myAdapter?.addOnItemChildClickListener(R.id.ivDelete) { adapter, view, position ->
            showSimpleDialog("删除题库", "确定删除此题库吗？") {
                // The row is removed locally at once, before the server answers. If it was the
                // selected row, for example deleting position 2 while selectorPosition is 2, the
                // selection falls back to 0.
                mViewModel.deleteUserQuestionBankType(myQuestionBankList[position].id ?: "")
                myQuestionBankList.removeAt(position)
                if (position == myAdapter?.selectorPosition) {
                    myAdapter?.selectorPosition = 0
                }
                isDeleted = true
                myAdapter?.setData(myQuestionBankList)
            }
        }

        mBinding.rvMyTopic.apply {
            layoutManager = LinearLayoutManager(this@SelectorTopicActivity)
            adapter = myAdapter
            myAdapter?.isStateViewEnable = false

            myAdapter?.emptyBinding?.tvEmpty?.text = "请添加新考试"
            noItemAnim()
        }
        mBinding.tvAddTopic.setOnClickListener { SelectorTopicTwoActivity.start(this@SelectorTopicActivity) }
        if (UserManager.isLogin()) mViewModel.getUserQuestionBankTypeList()

        mViewModel.isShowLoading.observe(this) { if (it) showLoading() else dismissLoading() }
        mViewModel.allocateQuestionTypeLiveData.observe(this) {
            if (it != null) {
                val size = it.size
            }
        }
        mViewModel.userQuestionTypeLiveData.observe(this) {
            dismissLoading()
            // A null list and an empty list both clear the rows and re-enable adding.
            if (it != null && it.size > 0) {
                myQuestionBankList.clear()
                myQuestionBankList.addAll(it)
                // If several items have isChecked equal to 1, the last one wins. If none do,
                // selectorPosition keeps its earlier value.
                for (i in 0 until myQuestionBankList.size) {
                    if (myQuestionBankList[i].isChecked == 1) {
                        myAdapter?.selectorPosition = i
                    }
                }
                // Adding is capped at eight banks: with 8 items the button is disabled, with 7 it
                // stays enabled.
                if (myQuestionBankList.size >= 8) {
                    mBinding.tvAddTopic.isEnabled = false
                } else {
                    mBinding.tvAddTopic.isEnabled = true
                }
                myAdapter?.setData(myQuestionBankList)
            } else {
                mBinding.tvAddTopic.isEnabled = true
                myQuestionBankList.clear()
                myAdapter?.setData(myQuestionBankList)
            }
        }
        // After a server-side delete, the list is reloaded to replace the locally edited copy.
        mViewModel.deleteUserQuestionBankTypeLiveData.observe(this) {
            mViewModel.getUserQuestionBankTypeList()
        }
        mViewModel.createUserQuestionBankTypeLiveData.observe(this) {
            sendBroadcast(Intent("com.callatec.galravik.home.change.type"))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from unregistering is only printed, so the broadcasts below still run.
        try {
            unregisterReceiver(changeTypeReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Once every bank has been deleted, the stored type is cleared and listeners are told to
        // refresh.
        if (myQuestionBankList.isEmpty() && isDeleted) {
            UserManager.clearQuestionType()
            sendBroadcast(Intent("com.callatec.galravik.home.change.type"))
        }
        if (isChange) {
            sendBroadcast(Intent("com.callatec.galravik.home.change.type"))
        }
    }
}
