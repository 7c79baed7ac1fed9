/*
 * Fetches interview question bank data through ApiManager and publishes each result to its own
 * MutableLiveData field, which each method also returns so callers can observe it. Every method
 * runs its request inside launchUI, unwraps the reply with requestResponse, and assigns the result
 * to the matching field. When the error callback runs, that field is set to null, so observers
 * must treat null as a failed load.
 */
package com.callatec.galravik.ui.interview

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.InterviewChapterListBean
import com.galravik.network.repository.InterviewQuestionBankInfoBean
import com.galravik.network.repository.IntetviewQuestionBean
import com.galravik.network.viewmodel.BaseViewModel

class InterviewViewModel : BaseViewModel() {

    /**
     * The first chapter list endpoint writes here; the chapter-id endpoint writes to the next
     * field, even though both carry the same bean type.
     */
    val interviewQuestionBankChapterListLiveData = MutableLiveData<InterviewChapterListBean>()
    val interviewQuestionBankChapter2ListLiveData = MutableLiveData<InterviewChapterListBean>()
    val interviewQuestionDetailListLiveData = MutableLiveData<IntetviewQuestionBean>()
    val savequestionAnswerLiveData = MutableLiveData<Any>()
    val questionBankInfoLiveData = MutableLiveData<InterviewQuestionBankInfoBean>()

    /**
     * 面试笔试题库列表
     *
     */
    fun getInterviewQuestionBankChapterList(questionBankId:String): MutableLiveData<InterviewChapterListBean> {
        // The error callback shows the error as a tip and then posts null, so an observer waiting
        // on this field still gets a callback.
        launchUI(false,{ _,e ->
            TipsToast.showTips(e)
            interviewQuestionBankChapterListLiveData.value = null
        }) {
            val interviewChapterListBean = requestResponse {
                ApiManager.getInterviewQuestionBankChapterList(questionBankId,"1")
            }
            interviewQuestionBankChapterListLiveData.value = interviewChapterListBean
        }
        // The shared field is returned, so repeated calls reuse one LiveData and each later result
        // replaces the last.
        return interviewQuestionBankChapterListLiveData
    }

    /**
     * 面试笔试题
     *
     */
    fun getInterviewQuestionByChapterId(questionBankId:String,questionBankChapterId:String): MutableLiveData<InterviewChapterListBean> {
        launchUI(false,{ _,e ->
            TipsToast.showTips(e)
            interviewQuestionBankChapter2ListLiveData.value = null
        }) {
            val interviewChapterListBean = requestResponse {
                ApiManager.getInterviewQuestionByChapterId(questionBankId,questionBankChapterId)
            }
            interviewQuestionBankChapter2ListLiveData.value = interviewChapterListBean
        }
        return interviewQuestionBankChapter2ListLiveData
    }

    /**
     * 面试笔试题详情
     */
    fun getQuestionInfo(questionId: String): MutableLiveData<IntetviewQuestionBean> {
        launchUI(false,{ _,e ->
            TipsToast.showTips(e)
            interviewQuestionDetailListLiveData.value = null
        }) {
            val intetviewQuestionBean = requestResponse {
                ApiManager.getQuestionInfo(questionId)
            }
            interviewQuestionDetailListLiveData.value = intetviewQuestionBean
        }
        return interviewQuestionDetailListLiveData
    }

    /**
     * 保存笔试题答案
     */
    fun saveUserQuestionAnswer(map: Map<String, String>): MutableLiveData<Any> {
        // Unlike the three loaders above, this error path posts null without showing a tip.
        launchUI(false,{ _,_ ->
            savequestionAnswerLiveData.value = null
        }) {
            // The result type is Any, so observers can only test it for null, not read it as a
            // typed bean.
            savequestionAnswerLiveData.value = requestResponse {
                ApiManager.saveUserQuestion(map)
            }
        }
        return savequestionAnswerLiveData
    }

    /**
     * 获取笔试面试题库信息
     */
    fun getQuestionBankInfo(questionBankId: String): MutableLiveData<InterviewQuestionBankInfoBean> {
        // A failure here is also reported only as null, with no tip.
        launchUI(false,{ _,_ ->
            questionBankInfoLiveData.value = null
        }) {
            val questionBankInfo = requestResponse {
                ApiManager.getQuestionBankInfo(questionBankId)
            }
            questionBankInfoLiveData.value = questionBankInfo
        }
        return questionBankInfoLiveData
    }

}
