/*
 * Loads the user's viewed-course history, either all of it or filtered by name, into one LiveData
 * that both overloads set and return. On failure the error message is toasted and null is posted.
 */
package com.callatec.galravik.ui.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.VideoHistoryBean
import com.galravik.network.viewmodel.BaseViewModel

class LookCourseHistoryViewModel : BaseViewModel() {
    /**
     * Whichever request sets it last decides what observers see; null means that request failed.
     */
    val lookCourseHistoryLiveData = MutableLiveData<VideoHistoryBean>()

    // 我的浏览记录
    fun getUserHistoryVideo(): MutableLiveData<VideoHistoryBean> {
        // Observers must treat a null history as an error.
        launchUI(
            errorBlock = { code, msg ->
                TipsToast.showTips(msg)
                lookCourseHistoryLiveData.value = null
            }
        ) {
            lookCourseHistoryLiveData.value =
                requestResponse { ApiManager.getUserHistoryVideo(mapOf()) }
        }
        // Callers observe this LiveData for the value set inside the launched block.
        return lookCourseHistoryLiveData
    }

    // 搜索浏览记录
    fun getUserHistoryVideo(name: String): MutableLiveData<VideoHistoryBean> {
        launchUI(
            errorBlock = { code, msg ->
                TipsToast.showTips(msg)
                lookCourseHistoryLiveData.value = null
            }
        ) {
            // Same request as the full load, with a single "name" entry in the query map.
            lookCourseHistoryLiveData.value =
                requestResponse { ApiManager.getUserHistoryVideo(mapOf("name" to name)) }
        }
        return lookCourseHistoryLiveData
    }
}
