/*
 * Loads a question bank's chapter tree, its answer counts and the user's last answered question,
 * and resets the user's answer records, each through one request whose outcome is pushed into a
 * matching LiveData field. Every method hands its work to launchUI with an error handler that
 * shows the message as a toast and posts null, then returns that same field, so screens observe it
 * and must treat null as a failed request. Only the last two methods drive the shared
 * isShowLoading flag: they raise it before the request and clear it on both the success and the
 * error path.
 */
package com.callatec.galravik.ui.exercises

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.HomeChapterListBean
import com.galravik.network.repository.LastAnswerUserQuestionBean
import com.galravik.network.repository.QuestionBankChapterDetailBean
import com.galravik.network.viewmodel.BaseViewModel

/**
练习/章节练习
 */
class ChapterViewModel : BaseViewModel() {
    //题库章节树
    val questionBankTreeLiveData = MutableLiveData<HomeChapterListBean>()

    //题库，答题统计数据
    val questionBankAnswerCountLiveData = MutableLiveData<QuestionBankChapterDetailBean>()

    //用户最后一次答题记录
    val lastAnswerUserQuestionLiveData = MutableLiveData<LastAnswerUserQuestionBean>()

    //重置用户做题记录的结果
    val deleteBatchUserQuestionLiveData = MutableLiveData<Any>()

    //题库章节树
    fun getQuestionBankChapterTreeList(
        id: String
    ): MutableLiveData<HomeChapterListBean> {

        launchUI(false, { _, msg ->
            TipsToast.showTips(msg)
            // Posting null, rather than keeping the old value, lets observers tell that the load
            // failed and stop waiting.
            questionBankTreeLiveData.value = null
        }) {

            val result = requestResponse {
                ApiManager.getQuestionBankChapterTreeList(questionBankId = id)
            }

            questionBankTreeLiveData.value = result
        }

        // The returned object is the field itself, so repeated calls share one LiveData and each
        // new result replaces the previous one.
        return questionBankTreeLiveData
    }

    //题库，答题数据统计，用于进度条
    fun getQuestionBankAnswerCount(
        id: String
    ): MutableLiveData<QuestionBankChapterDetailBean> {

        launchUI(false, { _, msg ->
            TipsToast.showTips(msg)
            questionBankAnswerCountLiveData.value = null
        }) {

            val result = requestResponse {
                ApiManager.getQuestionBankAnswerCount(questionBankId = id)
            }

            questionBankAnswerCountLiveData.value = result
        }

        return questionBankAnswerCountLiveData
    }

    //用户最后一次答题记录
    fun getLastAnswerUserQuestion(
        questionBankId: String,
    ): MutableLiveData<LastAnswerUserQuestionBean> {

        launchUI(false, { _, msg ->
            TipsToast.showTips(msg)
            // isShowLoading is cleared here as well as after success; without this, a failed
            // request would leave it true.
            isShowLoading.value = false
            lastAnswerUserQuestionLiveData.value = null
        }) {
            isShowLoading.value = true

            val result = requestResponse {
                ApiManager.getLastAnswerUserQuestion(questionBankId = questionBankId)
            }

            isShowLoading.value = false
            lastAnswerUserQuestionLiveData.value = result
        }

        return lastAnswerUserQuestionLiveData
    }


    //题库重置，清除用户做题记录
    fun resetUserAnswerQuestion(
        id: String
    ): MutableLiveData<Any> {

        launchUI(false, { _, msg ->
            TipsToast.showTips(msg)
            isShowLoading.value = false
            deleteBatchUserQuestionLiveData.value = null
        }) {
            isShowLoading.value = true

            val result = requestResponse {
                ApiManager.resetUserAnswerQuestion(questionBankId = id)
            }

            isShowLoading.value = false
            // The result is typed Any, so observers can only rely on whether a value or null
            // arrived.
            deleteBatchUserQuestionLiveData.value = result
        }

        return deleteBatchUserQuestionLiveData
    }
}
