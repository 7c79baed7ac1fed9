/*
 * Backs the wrong-question screens. Each method calls launchUI with a body that gets one
 * ApiManager result through requestResponse and writes it to its own MutableLiveData, plus a
 * handler that takes a message and sets that LiveData to null. The trailing .run { ... } makes
 * each method return its LiveData rather than what launchUI returns, so a caller can observe the
 * result right at the call site. The fetch handlers also show the message with TipsToast, while
 * the two delete handlers do not. Only the error-list fetch drives isShowLoading.
 */
package com.callatec.galravik.ui.wrong

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.CollectionQuestionBankListBean
import com.galravik.network.repository.DeleteQuestionErrorByChapterIdRequest
import com.galravik.network.repository.HomeChapterListBean
import com.galravik.network.repository.QuestionBankClassificationOneBean
import com.galravik.network.repository.WrongQuestionCountBean
import com.galravik.network.repository.WrongQuestionListBean
import com.galravik.network.viewmodel.BaseViewModel

/**
 * Holds eight LiveData fields, one per request, and each is written only by its matching method,
 * so observers of one never see another request's result.
 */
class WrongQuestionViewModel: BaseViewModel() {

    /**
     * 错题列表
     */
    val userQuestionErrorListLiveData = MutableLiveData<WrongQuestionListBean>()

    /**
     * 删除错题列表
     */
    val deleteQuestionByIdsLiveData = MutableLiveData<Any>()

    /**
     * 按章节/题型删除错题
     */
    val deleteQuestionByChapterIdLiveData = MutableLiveData<Any>()

    /**
     * 错题答题  => 获取题目分配类型下的题库列表
     */
    val allocateQuestionTypeLiveData = MutableLiveData<QuestionBankClassificationOneBean>()

    /**
     * 错题答题  => 获取用户错题题库列表-单选
     */
    val userErrorQuestionBankListLiveData = MutableLiveData<CollectionQuestionBankListBean>()

    /**
     * 错题统计  => 获取用户错题题量统计
     */
    val userErrorQuestionCountLiveData = MutableLiveData<WrongQuestionCountBean>()

    /**
     * 错题章节
     */
    val errorQuestionBankChapterTreeListLiveData = MutableLiveData<HomeChapterListBean>()

    /**
     * 今日错题章节
     */
    val todayErrorQuestionBankChapterTreeListLiveData = MutableLiveData<HomeChapterListBean>()

    /**
     * 获取用户错题题量统计
     */
    fun getUserErrorQuestionCount() = launchUI(false, { _, msg ->
        TipsToast.showTips(msg)
        // Observers of the count get null here, which sets this case apart from a successful
        // result.
        userErrorQuestionCountLiveData.value = null
    }) {
        // The assignment below runs only after requestResponse returns.
        val list = requestResponse{ ApiManager.getUserErrorQuestionCount() }
        userErrorQuestionCountLiveData.value = list
    }.run { userErrorQuestionCountLiveData }

    /**
     * 获取用户错题题库列表-单选
     */
    fun getUserErrorQuestionBankList(questionBankGroupTypeId: String) = launchUI(false, { _, msg ->
        TipsToast.showTips(msg)
        // Clears the bank list so a stale list from an earlier group type is not left on screen.
        userErrorQuestionBankListLiveData.value = null
    }) {
        val list = requestResponse{ ApiManager.getUserErrorQuestionBankList(questionBankGroupTypeId) }
        userErrorQuestionBankListLiveData.value = list
    }.run { userErrorQuestionBankListLiveData }

    /**
     * 获取题库目录（带指定章节题数）(支持多选)
     */
    fun getErrorQuestionBankChapterTreeList(questionBankId: String) = launchUI(false, { _, msg ->
        TipsToast.showTips(msg)
        // The chapter tree for questionBankId is replaced by null, so observers must handle null
        // as well as a tree.
        errorQuestionBankChapterTreeListLiveData.value = null
    }) {
        val list = requestResponse{ ApiManager.getErrorQuestionBankChapterTreeList(questionBankId) }
        errorQuestionBankChapterTreeListLiveData.value = list
    }.run { errorQuestionBankChapterTreeListLiveData }

    /**
     * 获取今日错题章节目录
     */
    fun getTodayErrorQuestionBankChapterTreeList() = launchUI(false, { _, msg ->
        TipsToast.showTips(msg)
        // Same null reset as the chapter tree above, but for today's chapters, which take no bank
        // id.
        todayErrorQuestionBankChapterTreeListLiveData.value = null
    }) {
        val list = requestResponse{ ApiManager.getTodayErrorQuestionBankChapterTreeList() }
        todayErrorQuestionBankChapterTreeListLiveData.value = list
    }.run { todayErrorQuestionBankChapterTreeListLiveData }

    /**
     * 获取错题列表
     */
    fun getUserQuestionErrorList(map: Map<String, String>) = launchUI(false, { _, msg ->
        TipsToast.showTips(msg)
        // If requestResponse throws, the body never reaches its own reset below, so the handler
        // turns the loading flag off itself.
        isShowLoading.value = false
        userQuestionErrorListLiveData.value = null
    }) {
        // Turned on before the request so loading stays shown for the whole call.
        isShowLoading.value = true
        val list = requestResponse{ ApiManager.getUserQuestionErrorList(map) }
        // Turned off before the list is published, so observers that react to the list already see
        // loading off.
        isShowLoading.value = false
        userQuestionErrorListLiveData.value = list
    }.run { userQuestionErrorListLiveData }

    /**
     * 指定错题id,批量删除错题
     */
    fun deleteQuestionErrorByIds(list: List<String>) = launchUI(false, { _, _ ->
        deleteQuestionByIdsLiveData.value = null
    }) {
        // The ids are passed to ApiManager as given, and a failed delete shows no toast, leaving
        // the observer to report the null.
        val result = requestResponse{ ApiManager.deleteQuestionErrorByIds(list) }
        deleteQuestionByIdsLiveData.value = result
    }.run { deleteQuestionByIdsLiveData }

    /**
     * 指定章节/题型,批量删除错题
     */
    fun deleteQuestionErrorByChapterIdAndQuestionType(request: DeleteQuestionErrorByChapterIdRequest) = launchUI(false, { _, _ ->
        deleteQuestionByChapterIdLiveData.value = null
    }) {
        // The whole request object goes to ApiManager, and a failure only posts null, with no
        // message shown.
        val result = requestResponse{ ApiManager.deleteQuestionErrorByChapterIdAndQuestionType(request) }
        deleteQuestionByChapterIdLiveData.value = result
    }.run { deleteQuestionByChapterIdLiveData }

    /**
     * 获取题目分配类型下的题库列表
     */
    fun getAllocateQuestionBankGroupTypeList() = launchUI(false, { _, msg ->
        TipsToast.showTips(msg)
        allocateQuestionTypeLiveData.value = null
    }) {
        // Takes no parameters, so each call asks for the full group-type list again and overwrites
        // the last value.
        val list = requestResponse{ ApiManager.getAllocateQuestionBankGroupTypeList() }
        allocateQuestionTypeLiveData.value = list
    }.run { allocateQuestionTypeLiveData }
}
