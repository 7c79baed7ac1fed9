/*
 * Holds the course-detail screen's state as LiveData fields, and fills them from network calls
 * made through the BaseViewModel helpers launchUI and requestResponse. Each fetch method writes
 * its result into one field and returns that same field, so a caller can observe either the return
 * value or the field and see the same object. On failure most methods show the error message as a
 * toast and set the field to null. The three chapter fields carry no network data; playback code
 * sets them directly to pass the current or next chapter between observers.
 */
package com.callatec.galravik.ui.course

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.repository.AddressBean
import com.galravik.network.repository.AddressListBean
import com.galravik.network.repository.BaseContextBean
import com.galravik.network.repository.ChapterRespVOS
import com.galravik.network.repository.CouponInfo
import com.galravik.network.repository.CourseVideoProgress
import com.galravik.network.repository.CreateSignBean
import com.galravik.network.repository.MyCourseClassItemBean
import com.galravik.network.repository.SignTemplateFileBean
import com.galravik.network.repository.SignUserInfoBean
import com.galravik.network.repository.UserCourseAndCourseDto
import com.galravik.network.viewmodel.BaseViewModel

class CourseDetailViewModel : BaseViewModel() {

    /** 查询课程详情 */
    val courseDetailLiveData: MutableLiveData<UserCourseAndCourseDto?> = MutableLiveData()

    /** 查询商品优惠券信息 */
    val couponInfoLiveData: MutableLiveData<CouponInfo?> = MutableLiveData()

    /** 根据商品ID生产商品H5分享链接 */
    val shareH5LinkLiveData: MutableLiveData<BaseContextBean?> = MutableLiveData()

    /** 课程视频进度 */
    val courseDetailProgressLiveData: MutableLiveData<CourseVideoProgress?> =
        MutableLiveData()

    /** 更新课程 */
    val updateProgressLiveData: MutableLiveData<Any?> = MutableLiveData()

    /** 查询我的课程分类列表 */
    val myCourseClassLiveData: MutableLiveData<MyCourseClassItemBean?> =
        MutableLiveData()

    /** 设置视频播放信息 */
    val videoPlayerItem = MutableLiveData<ChapterRespVOS>()

    /** 查看课节视频的位置信息 */
    val playVideoPosition = MutableLiveData<ChapterRespVOS>()

    /**播放下一集*/
    val playNextLiveData = MutableLiveData<ChapterRespVOS>()

    /**
     * Address list from getUserAddressList; null after a failed request.
     */
    val getAddressListLiveData: MutableLiveData<AddressListBean?> = MutableLiveData()

    /**
     * Single address from getUserAddress; null after a failed request.
     */
    val getAddressLiveData: MutableLiveData<AddressBean?> = MutableLiveData()

    /** 获取签名模版文件*/
    val downloadSignTemplateLiveData: MutableLiveData<SignTemplateFileBean?> =
        MutableLiveData()

    /**
     * Server reply from creatUserInfo, stored without type checking.
     */
    val creatUserInfoLiveData: MutableLiveData<Any?> = MutableLiveData()

    /** 获取用户签名信息 */
    val getUserInfoLiveData: MutableLiveData<SignUserInfoBean?> = MutableLiveData()

    /** 生成签约信息 */
    val createUserSignLiveData: MutableLiveData<CreateSignBean?> = MutableLiveData()

    /** 获取签约信息状态 */
    val getUserSignStatusLiveData: MutableLiveData<CreateSignBean?> = MutableLiveData()

    /**播放下一集*/
    fun playNext(data: ChapterRespVOS) {
        // Assigning value delivers the chapter to playNextLiveData observers at once, so this must
        // be called on the main thread.
        playNextLiveData.value = data
    }

    /**通知当前播放对象位置发生了变化*/
    fun updateVideoPosition(position: ChapterRespVOS) {
        // Same main-thread rule as playNext; observers receive the chapter whose position changed.
        playVideoPosition.value = position
    }

    /** 设置视频播放信息 */
    fun setVideoPlayerItem(item: ChapterRespVOS?) {
        // A null item is passed through, so observers of videoPlayerItem must accept null.
        this.videoPlayerItem.value = item
    }

