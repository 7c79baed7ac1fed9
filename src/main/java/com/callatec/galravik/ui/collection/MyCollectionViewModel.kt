/*
 * Exposes the user's stored and collected question data to the UI through MutableLiveData fields.
 * Each public method starts a request with launchUI and returns the matching field at once. The
 * result is filled in later: on success it holds the value returned by requestResponse, and on
 * failure it holds null after the error message is shown as a toast. Observers must therefore
 * treat null as "request failed", not as "no data".
 */
package com.callatec.galravik.ui.collection

import androidx.lifecycle.MutableLiveData

import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.CollectionQuestionBankListBean
import com.galravik.network.repository.DeleteQuestionErrorByChapterIdRequest
import com.galravik.network.repository.HomeChapterListBean
import com.galravik.network.repository.QuestionBankClassificationOneBean
import com.galravik.network.repository.WrongQuestionListBean
import com.galravik.network.viewmodel.BaseViewModel

class MyCollectionViewModel : BaseViewModel() {

    /**
     * Both chapter-tree loaders write to this field, so if both are called, observers see
     * whichever response is set last.
     */
    val collectionQuestionBankChapterTreeListLiveData: MutableLiveData<HomeChapterListBean> = MutableLiveData()

    val userQuestionCollectionListLiveData: MutableLiveData<WrongQuestionListBean> = MutableLiveData()

    val userStorageQuestionBankListLiveData: MutableLiveData<CollectionQuestionBankListBean> = MutableLiveData()

    val allocateQuestionTypeLiveData: MutableLiveData<QuestionBankClassificationOneBean> = MutableLiveData()

    /**
     * Typed as Any because the delete call's result is only passed through, never read here; a
     * null value signals a failed delete.
     */
    val deleteStorageQuestionByChapterIdLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Uses the same field and flow as getCollectionQuestionBankChapterTreeList; only the
     * ApiManager endpoint differs.
     */
    fun getInterviewStorageQuestionChapterTreeList(questionBankId: String): MutableLiveData<HomeChapterListBean> {
        launchUI(
            false,
            { _, msg ->
                TipsToast.showTips(msg)
                // Assigns null so a failed load is reported to observers instead of leaving the
                // previous tree in place.
                collectionQuestionBankChapterTreeListLiveData.value = null
            },
            {
                val result = requestResponse {
                    ApiManager.getInterviewStorageQuestionChapterTreeList(
                        questionBankId
                    )
                }
                collectionQuestionBankChapterTreeListLiveData.value = result
            }
        )
        // Returns the shared field rather than a new LiveData, so repeated calls hand back the
        // same instance, and any earlier observer also receives this result.
        return collectionQuestionBankChapterTreeListLiveData
    }

    fun getCollectionQuestionBankChapterTreeList(questionBankId: String): MutableLiveData<HomeChapterListBean> {
        launchUI(
            false,
            { _, msg ->
                TipsToast.showTips(msg)
                collectionQuestionBankChapterTreeListLiveData.value = null
            },
            {
                val result = requestResponse {
                    ApiManager.getStorageQuestionBankChapterTreeList(
                        questionBankId
                    )
                }
                collectionQuestionBankChapterTreeListLiveData.value = result
            }
        )
        return collectionQuestionBankChapterTreeListLiveData
    }

    /**
     * The request object is passed to ApiManager unchanged; this method adds no fields.
     */
    fun batchDeleteUserQuestionStorage(request: DeleteQuestionErrorByChapterIdRequest): MutableLiveData<Any> {
        launchUI(
            false,
            { _, msg ->
                TipsToast.showTips(msg)
                deleteStorageQuestionByChapterIdLiveData.value = null
            },
            {
                val data = requestResponse { ApiManager.batchDeleteUserQuestionStorage(request) }
                deleteStorageQuestionByChapterIdLiveData.value = data
            }
        )
        return deleteStorageQuestionByChapterIdLiveData
    }

    /**
     * Builds a string-only map body, so type is converted with toString; for example, type 2 is
     * sent as "2" under the key questionType.
     */
    fun getUserQuestionCollectionList(
        questionBankId: String,
        questionBankChapterId: String,
        type: Int,
        questionTypeId: String
    ): MutableLiveData<WrongQuestionListBean> {
        val body = mutableMapOf<String, String>()
        body["questionBankId"] = questionBankId
        body["questionBankChapterId"] = questionBankChapterId
        body["questionType"] = type.toString()
        body["questionTypeId"] = questionTypeId
        launchUI(
            false,
            { _, msg ->
                TipsToast.showTips(msg)
                // Clears the loading flag on the error path too, because the reset after the
                // request is skipped when the request fails.
                isShowLoading().value = false
                userQuestionCollectionListLiveData.value = null
            },
            {
                // The loading flag is raised only inside the launched block, so it is set just
                // before the network call and lowered right after it.
                isShowLoading().value = true
                val result = requestResponse { ApiManager.getUserQuestionStorageList(body) }
                isShowLoading().value = false
                userQuestionCollectionListLiveData.value = result
            }
        )
        return userQuestionCollectionListLiveData
    }


    /**
     * Takes no parameters, so every call repeats the same request and overwrites
     * allocateQuestionTypeLiveData.
     */
    fun getAllocateQuestionBankGroupTypeList(): MutableLiveData<QuestionBankClassificationOneBean> {
        launchUI(
            false,
            { _, msg ->
                TipsToast.showTips(msg)
                allocateQuestionTypeLiveData.value = null
            },
            {
                val result = requestResponse { ApiManager.getAllocateQuestionBankGroupTypeList() }
                allocateQuestionTypeLiveData.value = result
            }
        )
        return allocateQuestionTypeLiveData
    }

    /**
     * Sends a single-entry body keyed questionBankGroupTypeId and uses the same loading-flag
     * pattern as getUserQuestionCollectionList.
     */
    fun getUserStorageQuestionBankList(questionBankGroupTypeId: String): MutableLiveData<CollectionQuestionBankListBean> {
        val body = mutableMapOf<String, String>()
        body["questionBankGroupTypeId"] = questionBankGroupTypeId
        launchUI(
            false,
            { _, msg ->
                TipsToast.showTips(msg)
                isShowLoading().value = false
                userStorageQuestionBankListLiveData.value = null
            },
            {
                isShowLoading().value = true
                val result = requestResponse { ApiManager.getUserStorageQuestionBankList(body) }
                isShowLoading().value = false
                userStorageQuestionBankListLiveData.value = result
            }
        )
        return userStorageQuestionBankListLiveData
    }
}
