/*
 * Loads a filtered list of wrong-question items through WrongQuestionViewModel, shows them in
 * MultiQuestionPreAdapter and lets the user jump back to one question, remove items singly or in
 * bulk, toggle collection and show or hide answers. The filters come from the launching intent and
 * go into requestMap before the single load request. The activity-owned list backs the adapter,
 * and adapter.selectorList holds row indices into that list, so every removal edits list first and
 * then pushes it back with setData. Removals are broadcast with all ids removed so far and sent to
 * the view model; emptying the list finishes with a dedicated result code.
 */
package com.callatec.galravik.ui.wrong

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.ext.visible
import com.galravik.network.repository.WrongQuestionBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMultiQuestionPreviewBinding
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.showSimpleDialog

/**
 * Also handles the clicks of the select-all, bulk-remove, back and answer-visibility controls
 * through onClick.
 */
class MultiQuestionPreviewActivity :
    BaseMvvmActivity<ActivityMultiQuestionPreviewBinding, WrongQuestionViewModel>(),
    View.OnClickListener {

    /**
     * Set to true once a single-row removal is confirmed.
     */
    var isRemove: Boolean = false
    val multiQuestionPreAdapter = MultiQuestionPreAdapter()
    /**
     * Row i of the adapter is list[i]; click positions and selectorList entries are used directly
     * as indices here.
     */
    val list: MutableList<WrongQuestionBeanItem> = mutableListOf()

    var questionBankId: String = ""
    var questionBankChapterId: String = ""  // 章
    var name: String = ""
    var questionTypeId: String = ""     // 题型

    /**
     * Filled once in initView and passed unchanged to the single load request.
     */
    val requestMap = mutableMapOf<String, String>()
    /**
     * Accumulates the ids from every removal made while this screen is open, so each broadcast
     * carries the full set, not just the latest removal.
     */
    val deleteList = mutableListOf<String>()
    var isToday = 0      // 0全部  1时间（今天）
    var questionType = 0

    override fun initView(savedInstanceState: Bundle?) {
        val position = intent.getIntExtra("position", 0)    // 进来展示的是第几道题
        questionType = intent.getIntExtra("questionType", 0)
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        questionTypeId = intent.getStringExtra("questionTypeId") ?: ""
        questionBankChapterId = intent.getStringExtra("questionBankChapterId") ?: ""
        name = intent.getStringExtra("name") ?: ""
        isToday = intent.getIntExtra("isToday", 0)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = multiQuestionPreAdapter
        mBinding.recyclerView.noItemAnim()
        mBinding.titleBar.getLeftTextView().text = name
        // Toggles selection mode: the right title text switches between "管理" and "取消" and the two
        // bottom bars swap visibility. Both directions clear the selection and reset the
        // select-all icon.
        mBinding.titleBar.getRightTextView().setOnClickListener {
            if(multiQuestionPreAdapter.selectorMode){
                multiQuestionPreAdapter.selectorList.clear()
                mBinding.titleBar.getRightTextView().text = "管理"
                multiQuestionPreAdapter.selectorMode = false
                mBinding.llBottom.visible()
                mBinding.llBottomSelector.gone()
            }else{
                mBinding.titleBar.getRightTextView().text = "取消"
                multiQuestionPreAdapter.selectorMode = true
                mBinding.llBottom.gone()
                mBinding.llBottomSelector.visible()
            }
            mBinding.tvAllSelector.text = "全选"
            mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)
            multiQuestionPreAdapter.selectorList.clear()
            // A full rebind is needed because every row's look depends on selectorMode and
            // selectorList.
            multiQuestionPreAdapter.notifyDataSetChanged()
        }
        mBinding.llBottom.visible()
        mBinding.llBottomSelector.gone()
        // One tap has two meanings: in selection mode it only refreshes the remove button and the
        // select-all icon from the current selection size; otherwise it returns the tapped
        // position to the caller and closes.
        multiQuestionPreAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<WrongQuestionBeanItem>{
            override fun onClick(adapter: BaseQuickAdapter<WrongQuestionBeanItem, *>, view: View, position: Int) {
                if(multiQuestionPreAdapter.selectorMode){
                    if(multiQuestionPreAdapter.selectorList.size > 0){
                        mBinding.tvRemoveWrong.isEnabled = true
                    }else{
                        mBinding.tvRemoveWrong.isEnabled = false
                    }
                    // The select-all icon shows checked only when every row is selected, e.g. 5 of
                    // 5, and unchecked for 4 of 5.
                    if(multiQuestionPreAdapter.selectorList.size == multiQuestionPreAdapter.itemCount){
                        mBinding.tvAllSelector.text = "全选"
                        mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box_selector)
                    }else{
                        mBinding.tvAllSelector.text = "全选"
                        mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)
                    }
                }else{
                    val intent = Intent()
                    intent.putExtra("position", position)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        })
        //移除与收藏
        val listener = object : BaseQuickAdapter.OnItemChildClickListener<WrongQuestionBeanItem>{
            // One listener serves both child views and branches on view.id.
            override fun onItemClick(adapter: BaseQuickAdapter<WrongQuestionBeanItem, *>, view: View, position: Int) {
                if(view.id == R.id.llRemove){
                    showSimpleDialog(this@MultiQuestionPreviewActivity, "移除错题", "是否移除？") {
                        val id = list[position].id
                        isRemove = true
                        deleteList.add(id ?: "")
                        // The row is removed from list before setData, so the adapter redraws from
                        // the shortened list.
                        list.removeAt(position)
                        multiQuestionPreAdapter.setData(list)
                        mViewModel.deleteQuestionErrorByIds(mutableListOf(id ?: ""))
                        val intent = Intent(Constents.DELETE_QUESTION_ERROR_RECEIVER)
                        intent.putExtra("ids", deleteList.toTypedArray())
                        sendBroadcast(intent)
                        // When the last item is removed the screen ends with
                        // REMOVE_ALL_WRONG_QUESTION instead of staying empty.
                        if(list.size == 0){
                            setResult(Constents.REMOVE_ALL_WRONG_QUESTION)
                            finish()
                        }
                    }
                }else if(view.id == R.id.llCollection){
                    val intent = Intent(Constents.DELETE_QUESTION_COLLECTION_RECEIVER)
                    intent.putExtra("position", position)
                    intent.putExtra("isCollection", list[position].isStorage)
                    sendBroadcast(intent)
                    // The branch depends on the isStorage value read at click time: 1 calls
                    // collectionQuestion, any other value calls cancelCollectionQuestion.
                    if(list[position].isStorage == 1) {
                        Utils.collectionQuestion(list[position].appQuestionRespVO?.questionBankId, list[position].appQuestionRespVO?.questionBankChapterId, list[position].appQuestionRespVO?.id)
                    }else{
                        Utils.cancelCollectionQuestion(list[position].appQuestionRespVO?.questionBankId, list[position].appQuestionRespVO?.questionBankChapterId, list[position].appQuestionRespVO?.id)
                    }
                }
            }
        }
        // Registered for both ids, because the adapter dispatches child clicks only for registered
        // view ids.
        multiQuestionPreAdapter.addOnItemChildClickListener(R.id.llRemove, listener)
        multiQuestionPreAdapter.addOnItemChildClickListener(R.id.llCollection, listener)

        // Bulk removal starts disabled and is only enabled by the selection handlers.
        mBinding.tvRemoveWrong.isEnabled = false
        mBinding.llAllSelector.setOnClickListener(this)
        mBinding.tvRemoveWrong.setOnClickListener(this)
        mBinding.tvBackStudy.setOnClickListener(this)
        mBinding.llEyeState.setOnClickListener(this)
        // With isToday == 1 only the isToday filter is sent; otherwise bank, chapter, question
        // type and isToday=0 are all sent.
        if(isToday == 1){
            //今天
            requestMap["isToday"] = "$isToday"
        }else{
            //全部
            requestMap["questionTypeId"] = "$questionTypeId"
            requestMap["questionBankId"] = "$questionBankId"
            requestMap["questionBankChapterId"] = "$questionBankChapterId"
            requestMap["questionType"] = "$questionType"
            requestMap["isToday"] = "$isToday"
        }
        mViewModel.isShowLoading.observe(this) {
            if (it) showLoading() else dismissLoading()
        }
        // The request is issued before the observer below is attached; LiveData delivers its
        // latest value to a new observer, so a result that arrives first is not lost.
        mViewModel.getUserQuestionErrorList(requestMap)

        mViewModel.userQuestionErrorListLiveData.observe(this) {
            it?.let{bean ->
                list.clear()
                list.addAll(bean)
                multiQuestionPreAdapter.setData(list)
                // The incoming position is scrolled to once the error-list request filled the list.
                mBinding.recyclerView.scrollToPosition(position)
            }
        }
        mViewModel.deleteQuestionByIdsLiveData.observe(this) {

        }
    }

    override fun onClick(v: View?) {
        if (v == mBinding.llEyeState) {
            // Flips the adapter's isShowAnswer and its icon, then rebinds all rows so each row
            // redraws with the new setting.
            if (multiQuestionPreAdapter.isShowAnswer) {
                mBinding.ivEyeState.setImageResource(R.drawable.icon_switch_close)
                multiQuestionPreAdapter.isShowAnswer = false
                multiQuestionPreAdapter.notifyDataSetChanged()
            } else {
                mBinding.ivEyeState.setImageResource(R.drawable.icon_switch_open)
                multiQuestionPreAdapter.isShowAnswer = true
                multiQuestionPreAdapter.notifyDataSetChanged()
            }
        } else if (v == mBinding.llAllSelector) {
            // If the selection already covers every row, the tap clears it; otherwise it fills
            // selectorList with every index 0 until itemCount, e.g. 0,1,2 for three rows.
            if (multiQuestionPreAdapter.selectorList.size >= multiQuestionPreAdapter.itemCount) {
                multiQuestionPreAdapter.selectorList.clear()
                mBinding.tvAllSelector.text = "全选"
                mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box)
                mBinding.tvRemoveWrong.isEnabled = false
            } else {
                multiQuestionPreAdapter.selectorList.clear()
                for (i in 0 until multiQuestionPreAdapter.itemCount) {
                    multiQuestionPreAdapter.selectorList.add(i)
                }
                mBinding.tvAllSelector.text = "全选"
                mBinding.ivAllSelector.setImageResource(R.drawable.icon_check_box_selector)
                mBinding.tvRemoveWrong.isEnabled = true
            }
            multiQuestionPreAdapter.notifyDataSetChanged()
        } else if (v == mBinding.tvBackStudy) {
            finish()
        } else if (v == mBinding.tvRemoveWrong) {
            if (multiQuestionPreAdapter.selectorList.size >= 0) {
                showSimpleDialog(this, "移除错题", "已选中${multiQuestionPreAdapter.selectorList.size}题，是否移除？") {
                    // Ids are collected while the indices still point at the original rows, before
                    // anything is removed.
                    for(index in multiQuestionPreAdapter.selectorList){
                        val id = list[index].id
                        deleteList.add(id ?: "")
                    }
                    val temp = multiQuestionPreAdapter.selectorList.toMutableList()
                    // Indices are removed from highest to lowest so earlier removals do not shift
                    // later ones. For a selection of 1 and 3, removing 3 and then 1 hits the right
                    // rows, while removing 1 first would move the old row 3 to index 2.
                    temp.sortDescending()
                    for (tempItem in temp) {
                        list.removeAt(tempItem)
                    }
                    mBinding.tvRemoveWrong.isEnabled = false
                    // The selection is cleared before setData because its indices no longer match
                    // the shortened list.
                    multiQuestionPreAdapter.selectorList.clear()
                    multiQuestionPreAdapter.setData(list)
                    val intent = Intent(Constents.DELETE_QUESTION_ERROR_RECEIVER)
                    intent.putExtra("ids", deleteList.toTypedArray())
                    sendBroadcast(intent)
                    // The view model gets the whole accumulated deleteList, the same set that was
                    // just broadcast.
                    mViewModel.deleteQuestionErrorByIds(deleteList)
                    if(list.size == 0){
                        setResult(Constents.REMOVE_ALL_WRONG_QUESTION)
                        finish()
                    }
                }
            }
        }
    }
}
