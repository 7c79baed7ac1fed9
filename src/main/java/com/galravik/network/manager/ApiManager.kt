/*
 * Gathers the app's server calls behind one singleton. Each suspend function turns its arguments
 * into a string map, a request object, a list or a multipart part, and passes it to the matching
 * method of a lazily built ApiInterface, returning whatever that method returns. Apart from the
 * api instance no state is kept, so the wrappers can be called in any order and from any
 * coroutine. Several wrappers add fixed values that callers cannot override, such as client, grant
 * and tenant fields, paging, room type and polling type. No function catches anything, so network
 * and parsing failures reach the caller unchanged.
 */
package com.galravik.network.manager

import com.galravik.network.api.ApiInterface
import com.galravik.network.repository.DeleteQuestionErrorByChapterIdRequest
import com.galravik.network.repository.ExchangeRequest
import com.galravik.network.repository.OneKeyLoginRequest
import com.galravik.network.repository.VersionBean
import com.galravik.network.response.BaseResponse

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

 /**
  * There is one instance per process, and its only state is the lazy api below, so adding a
  * wrapper needs nothing beyond a new function that calls the matching ApiInterface method.
  */
 object ApiManager{
    /**
     * HttpManager.create builds this on first access, and later calls reuse it. Kotlin's default
     * lazy is synchronized, so concurrent first calls still produce one instance. If create
     * throws, the exception surfaces at that first access and the next access tries again.
     */
    val api: ApiInterface by lazy { HttpManager.create(ApiInterface::class.java) }

    /**
     * Only phoneToken is read from the request, and the !! makes a null token throw
     * NullPointerException before any network call. The other three entries are constants, so the
     * map always holds exactly four keys.
     */
    suspend fun oneKeyLogin(phoneToken: OneKeyLoginRequest) = api.oneKeyLogin(hashMapOf<String, String>().apply {
        put("authToken", phoneToken.phoneToken!!)
        put("clientId","YOUR_CLIENT_ID")
        put("grantType","fusAuth")
        put("tenantId","000000")
    })

    suspend fun getSplashImage() = api.getSplashImage()

    /**
     * The number goes under the key mobile here, while smsLogin sends the same number under
     * phonenumber.
     */
    suspend fun sendSmsCode(mobile: String) = api.loginBySmsCode(mapOf("mobile" to mobile))

    /**
     * Sends five fields: the caller's number and code plus fixed client, grant type sms and tenant
     * values.
     */
    suspend fun smsLogin(mobile: String, smsCode: String)  = api.oneSMSLogin(mutableMapOf("phonenumber" to mobile,
        "smsCode" to smsCode,
        "clientId" to "YOUR_CLIENT_ID",
        "grantType" to "sms",
        "tenantId" to "000000"))

    /**
     * The apply block is empty, so this call always sends an empty map.
     */
    suspend fun onLogout() = api.onLogout(mutableMapOf<String, String>().apply {

    })


    suspend fun onRefreshToken(refreshToken:String) = api.onRefreshToken(mutableMapOf("refreshToken" to refreshToken))

    suspend fun onDeleteAccount() = api.onDeleteAccount()


    suspend fun getUserInfo() = api.getUserInfo()

    /**
     * The caller's map is forwarded unchanged, so every key the endpoint expects must already be
     * in it.
     */
    suspend fun changeUserInfo(request: Map<String, String>) = api.changeUserInfo(request)


    /**
     * Wraps the file at imgPath in a multipart part named avatarfile and returns the response
     * typed as VersionBean. File(imgPath) does not check that the path exists. OkHttp reads a file
     * body only when it writes the request, so a missing file fails during the call rather than
     * while the part is built.
     */
    suspend fun uploadImg(imgPath: String): BaseResponse<VersionBean> {
        val imgFile: File = File(imgPath)
        val body = RequestBody.create("image/*".toMediaTypeOrNull(), imgFile)
        // 上传的文件数据
        val part: MultipartBody.Part? = MultipartBody.Part.createFormData("avatarfile", imgFile.name, body)
        return api.uploadImg(part!!)
    }

    /**
     * Follows the same steps as uploadImg, but the part is named file and the response carries a
     * String.
     */
    suspend fun uploadUserAnswerImg(imgPath: String): BaseResponse<String> {
        val imgFile: File = File(imgPath)
        val body = RequestBody.create("image/*".toMediaTypeOrNull(), imgFile)
        // 上传的文件数据
        val part: MultipartBody.Part? = MultipartBody.Part.createFormData("file", imgFile.name, body)
        return api.uploadUserAnswerImg(part!!)
    }



    /**
     * A null or empty id yields an empty map, so no id parameter is sent. For example, null and ""
     * both give {}, while "12" gives {id=12}.
     */
    suspend fun getCourseClassList(id: String?) = api.getCourseClassList(if(id.isNullOrEmpty())emptyMap() else mapOf("id" to id))

    suspend fun getAppProductGroupTypeTreeList() = api.getAppProductGroupTypeTreeList()

    /**
     * Uses the same endpoint as getProductGroupTypeCourseList below. Here the caller supplies the
     * whole map, whereas that function sends only productGroupTypeId.
     */
    suspend fun getUserCourse(request: Map<String, String>) = api.getProductGroupTypeCourseList(request)

    suspend fun getProductGroupTypeCourseList(productGroupTypeId: String) = api.getProductGroupTypeCourseList(mapOf("productGroupTypeId" to productGroupTypeId))

    suspend fun getProductList(request: Map<String, String>) = api.getProductList(request)

    suspend fun getCourseDetail(id: String) = api.getCourseDetail(mapOf("id" to id))

    suspend fun getCourseDetail3(id: String) = api.getCourseDetail3(mapOf("id" to id))

    suspend fun getCourseDetailVideoProgress(id: String) = api.getCourseDetailVideoProgress(mapOf("id" to id))


    suspend fun getAppVersion() = api.getAppVersion()


    /**
     * Both values are required and are sent together as productId and goodsType.
     */
    suspend fun getProductH5ShareLink(productId:String,goodsType:String) = api.getProductH5ShareLink(mapOf(
        "productId" to productId, "goodsType" to goodsType))

    suspend fun updateUserVideo(request:Map<String,String>)  = api.updateUserVideo(request)

    /**
     * Sends the product id and the invitation code as two keys of one map.
     */
    suspend fun getCouponInfoByProductIdAndInvitationCode(productId:String, invitationCode:String)  = api.getCouponInfoByProductIdAndInvitationCode(mapOf("productId" to productId,
        "invitationCode" to invitationCode))
    suspend fun getAliPay(request:Map<String, String>) = api.getAliPay(request)

    suspend fun getWechatPay(request:Map<String, String>) = api.getWechatPay(request)


    /**
     * The order's outTradeNo is the only parameter sent.
     */
    suspend fun rePay(outTradeNo:String) = api.rePay(mapOf("outTradeNo" to outTradeNo))



    suspend fun getUserHistoryVideo( map: Map<String, String>) = api.getUserHistoryVideo(map)


    suspend fun getUserOrderList(request: Map<String, String>) = api.getUserOrderList(request)



    suspend fun getPackageTracking(trackingNumber: String) = api.getPackageTracking(mutableMapOf("trackingNumber" to trackingNumber))
    /**
     * Both order calls key the order by orderNo, while the tracking call above sends
     * trackingNumber.
     */
    suspend fun cancelOrderDetail(orderNo: String) = api.cancelOrderDetail(mutableMapOf("orderNo" to orderNo))
    suspend fun getOrderDetail(orderNo: String) = api.getOrderDetail(mutableMapOf("orderNo" to orderNo))

    suspend fun getUserCourseList(map: Map<String, String>) = api.getUserCourseList(map)


    /**
     * The same code string goes under a different key in each of these three calls: code,
     * onlineOrderNo and trackingNumber. A caller must pass the value that matches the key of the
     * function it calls.
     */
    suspend fun getuseExchanggeList(code:String) = api.getuseExchanggeList(mapOf("code" to code))
    suspend fun getCrawlingOrder(code: String) = api.getCrawlingOrder(mapOf("onlineOrderNo" to code))
    suspend fun getProductCodeList(code: String) = api.getProductCodeList(mapOf("trackingNumber" to code))
    /**
     * Both exchange calls pass the ExchangeRequest object itself instead of a map, so the payload
     * is whatever fields that class carries.
     */
    suspend fun getuseExchanggeCode(exchangeRequest:ExchangeRequest) = api.getuseExchanggeCode(exchangeRequest)
    suspend fun useCrawlingCode(exchangeRequest:ExchangeRequest) = api.useCrawlingCode(exchangeRequest)


    suspend fun getUserExchangeOrderList(request: Map<String, String>) = api.getUserExchangeOrderList(request)

    suspend fun getUserLastCommodityExchanggeUseGoodsList() = api.getUserLastCommodityExchanggeUseGoodsList()
    /**
     * The code is sent as redemptionCode here, and as trackingNumber in the variant below.
     */
    suspend fun getUserLastCommodityExchanggeUseGoodsListByRedemptionCode(code: String) = api.getUserLastCommodityExchanggeUseGoodsListByRedemptionCode(mutableMapOf("redemptionCode" to code))

    suspend fun getUserLastCommodityExchanggeUseGoodsListByTrackingNumber(code: String) = api.getUserLastCommodityExchanggeUseGoodsListByTrackingNumber(mutableMapOf("trackingNumber" to code))

    /**
     * The code is sent as exchangeCode, the same key getExchangeOneDetail uses.
     */
    suspend fun useCommodityExchanggeCode(code:String) = api.useCommodityExchanggeCode(mutableMapOf("exchangeCode" to code))

    suspend fun getTrackingNumberList(request: Map<String, String>) = api.getTrackingNumberList(request)


    suspend fun getExchangeOneDetail(code: String) = api.getExchangeOneDetail(mapOf("exchangeCode" to code))
    suspend fun getTrackingNumberDetail(code: String) = api.getTrackingNumberDetail(mapOf("trackingNumber" to code))

    suspend fun getAllocateQuestionBankTypeList() = api.getAllocateQuestionBankTypeList()


    /**
     * 获取题库分类(逻辑,整个APP)
     */
    suspend fun getAllocateQuestionBankGroupTypeList() = api.getAllocateQuestionBankGroupTypeList()

    /**
     * 获取题库分类下面的数据(字节菜单)
     */
    suspend fun getChildrenQuestionBankGroupTypeList(id:String) = api.getChildrenQuestionBankGroupTypeList(mapOf("id" to id))
    /**
     * Sends the same id key as the group-type variant above, but to a different endpoint.
     */
    suspend fun getChildrenQuestionBankTypeList(id:String) = api.getChildrenQuestionBankTypeList(mapOf("id" to id))


    suspend fun getUserQuestionBankTypeList() = api.getUserQuestionBankTypeList()

    /**
     * The single argument is sent under questionBankGroupTypeId.
     */
    suspend fun createUserQuestionBankGroupType(questionBankType1:String) = api.createUserQuestionBankGroupType(mapOf("questionBankGroupTypeId" to questionBankType1))



    suspend fun deleteUserQuestionBankType(id: String) = api.deleteUserQuestionBankType(mapOf("id" to id))


    /**
     * The id is sent under groupTypeId rather than id.
     */
    suspend fun getQuestionBankGroupByGroupTypeId(id: String) = api.getQuestionBankGroupByGroupTypeId(mapOf("groupTypeId" to id))

    /**
     * Always asks for page 1 with a page size of 100, so no later page can be requested through
     * this function. The argument is sent as questionBankGroupId.
     */
    suspend fun getHomeList(type1:String) = api.getHomeList(mutableMapOf<String, String>().apply {
        put("pageNo","1")
        put("pageSize","100")
        put("questionBankGroupId",type1)
    })


    suspend fun getQuestionBankBannerList(questionBankGroupTypeId:String) = api.getQuestionBankBannerList(mapOf("questionBankGroupTypeId" to questionBankGroupTypeId))


    suspend fun getCourseBannerClasses(courseClassId:String) = api.getCourseBannerClasses(mapOf("courseClassId" to courseClassId))


    suspend fun getQuestionBankChapterTreeList(questionBankId:String) = api.getQuestionBankChapterTreeList(mutableMapOf<String, String>().apply {
        put("questionBankId",questionBankId)
    })

    /**
     * Sends only questionBankId, like the chapter tree call above, but to the info endpoint.
     */
    suspend fun getQuestionBankInfo(questionBankId:String) = api.getQuestionBankInfo(mutableMapOf<String, String>().apply {
        put("questionBankId",questionBankId)
    })
    /**
     * 获取题库章节下面的所有问题
     */
    suspend fun getInterviewQuestionBankChapterList(questionBankId:String,type: String) = api.getInterviewQuestionBankChapterList(mutableMapOf<String, String>().apply {
        put("questionBankId",questionBankId)
        put("type",type)
    })

    /**
     * Both ids are always sent, so a chapter lookup needs the bank id as well.
     */
    suspend fun getInterviewQuestionByChapterId(questionBankId:String,  questionBankChapterId: String) = api.getInterviewQuestionByChapterId(mutableMapOf<String, String>().apply {
        put("questionBankId",questionBankId)
        put("questionBankChapterId",questionBankChapterId)
    })

    /**
     * The question is identified only by questionId, with no bank or chapter id.
     */
    suspend fun getQuestionInfo(questionId:String) = api.getQuestionInfo(mutableMapOf<String, String>().apply {
        put("questionId",questionId)
    })

    //todo 这些接口不用了
    @Deprecated("接口不用了")
    suspend fun getSubjectiveQuestionBankChapterTreeList(questionBankId:String) = api.getSubjectiveQuestionBankChapterTreeList(mutableMapOf<String, String>().apply {
        put("questionBankId",questionBankId)
    })

    @Deprecated("接口不用了")
    suspend fun getObjectiveQuestionBankChapterTreeList(questionBankId:String) = api.getObjectiveQuestionBankChapterTreeList(mutableMapOf<String, String>().apply {
        put("questionBankId",questionBankId)
    })



    suspend fun getQuestionBankAnswerCount(questionBankId:String) = api.getQuestionBankAnswerCount(mutableMapOf<String, String>().apply {
        put("questionBankId",questionBankId)
    })

    /**
     * type is converted with toString, so 2 becomes "2". A null questionTypeId is sent as an empty
     * string, so all four keys are always present.
     */
    suspend fun getQuestionList(questionBankId:String,
                                questionBankChapterId: String,
                                type:Int,
                                questionTypeId:String?)  = api.getQuestionList(mutableMapOf<String, String>().apply {
        put("questionBankId",questionBankId)
        put("questionBankChapterId",questionBankChapterId)
        put("type",type.toString())
        put("questionTypeId",questionTypeId?:"")
    })

    //todo 点赞，收藏
    suspend fun saveUserQuestion(map: Map<String, String>) = api.saveUserQuestion(map)

    /**
     * 用户收藏问题批量删除
     */
    suspend fun deleteBatchUserQuestion(
        questionBankId: String,
        questionBankChapterId: String,
        questionType: String,
        questionId: String,
        isCombination: String = "0"
    ) = api.deleteBatchUserQuestion(mutableMapOf<String,String>().apply {
        // All five keys are always sent. isCombination is "0" unless the caller passes another
        // value.
        put("questionBankId",questionBankId)
        put("questionBankChapterId",questionBankChapterId)
        put("questionType",questionType)
        put("questionId",questionId)
        put("isCombination",isCombination)
    })

    //todo 错题一
    suspend fun getErrorQuestionBankChapterTreeList(questionBankId: String) = api.getErrorQuestionBankChapterTreeList(mutableMapOf("questionBankId" to questionBankId))

    suspend fun getUserErrorQuestionCount() = api.getUserErrorQuestionCount()

    /**
     * Only the group type id is sent. The trailing comma in the parameter list has no effect.
     */
    suspend fun getUserErrorQuestionBankList(
        questionBankGroupTypeId: String,
    ) = api.getUserErrorQuestionBankList(
        mutableMapOf(
            "questionBankGroupTypeId" to questionBankGroupTypeId
        )
    )

    suspend fun getTodayErrorQuestionBankChapterTreeList() = api.getTodayErrorQuestionBankChapterTreeList( )

    suspend fun getUserQuestionErrorList(map: Map<String,String>) = api.getUserQuestionErrorList(map)

    /**
     * Sends only questionBankId.
     */
    suspend fun getLastAnswerUserQuestion(questionBankId: String) = api.getLastAnswerUserQuestion(mapOf("questionBankId" to questionBankId))
    //todo 材料题批量删除
    suspend fun deleteQuestionErrorByIds(list: List<String>) = api.deleteQuestionErrorByIds(list)

    /**
     * Passes the request object as it is. batchDeleteUserQuestionStorage further down takes the
     * same request type but calls a different endpoint.
     */
    suspend fun deleteQuestionErrorByChapterIdAndQuestionType(
        request: DeleteQuestionErrorByChapterIdRequest
    ) = api.deleteQuestionErrorByChapterIdAndQuestionType(request)



    //todo 单个收藏，用这个
    suspend fun saveUserQuestionStorage(map: Map<String, String>) = api.saveUserQuestionStorage(map)
    //todo 单个删除，用这个
    suspend fun deleteUserQuestionStorage(map: Map<String, String>) = api.deleteUserQuestionStorage(map)
    //todo 批量删除，用这个
    suspend fun batchDeleteUserQuestionStorage(request: DeleteQuestionErrorByChapterIdRequest) = api.batchDeleteUserQuestionStorage(request)

    //todo 刷题二做题之后清空记号
    suspend fun resetUserAnswerQuestion(
        questionBankId: String,
    ) = api.resetUserAnswerQuestion(
        mutableMapOf(
            "questionBankId" to questionBankId,
        )
    )

    //todo 二的章节树结构
    suspend fun getInterviewStorageQuestionChapterTreeList(questionBankId:String) = api.getInterviewStorageQuestionChapterTreeList(mapOf("questionBankId" to questionBankId))



    //todo 23的章节树结构
    suspend fun getStorageQuestionBankChapterTreeList(questionBankId:String) = api.getStorageQuestionBankChapterTreeList(mapOf("questionBankId" to questionBankId))



    /**
     * This wrapper and the next three pass the caller's map unchanged and add no keys of their
     * own.
     */
    suspend fun getUserQuestionStorageList(map: Map<String, String>) = api.getUserQuestionStorageList(map)


    suspend fun getUserStorageQuestionBankList(map: Map<String, String>) = api.getUserStorageQuestionBankList(map)


    suspend fun getUserQuestionAnswerStatisticsList(map: Map<String, String>) = api.getUserQuestionAnswerStatisticsList(map)

    suspend fun getMyQuestionList(map: Map<String, String>) = api.getMyQuestionList(map)


    suspend fun getProvince() = api.getProvince()

    /**
     * The parent id is sent as id.
     */
    suspend fun getArea(id:String) = api.getArea(mapOf("id" to id))


    suspend fun createAddress(request: Map<String, String>) = api.createAddress(request)

    suspend fun updateAddress(request: Map<String, String>) = api.updateAddress(request)

    /**
     * The address to delete is chosen only by id, the same key getUserAddress uses.
     */
    suspend fun deleteAddress(id: String) = api.deleteAddress(mapOf("id" to id))

    suspend fun getUserAddressList() = api.getUserAddressList()

    suspend fun getUserAddress(id: String) = api.getUserAddress(mapOf("id" to id))


    //直播接口

    suspend fun getRealTimeOnlineNumber(liveRoomId: String) = api.getRealTimeOnlineNumber(mapOf("liveRoomId" to liveRoomId))
    /**
     * This check and the one below send only liveRoomId and differ only in the endpoint called.
     */
    suspend fun isLiveBannedUser(liveRoomId: String) = api.isLiveBannedUser(mapOf("liveRoomId" to liveRoomId))
    suspend fun isSilenceUser(liveRoomId: String) = api.isSilenceUser(mapOf("liveRoomId" to liveRoomId))


    /**
     * The date string is forwarded as given, with no formatting or validation here.
     */
    suspend fun getLiveCalendar (date:String) = api.getLiveCalendar(mapOf("date" to date))


    suspend fun getLiveStreamRoomUserList() = api.getLiveStreamRoomUserList()

    /**
     * Adds a fixed liveRoomType of "2" next to the room id, so callers cannot request another room
     * type through this function.
     */
    suspend fun getLiveStreamToken (liveRoomId:String) = api.getLiveStreamToken(mapOf("liveRoomId" to liveRoomId,"liveRoomType" to "2"))


    /**
     * The room id is sent under the key id, whereas the neighbouring live calls send liveRoomId.
     */
    suspend fun getLiveStramDetail (liveRoomId:String) = api.getLiveStramDetail(mapOf("id" to liveRoomId))

    /**
     * The room id is sent as liveId, together with the caller's type.
     */
    suspend fun createLiveViewingProgress (liveRoomId:String,type:String) = api.createLiveViewingProgress(mapOf("liveId" to liveRoomId,"type" to type))
    /**
     * Sends four keys: liveRoomId, chatId and count from the caller plus a fixed pollingType of
     * "1". count is a String, so a caller holding a number must convert it first.
     */
    suspend fun getAllLiveStreamChat (liveRoomId: String, chatId: String,count:String) = api.getAllLiveStreamChat(mapOf("liveRoomId" to liveRoomId,"chatId" to chatId, "count" to count,"pollingType" to "1"))


    /**
     * The template number is sent under the key id.
     */
    suspend fun downloadSignTemplate (templateNo: String) = api.downloadSignTemplate(mapOf("id" to templateNo))
    /**
     * The contract is looked up by the order's orderNo.
     */
    suspend fun getAiqianContractInfo (orderNo: String) = api.getAiqianContractInfo(mapOf("orderNo" to orderNo))

    //爱签

    suspend fun creatUserInfo(request: Map<String, String>) = api.creatUserInfo(request)

    /**
     * Sends an empty map. The function takes no arguments, so nothing can be added to it.
     */
    suspend fun getUserInfoSign() = api.getUserInfoSign(mutableMapOf())

    /**
     * Sends only courseId.
     */
    suspend fun creatAiQianSign( courseId: String ) = api.creatAiQianSign(mutableMapOf<String, String>().apply {
        put("courseId", courseId)
    })

    /**
     * Both the contract number and the course id are sent. The status lookup needs the contractNo,
     * not just the course.
     */
    suspend fun getAiQianSignStatus( contractNo: String,courseId:String ) = api.getAiQianSignStatus(mutableMapOf<String, String>().apply {
        put("contractNo", contractNo)
        put("courseId", courseId)
    })

}