    /** 查询商品优惠券信息 */
    fun getCouponInfoByProductIdAndInvitationCode(
        productId: String?,
        invitationCode: String?
    ): MutableLiveData<CouponInfo?> {
        // isLoading is false here because the block raises and clears the loading flag itself; the
        // error lambda also clears it, since a failing request skips the block's own reset.
        launchUI(isLoading = false, { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            isShowLoading().value = false
            couponInfoLiveData.value = null
        }) {
            // The flag is set before the request, so a loading indicator bound to isShowLoading
            // shows for the whole call.
            isShowLoading().value = true
            val request =
                requestResponse { fetchCouponInfo(productId.orEmpty(), invitationCode.orEmpty()) }
            isShowLoading().value = false
            couponInfoLiveData.value = request
        }
        return couponInfoLiveData
    }

    /** 根据商品ID生产商品H5分享链接 */
    fun getProductH5ShareLink(
        productId: String?,
        goodsType: String?
    ): MutableLiveData<BaseContextBean?> {
        // Uses the same manual loading pattern as the coupon query; null ids are sent as empty
        // strings, not omitted.
        launchUI(isLoading = false, { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            isShowLoading().value = false
            shareH5LinkLiveData.value = null
        }) {
            isShowLoading().value = true
            val request =
                requestResponse { fetchProductH5ShareLink(productId.orEmpty(), goodsType.orEmpty()) }
            isShowLoading().value = false
            shareH5LinkLiveData.value = request
        }
        return shareH5LinkLiveData
    }

    /** 查询课程详情 */
    fun getCourseClassList(id: String): MutableLiveData<UserCourseAndCourseDto?> {
        // The id goes to fetchCourseClassList unchanged; the result or null ends up in
        // courseDetailLiveData.
        launchUI(isLoading = false, { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            isShowLoading().value = false
            courseDetailLiveData.value = null
        }) {
            isShowLoading().value = true
            val request =
                requestResponse { fetchCourseClassList(id) }
            isShowLoading().value = false
            courseDetailLiveData.value = request
        }
        return courseDetailLiveData
    }

    /** 查询课程视频进度 */
    fun getCourseDetailVideoProgress(id: String): MutableLiveData<CourseVideoProgress?> {
        // Progress queries leave isShowLoading alone, so polling progress does not flash a loading
        // indicator.
        launchUI(isLoading = false, { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            courseDetailProgressLiveData.value = null
        }) {
            val request =
                requestResponse { fetchCourseDetailVideoProgress(id) }
            courseDetailProgressLiveData.value = request
        }
        return courseDetailProgressLiveData
    }

    /** 更新课程 */
    fun updateUserVideo(
        courseId: String?,
        courseVideoId: String?,
        videoPlayDuration: String?,
        progressStatus: String,
        isSee: Int? = null
    ): MutableLiveData<Any?> {
        // Every key except isSee is always present. A null courseId, courseVideoId or
        // videoPlayDuration becomes "". For example, courseId null, courseVideoId "v7", duration
        // "120", status "1" gives {courseId="", courseVideoId="v7", videoPlayDuration="120",
        // progressStatus="1"}.
        val map = mutableMapOf<String, String>()
        map["courseId"] = courseId ?: ""
        map["courseVideoId"] = courseVideoId ?: ""
        map["videoPlayDuration"] = videoPlayDuration ?: ""
        map["progressStatus"] = progressStatus
        // isSee is added only when given. For example, isSee = 1 adds "isSee" = "1", and the
        // default null leaves the key out.
        if (isSee != null) {
            map["isSee"] = isSee.toString()
        }
        // Both error arguments are ignored, so a failed progress update shows no toast and only
        // sets updateProgressLiveData to null.
        launchUI(isLoading = false, { _, _ ->
            updateProgressLiveData.value = null
        }) {
            val request =
                requestResponse { updateUserVideoData(map) }
            updateProgressLiveData.value = request
        }
        return updateProgressLiveData
    }

    /** 查询我的课程分类列表 */
    fun getUserCourseList(): MutableLiveData<MyCourseClassItemBean?> {
        // Shares myCourseClassLiveData with getUserCourseSearchList, so the request that finishes
        // last sets the value observers see.
        launchUI(isLoading = false, { _, _ ->
            myCourseClassLiveData.value = null
        }) {
            val request =
                requestResponse { getUserCourseListData() }

            myCourseClassLiveData.value = request
        }
        return myCourseClassLiveData
    }

