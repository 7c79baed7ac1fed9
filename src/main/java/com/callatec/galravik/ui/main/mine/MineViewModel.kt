/*
 * Loads the user profile, the course-viewing history and the live-room list into three LiveData
 * fields, and each fetch method returns the field it fills. Each method runs its request through
 * launchUI and requestResponse, then writes the result into its LiveData. On error, the method
 * writes null into that LiveData, so observers must treat null as the failure state.
 */
package com.callatec.galravik.ui.main.mine

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.LiveMineLiveBean
import com.galravik.network.repository.VideoHistoryBean
import com.galravik.network.response.UserInfoResult
import com.galravik.network.viewmodel.BaseViewModel

class MineViewModel : BaseViewModel() {
    //用户信息
    val userInfoLiveData = MutableLiveData<UserInfoResult>()

    //全部历史课程
    val lookCourseHistoryLiveData = MutableLiveData<VideoHistoryBean>()

    //历史直播间
    val calendarLiveLiveData = MutableLiveData<LiveMineLiveBean>()

    /**
     * Sends an empty parameter map. On error it shows the message as a toast before writing null.
     */
    fun getUserHistoryVideo() : MutableLiveData<VideoHistoryBean>{
        launchUI(
            errorCallback = { _, msg ->
                TipsToast.showTips(msg)
                lookCourseHistoryLiveData.value = null
            },
        ) {
            val result =
                requestResponse { ApiManager.getUserHistoryVideo(mapOf()) }
            lookCourseHistoryLiveData.value = result
        }
        return lookCourseHistoryLiveData
    }

    /**
     * Errors are not shown to the user here; observers only receive null.
     */
    fun getUserInfo() : MutableLiveData<UserInfoResult>{
        launchUI(
            errorCallback = { _, _ ->
                userInfoLiveData.value = null
            },
        ) {
            val result =
                requestResponse { ApiManager.getUserInfo() }
            userInfoLiveData.value = result
        }
        return userInfoLiveData
    }

    fun getTodayLiveCalendar() : MutableLiveData<LiveMineLiveBean>{
        launchUI(
            errorCallback = { _, _ ->
                isShowLoading().value = false
                calendarLiveLiveData.value = null
            },
        ) {
            // The flag is set before the request and cleared before the result is posted, so the
            // list arrives after loading ends.
            isShowLoading().value = true
            val result =
                requestResponse { ApiManager.getLiveStreamRoomUserList() }
            isShowLoading().value = false
            calendarLiveLiveData.value = result
        }
        return calendarLiveLiveData
    }
}
