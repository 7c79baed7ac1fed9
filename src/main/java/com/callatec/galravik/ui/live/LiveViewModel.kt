/*
 * Backs the live-room screens. Each public method starts a request through launchUI, wraps one
 * ApiManager call in requestResponse, and publishes the outcome to its own MutableLiveData field,
 * which it returns so the caller can observe it. Every method sets and clears the one inherited
 * isShowLoading flag, so when requests overlap, the first to finish or fail clears loading while
 * others may still be pending. On error each method writes null to its field; only the calendar
 * request also shows the error to the user.
 */
package com.callatec.galravik.ui.live

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.LiveCalendarListBean
import com.galravik.network.repository.LiveRoomBean
import com.galravik.network.repository.LiveRoomOnlineNumber
import com.galravik.network.repository.LiveStatusBean
import com.galravik.network.repository.LiveStreamCommentData
import com.galravik.network.viewmodel.BaseViewModel

class LiveViewModel : BaseViewModel() {

    /**
     * Each field is written only by its matching method below and holds null after that method's
     * error handler runs. Repeated calls reuse the same instance, so a later result replaces an
     * earlier one for every observer.
     */
    var realTimeOnlineNumberLiveData = MutableLiveData<LiveRoomOnlineNumber?>()
    var calendarLiveLiveData = MutableLiveData<LiveCalendarListBean?>()
    var isLiveBannedUserLiveData = MutableLiveData<LiveStatusBean?>()
    var isSilenceUserLiveData = MutableLiveData<LiveStatusBean?>()
    var liveStramDetailLiveData = MutableLiveData<LiveRoomBean?>()
    /**
     * Typed Any? because this file never reads the progress response, so observers can only tell a
     * non-null result from the null set on error.
     */
    var liveViewingProgressLiveData = MutableLiveData<Any?>()
    var liveCommentListLiveData = MutableLiveData<LiveStreamCommentData?>()
    /**
     * 获取直播间实时在线人数
     * @param liveRoomId 直播间id
     */
    fun getRealTimeOnlineNumber(liveRoomId: String): MutableLiveData<LiveRoomOnlineNumber?> {
        // Both error arguments are ignored here, so a failed count lookup shows nothing to the
        // user and observers just receive null.
        launchUI(
            error = { _, _ ->
                isShowLoading.value = false
                realTimeOnlineNumberLiveData.value = null
            }
        ) {
            isShowLoading.value = true
            var result = requestResponse {
                ApiManager.getRealTimeOnlineNumber(liveRoomId)
            }
            // Loading is cleared before the result is posted, so an isShowLoading observer sees
            // false before the count observer fires.
            isShowLoading.value = false

            realTimeOnlineNumberLiveData.value = result
        }
        // The same field object is returned on every call, so callers that observe it on each call
        // attach observers to one shared instance.
        return realTimeOnlineNumberLiveData
    }

    /**
     * 获取日历
     */
    fun getLiveCalendar(date: String?): MutableLiveData<LiveCalendarListBean?> {
        // Unlike the other methods, this error handler passes its second argument to
        // TipsToast.showTips, so a failed calendar load is shown to the user.
        launchUI(
            error = { _, error ->
                isShowLoading.value = false
                TipsToast.showTips(error)
                calendarLiveLiveData.value = null
            }
        ) {
            isShowLoading.value = true
            var result = requestResponse {
                // A null date is sent as an empty string, leaving its meaning to ApiManager.
                ApiManager.getLiveCalendar(date ?: "")
            }
            isShowLoading.value = false

            calendarLiveLiveData.value = result
        }
        return calendarLiveLiveData
    }

    /**
     * 查询介否是这个直播间的禁播用户
     */
    fun isLiveBannedUser(liveRoomId: String?): MutableLiveData<LiveStatusBean?> {
        launchUI(
            error = { _, _ ->
                isShowLoading.value = false
                isLiveBannedUserLiveData.value = null
            }
        ) {
            // Loading is turned on here and turned off again on the result or the error, as in
            // the online-number and calendar requests.
            isShowLoading.value = true
            var result = requestResponse {
                // A null room id is sent as "", as in the silence, detail, progress and chat
                // calls.
                ApiManager.isLiveBannedUser(liveRoomId ?: "")
            }
            isShowLoading.value = false

            isLiveBannedUserLiveData.value = result
        }
        return isLiveBannedUserLiveData
    }
    /**
     * 查询介否是这个直播间的禁言用户
     */
    fun isSilenceUser(liveRoomId: String?): MutableLiveData<LiveStatusBean?> {
        launchUI(
            error = { _, _ ->
                isShowLoading.value = false
                isSilenceUserLiveData.value = null
            }
        ) {
            // As in isLiveBannedUser, loading is turned off after the result or the error.
            isShowLoading.value = true
            var result = requestResponse {
                ApiManager.isSilenceUser(liveRoomId ?: "")
            }
            isShowLoading.value = false

            isSilenceUserLiveData.value = result
        }
        return isSilenceUserLiveData
    }

    /**
     * 查询直播
     */
    fun getLiveStramDetail(liveRoomId: String?): MutableLiveData<LiveRoomBean?> {
        launchUI(
            error = { _, _ ->
                isShowLoading.value = false
                liveStramDetailLiveData.value = null
            }
        ) {
            // Loading is turned on and turned off again, on success or on error.
            isShowLoading.value = true
            var result = requestResponse {
                ApiManager.getLiveStramDetail(liveRoomId ?: "")
            }
            isShowLoading.value = false
            liveStramDetailLiveData.value = result
        }
        return liveStramDetailLiveData
    }
    /**
     * 上报直播观看进度
     */
    fun createLiveViewingProgress(liveRoomId: String?, type: String?): MutableLiveData<Any?> {
        launchUI(
            error = { _, _ ->
                isShowLoading.value = false
                liveViewingProgressLiveData.value = null
            }
        ) {
            // Loading is shown here and cleared when the request finishes or fails.
            isShowLoading.value = true
            var result = requestResponse {
                // Each argument falls back to "" on its own, so a null type is still reported with
                // the given room id.
                ApiManager.createLiveViewingProgress(liveRoomId ?: "", type ?: "")
            }
            isShowLoading.value = false
            liveViewingProgressLiveData.value = result
        }
        return liveViewingProgressLiveData
    }
    /**
     * 获取直播评论列表
     */
    fun getAllLiveStreamChat(liveRoomId: String?, chatId: String?): MutableLiveData<LiveStreamCommentData?> {
        launchUI(
            error = { _, _ ->
                isShowLoading.value = false
                liveCommentListLiveData.value = null
            }
        ) {
            // Loading is turned on and turned off again when the request finishes or fails.
            isShowLoading.value = true
            var result = requestResponse {
                // The page size is sent as the string "20". chatId is passed through as given,
                // a null one as "".
                ApiManager.getAllLiveStreamChat(liveRoomId ?: "", chatId ?: "", "20")
            }
            isShowLoading.value = false
            // Each call replaces the previous page's value rather than appending to it, so any
            // accumulation of comment pages is left to the observer.
            liveCommentListLiveData.value = result
        }
        return liveCommentListLiveData
    }

}