    /** 查询我的课程分类列表根据名称搜索列表 */
    fun getUserCourseSearchList(
        name: String
    ): MutableLiveData<MyCourseClassItemBean?> {
        // The search name is passed to getUserCourseSearchListData unchanged. The result replaces
        // any earlier list in myCourseClassLiveData.
        launchUI(isLoading = false, { _, _ ->
            myCourseClassLiveData.value = null
        }) {
            val request =
                requestResponse { getUserCourseSearchListData(name) }

            myCourseClassLiveData.value = request
        }
        return myCourseClassLiveData
    }

    /** 获取地址列表*/
    fun getUserAddressList(): MutableLiveData<AddressListBean?> {
        // isLoading is not given here, so launchUI's default applies. The block never touches
        // isShowLoading directly.
        launchUI(errorBlock = { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            getAddressListLiveData.value = null
        }) {
             val request =
                requestResponse { getUserAddressListData() }
            getAddressListLiveData.value = request
        }
        return getAddressListLiveData
    }

    /** 获取常用地址*/
    fun getUserAddress(id: String?): MutableLiveData<AddressBean?> {
        // A null id is sent as an empty string.
        launchUI(errorBlock = { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            getAddressLiveData.value = null
        }) {
            val request =
                requestResponse { fetchUserAddress(id.orEmpty()) }
            getAddressLiveData.value = request
        }
        return getAddressLiveData
    }

    /** 根据 id 下载签署文件模版*/
    fun downloadSignTemplate(id: String?): MutableLiveData<SignTemplateFileBean?> {
        // The returned SignTemplateFileBean is only stored, and a null id becomes an empty string.
        launchUI(errorBlock = { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            downloadSignTemplateLiveData.value = null
        }) {
            val request =
                requestResponse { fetchSignTemplate(id.orEmpty()) }
            downloadSignTemplateLiveData.value = request
        }
        return downloadSignTemplateLiveData
    }

    /** 创建用户信息 */
    fun creatUserInfo(request: Map<String, String>): MutableLiveData<Any?> {
        // The caller's map is passed to uploadUserInfo as is. This error lambda only shows the
        // toast; it does not write to creatUserInfoLiveData.
        launchUI(errorBlock = { _, errorMsg ->
            TipsToast.showTips(errorMsg)
        }) {
            val creat =
                requestResponse { uploadUserInfo(request) }
            creatUserInfoLiveData.value = creat
        }
        return creatUserInfoLiveData
    }

    /** 获取用户信息签约状态 */
    fun getUserInfoSign(): MutableLiveData<SignUserInfoBean?> {
        // Takes no arguments; the sign status comes from getUserInfoSignData alone.
        launchUI(errorBlock = { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            getUserInfoLiveData.value = null
        }) {
            val request =
                requestResponse { getUserInfoSignData() }
            getUserInfoLiveData.value = request
        }
        return getUserInfoLiveData
    }

    /** 爱签标准电子签约 */
    fun creatAiQianSign(courseId: String?): MutableLiveData<CreateSignBean?> {
        // A null courseId is sent as an empty string. The CreateSignBean result is read later by
        // getAiQianSignStatus callers, which need its contract number.
        launchUI(errorBlock = { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            createUserSignLiveData.value = null
        }) {
            val request =
                requestResponse { fetchAiQianSign(courseId.orEmpty()) }
            createUserSignLiveData.value = request
        }
        return createUserSignLiveData
    }

    /** 获取用户爱签标准电子签约结果 */
    fun getAiQianSignStatus(contractNo: String?, courseId: String?): MutableLiveData<CreateSignBean?> {
        // contractNo and courseId each fall back to "" when null. The result goes to
        // getUserSignStatusLiveData, kept apart from createUserSignLiveData, so a status check
        // does not overwrite the created-sign result.
        launchUI(errorBlock = { _, errorMsg ->
            TipsToast.showTips(errorMsg)
            getUserSignStatusLiveData.value = null
        }) {
            val request =
                requestResponse { fetchAiQianSignStatus(contractNo.orEmpty(), courseId.orEmpty()) }
            getUserSignStatusLiveData.value = request
        }
        return getUserSignStatusLiveData
    }
}
