/*
 * Loads and edits question bank groups: each public method launches a coroutine through launchUI,
 * fetches one ApiManager endpoint through requestResponse, and writes the result into its own
 * LiveData. The method returns that LiveData at once, before the request finishes, so callers
 * observe it rather than read it. On error the message is shown as a toast and the LiveData is set
 * to null, so observers must treat null as a failed request. Create and delete also switch the
 * shared loading flag on and off around their requests.
 */
package com.callatec.galravik.ui.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.QuestionBankClassificationOneBean
import com.galravik.network.viewmodel.BaseViewModel

class SelectorTopicViewModel : BaseViewModel() {
    val allocateQuestionTypeLiveData = MutableLiveData<QuestionBankClassificationOneBean?>()
    val childrenQuestionTypeLiveData = MutableLiveData<QuestionBankClassificationOneBean?>()
    val childrenThreeQuestionTypeLiveData = MutableLiveData<QuestionBankClassificationOneBean?>()
    val userQuestionTypeLiveData = MutableLiveData<QuestionBankClassificationOneBean?>()
    val createUserQuestionBankTypeLiveData = MutableLiveData<Any?>()
    val deleteUserQuestionBankTypeLiveData = MutableLiveData<Boolean?>()

    //所有题库配置
    fun getAllocateQuestionBankGroupTypeList(): MutableLiveData<QuestionBankClassificationOneBean?> {
        launchUI(
            showLoading = false, error = { code, message ->
                TipsToast.showTips(message)
                allocateQuestionTypeLiveData.value = null
            }
        ) {
            // A failure goes to the error lambda instead, which shows the message and stores null.
            allocateQuestionTypeLiveData.value = requestResponse {
                ApiManager.getAllocateQuestionBankGroupTypeList()
            }
        }
        return allocateQuestionTypeLiveData
    }

    //二级题库配置
    fun getChildrenQuestionBankGroupTypeList(id: String): MutableLiveData<QuestionBankClassificationOneBean?> {
        launchUI(
            showLoading = false, error = { code, message ->
                TipsToast.showTips(message)
                childrenQuestionTypeLiveData.value = null
            }
        ) {
            // Same flow as the top-level load, but with the id forwarded to the endpoint.
            childrenQuestionTypeLiveData.value = requestResponse {
                ApiManager.getChildrenQuestionBankGroupTypeList(id)
            }
        }
        return childrenQuestionTypeLiveData
    }

    //自定义题库配置
    fun getUserQuestionBankTypeList(): MutableLiveData<QuestionBankClassificationOneBean?> {
        launchUI(
            error = { code, message ->
                TipsToast.showTips(message)
                userQuestionTypeLiveData.value = null
            }
        ) {
            userQuestionTypeLiveData.value = requestResponse {
                ApiManager.getUserQuestionBankTypeList()
            }
        }
        return userQuestionTypeLiveData
    }

    //创建自定义题库
    fun createUserQuestionBankGroupType(type1: String): MutableLiveData<Any?> {
        launchUI(
            error = { code, message ->
                TipsToast.showTips(message)
                isShowLoading().value = false
                createUserQuestionBankTypeLiveData.value = null
            }
        ) {
            // Turned on inside the coroutine, so observers see it only once the request has
            // started.
            isShowLoading().value = true
            val data = requestResponse {
                ApiManager.createUserQuestionBankGroupType(type1)
            }
            isShowLoading().value = false
            createUserQuestionBankTypeLiveData.value = data
        }
        return createUserQuestionBankTypeLiveData
    }

    //删除自定义题库
    fun deleteUserQuestionBankType(id: String): MutableLiveData<Boolean?> {
        launchUI(
            error = { code, message ->
                TipsToast.showTips(message)
                isShowLoading().value = false
                deleteUserQuestionBankTypeLiveData.value = null
            }
        ) {
            isShowLoading().value = true
            val result =
                requestResponse {
                    ApiManager.deleteUserQuestionBankType(id)
                }
            isShowLoading().value = false
            // Null here means the request failed, which observers can tell apart from a false
            // result.
            deleteUserQuestionBankTypeLiveData.value = result
        }
        return deleteUserQuestionBankTypeLiveData
    }
}
