/*
 * Sends exercise and exam requests through ApiManager and publishes each result in a LiveData
 * field that the calling method returns. Every public method starts a launchUI coroutine with two
 * blocks: a success block that stores the requestResponse result, and an error block that stores
 * null. Because the returned LiveData is a long-lived field, an observer attached after one call
 * also receives the results of later calls. Callers therefore see either the fetched value or
 * null, and should treat null as a failed request.
 */
package com.callatec.galravik.ui.exercises

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.galravik.common.manager.FileManager
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.MyChapterListBean
import com.galravik.network.repository.QuestionListBean
import com.galravik.network.repository.QuestionResultBean
import com.galravik.network.viewmodel.BaseViewModel

// 习题与考试 ViewModel
class ExercisesViewModel : BaseViewModel() {
    // 题库或者章节的答题情况
    val questionBankAnswerCountLiveData = MutableLiveData<QuestionListBean?>()

    /**
     * 获取题库或章节的数据与答题情况
     * @param questionBankId 题库Id
     * @param questionBankChapterId 章节Id
     * @param type 是否未做题
     * @param questionTypeId 题型
     * @return 返回该章节的答题情况
     */
    fun getQuestionList(
        questionBankId: String, questionBankChapterId: String,
        type: Int, questionTypeId: String?
    ): MutableLiveData<QuestionListBean?> {
        // The error block sets the LiveData to null instead of leaving the previous list in place,
        // so observers can tell a failure apart from a stale success.
        launchUI(false, { _, msg ->
            TipsToast.showTips(msg)
            // Loading is switched off here as well, because a failed request never reaches the
            // reset in the success block and the spinner would otherwise stay visible.
            isShowLoading().value = false
            questionBankAnswerCountLiveData.value = null
        }) {
            isShowLoading().value = true

            val questionList = requestResponse {
                ApiManager.getQuestionList(
                    questionBankId,
                    questionBankChapterId,
                    type,
                    questionTypeId
                )
            }

            isShowLoading().value = false
            questionBankAnswerCountLiveData.value = questionList
        }
        // The LiveData is returned right away, while the request is still running, so its value
        // changes only after the coroutine finishes.
        return questionBankAnswerCountLiveData
    }


    //保存用户题目答题
    val savequestionAnswerLiveData = MutableLiveData<Any?>()
    fun saveUserQuestionAnswer(map: Map<String, String>): MutableLiveData<Any?> {
        // No toast or loading indicator is used here, so a failed save appears to observers only
        // as a null value.
        launchUI(false, { _, _ ->
            savequestionAnswerLiveData.value = null
        }) {

            val qustinmodifyquestion = requestResponse {
                ApiManager.saveUserQuestion(map)
            }

            savequestionAnswerLiveData.value = qustinmodifyquestion
        }
        return savequestionAnswerLiveData
    }

    //删除（单个）用户题目答题
    val deleteBatchUserQuestionLiveData = MutableLiveData<Any?>()
    fun deleteBatchUserQuestion(
        questionBankId: String?,
        questionBankChapterId: String?,
        questionType: String?,
        questionId: String?,
        isCombination : Boolean = false,
    ): MutableLiveData<Any?> {
        launchUI(false, { _, _ ->
            deleteBatchUserQuestionLiveData.value = null
        }) {

            val deleteQuestion = requestResponse {
                // Null arguments are sent as empty strings, and the flag is sent as text:
                // isCombination = true becomes "1" and false becomes "0".
                ApiManager.deleteBatchUserQuestion(
                    questionBankId ?: "",
                    questionBankChapterId ?: "",
                    questionType ?: "",
                    questionId ?: "",
                    if (isCombination) "1" else "0"
                )
            }

            deleteBatchUserQuestionLiveData.value = deleteQuestion
        }
        return deleteBatchUserQuestionLiveData
    }

