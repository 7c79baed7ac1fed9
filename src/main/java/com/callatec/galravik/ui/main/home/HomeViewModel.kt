/*
 * Wraps the home screen's network requests as LiveData. Each public method starts a coroutine
 * through BaseViewModel's launchUI, unwraps the ApiManager response with requestResponse, and
 * writes the result into a field that lives as long as the view model. On failure, the tryCatch
 * block sets that same LiveData to null, so observers must treat null as a failed request. Two
 * calls also drive the shared isShowLoading flag.
 */
package com.callatec.galravik.ui.main.home

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.HomeBannerListBean
import com.galravik.network.repository.HomeListBean
import com.galravik.network.repository.HomeTabListBean
import com.galravik.network.repository.LastAnswerUserQuestionBean
import com.galravik.network.repository.VersionBean
import com.galravik.network.viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel() {

    val appVersionLiveData = MutableLiveData<VersionBean>()
    val homeListLiveData = MutableLiveData<HomeListBean>()
    val homeTabListLiveData = MutableLiveData<HomeTabListBean>()
    val lastAnswerUserQuestionLiveData = MutableLiveData<LastAnswerUserQuestionBean>()
    val homeBannerListLiveData = MutableLiveData<HomeBannerListBean>()
    /**
     * Holds whatever onLogout returns, or null when logout fails.
     */
    val logoutLiveData = MutableLiveData<Any>()


    /**
     * Returns the shared LiveData at once, before the request finishes, so repeated calls feed the
     * same observers and the value arrives later.
     */
    fun getAppVersion(): MutableLiveData<VersionBean> {
        launchUI(false, tryCatch = { code, msg ->
            TipsToast.showTips(msg)
            appVersionLiveData.value = null
        }) {
            val bean = requestResponse { ApiManager.getAppVersion() }
            appVersionLiveData.value = bean
        }
        return appVersionLiveData
    }


    /**
     * type1 goes unchanged to ApiManager.getHomeList.
     */
    fun getHomeList(type1: String): MutableLiveData<HomeListBean> {
        launchUI(false, tryCatch = { code, msg ->
            TipsToast.showTips(msg)
            homeListLiveData.value = null
        }) {
            val bean = requestResponse { ApiManager.getHomeList(type1) }
            homeListLiveData.value = bean
        }
        return homeListLiveData
    }


    fun getQuestionBankGroupByGroupTypeId(id: String): MutableLiveData<HomeTabListBean> {
        launchUI(false, tryCatch = { code, msg ->
            TipsToast.showTips(msg)
            homeTabListLiveData.value = null
        }) {
            val bean = requestResponse {
                ApiManager.getQuestionBankGroupByGroupTypeId(id)
            }
            homeTabListLiveData.value = bean
        }
        return homeTabListLiveData
    }


    fun getLastAnswerUserQuestion(questionBankId: String): MutableLiveData<LastAnswerUserQuestionBean> {
        launchUI(false, tryCatch = { code, msg ->
            TipsToast.showTips(msg)
            isShowLoading().value=false
            lastAnswerUserQuestionLiveData.value = null
        }) {
            // The flag is turned off both after the response and in tryCatch, so a thrown request
            // does not leave the loading indicator showing.
            isShowLoading().value=true

            val bean = requestResponse {
                ApiManager.getLastAnswerUserQuestion(questionBankId)
            }

            isShowLoading().value=false

            lastAnswerUserQuestionLiveData.value = bean
        }
        return lastAnswerUserQuestionLiveData
    }

    fun getQuestionBankBannerList(questionBankGroupTypeId: String): MutableLiveData<HomeBannerListBean> {
        // Banner failures are silent: no toast, just clear the data
        launchUI(false, tryCatch = { code, msg ->
            homeBannerListLiveData.value = null
        }) {
            val bean = requestResponse {
                ApiManager.getQuestionBankBannerList(questionBankGroupTypeId)
            }
            homeBannerListLiveData.value = bean
        }
        return homeBannerListLiveData
    }

    fun logout() {
        // Unlike the other calls, this one uses launchUI's default for its first argument.
        launchUI(tryCatch = { code, msg ->
            isShowLoading().value=false
            logoutLiveData.value = null
        }) {

            isShowLoading().value=true

            val result = requestResponse { ApiManager.onLogout() }

            isShowLoading().value=false

            logoutLiveData.value = result
            // The toast shows only after a successful response; the failure path clears the flag
            // and the data without any message.
            TipsToast.showTips("退出登录成功")
        }
    }


}
