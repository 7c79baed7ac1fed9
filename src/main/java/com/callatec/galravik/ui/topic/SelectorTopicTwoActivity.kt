/*
 * Lists question bank classification items in a two-column grid. With no "id" extra it loads the
 * top-level groups; with an id it loads that item's children. Tapping an item that has children
 * opens a new instance of this screen for that child, which builds a stack of screens. Tapping a
 * leaf reveals the add button. Adding saves the item through UserManager, then either asks the
 * view model to create it for a logged-in user or broadcasts right away. Each instance listens for
 * the "change.type2" broadcast and finishes when it arrives, so the whole stack closes together.
 */
package com.callatec.galravik.ui.topic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.manager.UserManager
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.databinding.ActivitySelectorTopicTwoBinding
import com.callatec.galravik.ui.topic.adapter.SelectorTopicTwoAdapter
import com.callatec.galravik.ui.topic.viewmodel.SelectorTopicViewModel

class SelectorTopicTwoActivity : BaseMvvmActivity<ActivitySelectorTopicTwoBinding, SelectorTopicViewModel>() {

    /**
     * Holds the last enabled item that was tapped; the click handler sets it from the adapter's
     * selected position.
     */
    var leftSelectorItem: QuestionBankClassificationItem? = null

    companion object {
        /**
         * Both extras default to an empty string. An empty id opens the top-level list.
         */
        fun start(context: Context, title: String? = "", id: String? = "") {
            val intent = Intent(context, SelectorTopicTwoActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Every open instance has its own registered receiver. A single "change.type2" broadcast
     * therefore finishes all the nested screens, not only the one that sent it.
     */
    private val changeTypeReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            when (p1?.action) {
                "com.callatec.galravik.home.change.type2" -> {
                    finish()
                }
            }
        }
    }
    var title = ""
    var id = ""

    val allAdapter: SelectorTopicTwoAdapter = SelectorTopicTwoAdapter()
    /**
     * This list backs the adapter. Click positions and selectorPosition are indexes into it, and
     * both LiveData observers replace its contents.
     */
    val allQuestionBankList: MutableList<QuestionBankClassificationItem> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {

        val filter = IntentFilter()
        filter.addAction("com.callatec.galravik.home.change.type2")
        // On API 26 and later the flag overload is used, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from outside this app from reaching the receiver.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(changeTypeReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(changeTypeReceiver, filter)
        }

        title = intent.getStringExtra("title") ?: ""
        id = intent.getStringExtra("id") ?: ""

        // When the id is missing the top-level list is requested and a fixed heading is shown.
        // Otherwise the children of that id are requested and the passed title is shown.
        if (id.isNullOrEmpty()) {
            getMViewModel().getAllocateQuestionBankGroupTypeList()
            getMBinding().tvTitleTop.text = "添加考试"
        } else {
            getMViewModel().getChildrenQuestionBankGroupTypeList(id)
            getMBinding().tvTitleTop.text = "$title"
        }

        allAdapter.setOnItemClickListener { adapter, view, position ->
            if (allQuestionBankList[position].enabled == "f") {
                showToast("该功能暂未开放")
                return@setOnItemClickListener
            }
            allAdapter.setSelectorPosition(position)
            leftSelectorItem = allQuestionBankList[allAdapter.selectorPosition]
            // Items with children open a nested copy of this screen and keep the add button
            // hidden. Leaf items show the button so they can be added.
            if (leftSelectorItem?.hasChildren == true) {
                getMBinding().tvAddTopic.gone()
                start(this@SelectorTopicTwoActivity, leftSelectorItem?.name, leftSelectorItem?.id)
            } else {
                getMBinding().tvAddTopic.visible()
            }

            allAdapter.notifyDataSetChanged()
        }
        getMBinding().tvAddTopic.setOnClickListener {
            // The add button only becomes visible after a leaf is selected, so selectorPosition
            // points at that leaf here.
            val questionBankClassificationItem = allQuestionBankList[allAdapter.selectorPosition]
            // The item's own id is copied into questionBankGroupTypeId and its name is appended to
            // the name list before saving. If that list is null, nothing is appended.
            questionBankClassificationItem.questionBankGroupTypeId = questionBankClassificationItem.id
            questionBankClassificationItem.questionBankGroupTypeNameList?.add(questionBankClassificationItem?.name ?: "")
            UserManager.saveQuestionType(questionBankClassificationItem)
            if (UserManager.isLogin()) {
                // For a logged-in user the screen stays open until
                // createUserQuestionBankTypeLiveData emits.
                getMViewModel().createUserQuestionBankGroupType(questionBankClassificationItem.id ?: "")
            } else {
                // Without login the item is only saved locally. Both broadcasts are sent at once:
                // type2 closes the stacked copies of this screen, then the screen finishes.
                sendBroadcast(Intent("com.callatec.galravik.home.change.type2"))
                sendBroadcast(Intent("com.callatec.galravik.home.change.type"))
                finish()
            }

        }

        getMViewModel().childrenQuestionTypeLiveData.observe(this) {
            // A null or empty result clears the list, so the grid ends up empty instead of keeping
            // stale items.
            if (it != null && it.size > 0) {
                allQuestionBankList.clear()
                allQuestionBankList.addAll(it)
                allAdapter.setData(allQuestionBankList)
            } else {
                allQuestionBankList.clear()
                allAdapter.setData(allQuestionBankList)
            }
        }

        getMViewModel().allocateQuestionTypeLiveData.observe(this) {
            if (it != null && it.size > 0) {
                allQuestionBankList.clear()
                allQuestionBankList.addAll(it)
                allAdapter.setData(allQuestionBankList)
            } else {
                allQuestionBankList.clear()
                allAdapter.setData(allQuestionBankList)
            }
        }

        getMViewModel().childrenThreeQuestionTypeLiveData.observe(this) {
            it?.size
        }

        getMBinding().recyclerView.layoutManager =
            GridLayoutManager(getMBinding().recyclerView.context, 2)
        getMBinding().recyclerView.adapter = allAdapter
        allAdapter.isStateViewEnable = false

        getMViewModel().createUserQuestionBankTypeLiveData.observe(this) {
            // A non-null result means the item was created. The same two broadcasts as the
            // logged-out path then close the stack.
            if (it != null) {
                sendBroadcast(Intent("com.callatec.galravik.home.change.type2"))
                sendBroadcast(Intent("com.callatec.galravik.home.change.type"))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws if the receiver is not registered. Catching it keeps
            // onDestroy from crashing.
            unregisterReceiver(changeTypeReceiver)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