    //上传图片到服务器获取图片路径
    val uploadImageLiveData = MutableLiveData<String?>()
    fun uploadImg(uri: Uri): MutableLiveData<String?> {
        // The Uri is converted to a file on the calling thread, before the coroutine starts.
        val file = FileManager.getMediaUri2File(uri)  //图片文件

        // This call passes only a named errorBlock, so launchUI's first parameter keeps its
        // default value here, unlike the other methods, which pass false.
        launchUI(errorBlock = { _, _ ->
            isShowLoading().value = false
            uploadImageLiveData.value = null
        }) {
            isShowLoading().value = true

            // 没有文件或路径时不上传
            val imgPath = requestResponse {
                // If the file or its absolute path is null, the block returns null without calling
                // uploadUserAnswerImg.
                file?.absolutePath?.let { ApiManager.uploadUserAnswerImg(it) }
            }

            isShowLoading().value = false
            uploadImageLiveData.value = imgPath
        }
        return uploadImageLiveData
    }


    //获取错题本列表
    val myQuestionListLiveData = MutableLiveData<MyChapterListBean?>()
    /**
     * Both overloads write to myQuestionListLiveData. If both are in flight at once, observers end
     * up with the result of whichever request finishes last.
     */
    fun getMyQuestionList(): MutableLiveData<MyChapterListBean?> {
        launchUI(false, { _, msg ->
            TipsToast.showTips(msg)
            myQuestionListLiveData.value = null
        }) {
            val myQuestionList = requestResponse {
                ApiManager.getMyQuestionList(emptyMap())
            }
            myQuestionListLiveData.value = myQuestionList
        }
        return myQuestionListLiveData
    }
    fun getMyQuestionList(name : String): MutableLiveData<MyChapterListBean?> {
        launchUI(false, { _, msg ->
            TipsToast.showTips(msg)
            myQuestionListLiveData.value = null
        }) {
            val myQuestionList = requestResponse {
                // The search text is sent under the "name" key, while the overload without
                // arguments sends an empty map.
                ApiManager.getMyQuestionList(mapOf("name" to name))
            }
            myQuestionListLiveData.value = myQuestionList
        }
        return myQuestionListLiveData
    }

    //获取练习结果
    val myQuestionResultListLiveData = MutableLiveData<QuestionResultBean?>()

    /**
     *
     * @param questionBankId 题库ID
     * @param questionBankChapterId 章节ID
     * @param type 查询类型
     * @return 练习结果
     */
    fun getUserQuestionAnswerStatisticsList(
        questionBankId: String,
        questionBankChapterId: String,
        type: Int
    ): MutableLiveData<QuestionResultBean?> {
        // The request body is built before the coroutine launches. For type = 2, "questionType" is
        // sent as "2".
        val body = mutableMapOf<String, String>()
        body["questionBankId"] = questionBankId
        body["questionBankChapterId"] = questionBankChapterId
        body["questionType"] = type.toString()
        launchUI(false, { _, msg ->
            TipsToast.showTips(msg)
            myQuestionResultListLiveData.value = null
        }) {
            val resultList = requestResponse {
                ApiManager.getUserQuestionAnswerStatisticsList(
                    body
                )
            }
            myQuestionResultListLiveData.value = resultList
        }
        return myQuestionResultListLiveData
    }

    //删除错题
    val deleteQuestionByIdsLiveData = MutableLiveData<Any?>()
    /**
     * The whole id list is passed in one call, and the shared deleteQuestionByIdsLiveData receives
     * either the result or null.
     */
    fun deleteQuestionErrorByIds(
        list: List<String>,
    ): MutableLiveData<Any?> {
        launchUI(false, { _, _ ->
            deleteQuestionByIdsLiveData.value = null
        }) {

            val deleteQuestion = requestResponse {
                ApiManager.deleteQuestionErrorByIds(
                    list
                )
            }

            deleteQuestionByIdsLiveData.value = deleteQuestion
        }
        return deleteQuestionByIdsLiveData
    }

}
