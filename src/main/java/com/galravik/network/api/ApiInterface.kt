/*
 * Declares the Retrofit service contract the app uses to reach its backend for login, profile,
 * courses, question banks, wrong and stored questions, live streams, addresses, redemption codes,
 * contract signing and payment. Retrofit generates the implementation from these annotations. Each
 * suspend method builds one HTTP request from its verb, path and parameter annotations, sends it,
 * and resumes the calling coroutine with the reply decoded into BaseResponse with the declared
 * payload type. Arguments travel in one of three ways: a string map spread into the query string,
 * an object or map serialized as the request body by the configured converter, or a single
 * multipart file part. The methods share no state with one another.
 */
package com.galravik.network.api

import com.galravik.network.repository.AddressBean
import com.galravik.network.repository.AddressListBean
import com.galravik.network.repository.BaseContextBean
import com.galravik.network.repository.CollectionQuestionBankListBean
import com.galravik.network.repository.CouponInfo
import com.galravik.network.repository.CourseClass
import com.galravik.network.repository.CourseVideoProgress
import com.galravik.network.repository.CreateSignBean
import com.galravik.network.repository.DeleteQuestionErrorByChapterIdRequest
import com.galravik.network.repository.ExchangeBaseBean
import com.galravik.network.repository.ExchangeCodeLastListBean
import com.galravik.network.repository.ExchangeDetailBean
import com.galravik.network.repository.ExchangeOrderListBean
import com.galravik.network.repository.ExchangeRequest
import com.galravik.network.repository.HomeBannerListBean
import com.galravik.network.repository.HomeChapterListBean
import com.galravik.network.repository.HomeListBean
import com.galravik.network.repository.HomeTabListBean
import com.galravik.network.repository.InterviewChapterListBean
import com.galravik.network.repository.InterviewQuestionBankInfoBean
import com.galravik.network.repository.IntetviewQuestionBean
import com.galravik.network.repository.LastAnswerUserQuestionBean
import com.galravik.network.repository.LiveCalendarListBean
import com.galravik.network.repository.LiveMineLiveBean
import com.galravik.network.repository.LiveRoomBean
import com.galravik.network.repository.LiveRoomOnlineNumber
import com.galravik.network.repository.LiveStatusBean
import com.galravik.network.repository.LiveStreamCommentData
import com.galravik.network.repository.LocationListBean
import com.galravik.network.repository.MyChapterListBean
import com.galravik.network.repository.MyCourseClassItemBean
import com.galravik.network.repository.MyOrderBean
import com.galravik.network.repository.MyOrderCourse
import com.galravik.network.repository.OrderExchangeListBean
import com.galravik.network.repository.QuestionBankChapterDetailBean
import com.galravik.network.repository.QuestionBankClassificationOneBean
import com.galravik.network.repository.QuestionListBean
import com.galravik.network.repository.QuestionResultBean
import com.galravik.network.repository.RePayBean
import com.galravik.network.repository.SignTemplateFileBean
import com.galravik.network.repository.SignTemplateFileData
import com.galravik.network.repository.SignUserInfoBean
import com.galravik.network.repository.SplashBean
import com.galravik.network.repository.TrackingListBean
import com.galravik.network.repository.UserCourseAndCourseDto
import com.galravik.network.repository.VersionBean
import com.galravik.network.repository.VideoHistoryBean
import com.galravik.network.repository.WechatPayBean
import com.galravik.network.repository.WrongQuestionCountBean
import com.galravik.network.repository.WrongQuestionListBean
import com.galravik.network.repository.WuLiuOrderListBean
import com.galravik.network.repository.WuLiuOrderListBeanItem
import com.galravik.network.response.BaseResponse
import com.galravik.network.response.OneKeyLoginResult
import com.galravik.network.response.UserInfoResult

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * Obtained through Retrofit.create. Because every method is suspend, calls must run inside a
 * coroutine, and transport errors, non-2xx statuses and conversion failures are thrown at the call
 * site as exceptions instead of arriving inside BaseResponse. Map parameters are typed String to
 * String, so callers must turn numbers and flags into strings before building the map.
 */
interface ApiInterface {
    /**
     * With QueryMap, each entry becomes a URL query parameter, so a map of a to 1 and b to 2 is
     * sent as ?a=1&b=2. The payload type is Any, so only the envelope fields are typed.
     */
    @GET("/app/sms/code")
    suspend fun loginBySmsCode(@QueryMap request: Map<String, String>): BaseResponse<Any>

    /**
     * Shares its path, verb and result type with oneKeyLogin. The two requests differ only in
     * which entries the caller puts into the body map.
     */
    @POST("/app/auth/login")
    suspend fun oneSMSLogin(@Body request: Map<String, String>): BaseResponse<OneKeyLoginResult>

    /**
     * The Body map is serialized by the configured converter as one object whose keys are the map
     * keys.
     */
    @POST("/app/auth/login")
    suspend fun oneKeyLogin(@Body request: Map<String, String>): BaseResponse<OneKeyLoginResult>

    @POST("/app/auth/logout")
    suspend fun onLogout(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Returns the same OneKeyLoginResult type as the login calls, so a refreshed session and a
     * fresh login can be handled by the same code.
     */
    @POST("/app/api/member/auth/refresh-token")
    suspend fun onRefreshToken(@Body request: Map<String, String>): BaseResponse<OneKeyLoginResult>

    /**
     * Takes no arguments, so Retrofit sends a POST with an empty body. Nothing in the call itself
     * names the account.
     */
    @POST("/app/student/logout")
    suspend fun onDeleteAccount(): BaseResponse<Any>

    /**
     * A parameterless GET. Nothing in the call identifies which user's info is returned.
     */
    @GET("/app/student/info")
    suspend fun getUserInfo(): BaseResponse<UserInfoResult>

    /**
     * A MultipartBody.Part parameter carries its own headers, so the caller must build it with the
     * form field name and file name. Retrofit adds neither, and the Part annotation has no name
     * here for that reason.
     */
    @Multipart
    @POST("/app/student/updateAvatar")
    suspend fun uploadImg(@Part avatarfile: MultipartBody.Part): BaseResponse<VersionBean>

    /**
     * A POST whose arguments go into the URL query string through QueryMap, with an empty request
     * body, not into a form or JSON body.
     */
    @POST("/app/student/updateUserInfo")
    suspend fun changeUserInfo(@QueryMap request: Map<String, String>): BaseResponse<Any>

    /**
     * A parameterless GET. Its payload type VersionBean is also the declared result of uploadImg.
     */
    @GET("/app/version/android")
    suspend fun getAppVersion(): BaseResponse<VersionBean>

    /**
     * The returned HomeBannerListBean type is shared with getQuestionBankBannerList.
     */
    @GET("/app/course/banner/getCourseBannerClasses")
    suspend fun getCourseBannerClasses(@QueryMap request: Map<String, String>): BaseResponse<HomeBannerListBean>

    /**
     * Takes no parameters, so the same request is sent on every call.
     */
    @GET("/app/lgunch-img/get")
    suspend fun getSplashImage(): BaseResponse<SplashBean>

    /**
     * The CourseClass result type is shared with getCourseClassList.
     */
    @GET("/app/edu/productGroupType/getAppProductGroupTypeTreeList")
    suspend fun getAppProductGroupTypeTreeList(): BaseResponse<CourseClass>

    /**
     * Returns MyCourseClassItemBean, the same type as getProductGroupTypeCourseList and
     * getUserCourseList, so one list handler can serve all three.
     */
    @GET("/app/edu/product/getProductList")
    suspend fun getProductList(@QueryMap request: Map<String, String>): BaseResponse<MyCourseClassItemBean>

    /**
     * Differs from getProductList only in path. The query map and response type are the same.
     */
    @GET("/app/edu/product/getProductGroupTypeCourseList")
    suspend fun getProductGroupTypeCourseList(@QueryMap request: Map<String, String>): BaseResponse<MyCourseClassItemBean>

    @GET("/app/edu/question-bank-banner/getQuestionBankBannerList")
    suspend fun getQuestionBankBannerList(@QueryMap request: Map<String, String>): BaseResponse<HomeBannerListBean>

    @GET("/app/edu/question-bank-group/getQuestionBankGroupByGroupTypeId")
    suspend fun getQuestionBankGroupByGroupTypeId(@QueryMap request: Map<String, String>): BaseResponse<HomeTabListBean>

    /**
     * HomeChapterListBean is the shared result of several chapter-tree calls, including the error,
     * storage and deprecated objective and subjective variants.
     */
    @GET("/app/edu/question-bank-chapter/getQuestionBankChapterTreeList")
    suspend fun getQuestionBankChapterTreeList(@QueryMap request: Map<String, String>): BaseResponse<HomeChapterListBean>

    /**
     * Uses POST with a JSON body, unlike the GET chapter-tree calls above. It returns
     * InterviewChapterListBean, the same type as getInterviewQuestionByChapterId.
     */
    @POST("/app/edu/question-bank-chapter/getQuestionBankChapterList")
    suspend fun getInterviewQuestionBankChapterList(@Body request: Map<String, String>): BaseResponse<InterviewChapterListBean>

    /**
     * The path names a chapter tree list while the method name mentions a chapter id. Callers
     * choose the behaviour only through the map entries they send.
     */
    @POST("/app/edu/question-bank-chapter/getInterviewQuestionChapterTreeList")
    suspend fun getInterviewQuestionByChapterId(@Body request: Map<String, String>): BaseResponse<InterviewChapterListBean>

    /**
     * GET with query parameters. The reply is a BaseContextBean wrapper.
     */
    @GET("/app/edu/product/getProductH5ShareLink")
    suspend fun getProductH5ShareLink(@QueryMap request: Map<String, String>): BaseResponse<BaseContextBean>

    /**
     * Marked Deprecated, so any remaining call site gets a compiler warning carrying the
     * annotation message.
     */
    @Deprecated(message = "接口不用了")
    @GET("/app/edu/question-bank-chapter/getObjectiveQuestionBankChapterTreeList")
    suspend fun getObjectiveQuestionBankChapterTreeList(@QueryMap request: Map<String, String>): BaseResponse<HomeChapterListBean>

    /**
     * Also deprecated with the same message. Its request and response shape match the objective
     * variant above.
     */
    @Deprecated(message = "接口不用了")
    @GET("/app/edu/question-bank-chapter/getSubjectiveQuestionBankChapterTreeList")
    suspend fun getSubjectiveQuestionBankChapterTreeList(@QueryMap request: Map<String, String>): BaseResponse<HomeChapterListBean>

    /**
     * The path starts at /edu, not /app. With a leading slash it resolves from the host root of
     * the base URL.
     */
    @POST("/edu/userinfo/creatUserInfo")
    suspend fun creatUserInfo(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Returns QuestionListBean for the chapter or bank selected by the query entries.
     */
    @GET("/app/edu/question/getQuestionList")
    suspend fun getQuestionList(@QueryMap request: Map<String, String>): BaseResponse<QuestionListBean>

    /**
     * Fetches data with POST and a JSON body rather than GET. IntetviewQuestionBean is the payload
     * type.
     */
    @POST("/app/edu/question/getQuestionInfo")
    suspend fun getQuestionInfo(@Body request: Map<String, String>): BaseResponse<IntetviewQuestionBean>

    /**
     * Posts one answer record built by the caller as a string map. The payload is untyped.
     */
    @POST("/app/edu/user-question/saveUserQuestion")
    suspend fun saveUserQuestion(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Returns QuestionResultBean, the answer statistics list selected by the query entries.
     */
    @GET("/app/edu/user-question/getUserQuestionAnswerStatisticsList")
    suspend fun getUserQuestionAnswerStatisticsList(@QueryMap request: Map<String, String>): BaseResponse<QuestionResultBean>

    @GET("/app/edu/user-question-bank/getUserQuestionBankList")
    suspend fun getMyQuestionList(@QueryMap request: Map<String, String>): BaseResponse<MyChapterListBean>

    /**
     * Returns WuLiuOrderListBean. Each item has the WuLiuOrderListBeanItem type, which
     * getTrackingNumberDetail returns as a single object.
     */
    @GET("/app/edu/order/getTrackingNumberList")
    suspend fun getTrackingNumberList(@QueryMap request: Map<String, String>): BaseResponse<WuLiuOrderListBean>

    /**
     * GET list of the user's orders, filtered or paged by whatever entries the map holds.
     */
    @GET("/app/edu/order/getUserOrderList")
    suspend fun getUserOrderList(@QueryMap request: Map<String, String>): BaseResponse<MyOrderBean>

    /**
     * A POST with QueryMap: the identifier travels in the URL and the body stays empty. The same
     * pattern is used by cancelOrderDetail and getOrderDetail below.
     */
    @POST("/app/edu/order/getTrackingNumberDetail")
    suspend fun getTrackingNumberDetail(@QueryMap request: Map<String, String>): BaseResponse<WuLiuOrderListBeanItem>

    /**
     * The untyped payload means success or failure can be read only from the BaseResponse
     * envelope.
     */
    @POST("/app/edu/order/cancel")
    suspend fun cancelOrderDetail(@QueryMap request: Map<String, String>): BaseResponse<Any>

    /**
     * Returns a single MyOrderCourse rather than a list bean.
     */
    @POST("/app/edu/order/getOrderDetail")
    suspend fun getOrderDetail(@QueryMap request: Map<String, String>): BaseResponse<MyOrderCourse>

    /**
     * Returns UserCourseAndCourseDto, the same as getCourseDetail3.
     */
    @GET("/app/edu/course/getCourseDetail")
    suspend fun getCourseDetail(@QueryMap request: Map<String, String>): BaseResponse<UserCourseAndCourseDto>

    /**
     * The v3 path takes the same query map and returns the same type as getCourseDetail. Callers
     * pick the endpoint by calling one method or the other.
     */
    @GET("/app/edu/course/getCourseDetail/v3")
    suspend fun getCourseDetail3(@QueryMap request: Map<String, String>): BaseResponse<UserCourseAndCourseDto>

    /**
     * Returns CourseVideoProgress, read separately from the course detail calls.
     */
    @GET("/app/edu/course/getCourseProgress")
    suspend fun getCourseDetailVideoProgress(@QueryMap request: Map<String, String>): BaseResponse<CourseVideoProgress>

    /**
     * Shares the MyCourseClassItemBean result with the product list calls above.
     */
    @GET("/app/edu/course/getUserCourseList")
    suspend fun getUserCourseList(@QueryMap request: Map<String, String>): BaseResponse<MyCourseClassItemBean>

    /**
     * Batch delete whose ids must be packed into string map values, since the body is a String to
     * String map and not a list.
     */
    @POST("/app/edu/user-question/deleteBatchUserQuestion")
    suspend fun deleteBatchUserQuestion(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * POST body map. Any outcome is carried only by the envelope.
     */
    @POST("/app/edu/user-question/resetUserAnswerQuestion")
    suspend fun resetUserAnswerQuestion(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Returns LastAnswerUserQuestionBean for the bank or chapter named in the query.
     */
    @GET("/app/edu/user-question/getLastAnswerUserQuestion")
    suspend fun getLastAnswerUserQuestion(@QueryMap request: Map<String, String>): BaseResponse<LastAnswerUserQuestionBean>

    /**
     * Reads from the V2 history path. Writes go through updateUserVideo.
     */
    @GET("/app/edu/user-video/getUserVideoV2")
    suspend fun getUserHistoryVideo(@QueryMap request: Map<String, String>): BaseResponse<VideoHistoryBean>

    /**
     * Progress values must be converted to strings before they go into the body map.
     */
    @POST("/app/edu/user-video/updateUserVideo")
    suspend fun updateUserVideo(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Even though this is a read, the calendar range or filter is sent in a JSON body on a POST.
     */
    @POST("/app/edu/live-stream/getLiveCalendar")
    suspend fun getLiveCalendar(@Body request: Map<String, String>): BaseResponse<LiveCalendarListBean>

    /**
     * POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("/app/edu/live-stream/getLiveStreamRoomUserList")
    suspend fun getLiveStreamRoomUserList(): BaseResponse<LiveMineLiveBean>

    /**
     * Returns LiveStreamCommentData for the room or page named in the body map.
     */
    @POST("/app/edu/live-stream/getAllLiveStreamChat")
    suspend fun getAllLiveStreamChat(@Body request: Map<String, String>): BaseResponse<LiveStreamCommentData>

    /**
     * Returns LiveRoomOnlineNumber. Repeated calls send the same body unless the caller changes
     * the map.
     */
    @POST("/app/edu/live-stream/getRealTimeOnlineNumber")
    suspend fun getRealTimeOnlineNumber(@Body request: Map<String, String>): BaseResponse<LiveRoomOnlineNumber>

    /**
     * Creates a viewing-progress record. The payload is untyped.
     */
    @POST("/app/edu/live-viewing-progress/create")
    suspend fun createLiveViewingProgress(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Returns LiveRoomBean, the same type as getLiveStramDetail, though this call sends its map as
     * a body.
     */
    @POST("/app/edu/live-stream/getLiveStreamToken")
    suspend fun getLiveStreamToken(@Body request: Map<String, String>): BaseResponse<LiveRoomBean>

    /**
     * The same LiveRoomBean result, but the map goes into the URL query of a POST with an empty
     * body.
     */
    @POST("/app/edu/live-stream/getLiveStramDetail")
    suspend fun getLiveStramDetail(@QueryMap request: Map<String, String>): BaseResponse<LiveRoomBean>

    /**
     * Returns LiveStatusBean, the same type as isLiveBannedUser. The two endpoints are told apart
     * only by their paths.
     */
    @POST("/app/edu/live-stream/isSilenceUser")
    suspend fun isSilenceUser(@Body request: Map<String, String>): BaseResponse<LiveStatusBean>

    @POST("/app/edu/live-stream/isBannedUser")
    suspend fun isLiveBannedUser(@Body request: Map<String, String>): BaseResponse<LiveStatusBean>

    /**
     * Paged question bank list. Paging keys, if any, are supplied by the caller in the query map.
     */
    @GET("/app/edu/question-bank/page")
    suspend fun getHomeList(@QueryMap request: Map<String, String>): BaseResponse<HomeListBean>

    @GET("/app/edu/question-bank/getQuestionBankInfo")
    suspend fun getQuestionBankInfo(@QueryMap request: Map<String, String>): BaseResponse<InterviewQuestionBankInfoBean>

    /**
     * Returns QuestionBankChapterDetailBean, answer counts for the bank named in the query.
     */
    @GET("/app/edu/question-bank/getQuestionBankAnswerCount")
    suspend fun getQuestionBankAnswerCount(@QueryMap request: Map<String, String>): BaseResponse<QuestionBankChapterDetailBean>

    /**
     * Takes no parameters, unlike getErrorQuestionBankChapterTreeList just below, which is
     * filtered by the query map.
     */
    @GET("/app/edu/user-question-error/getTodayErrorQuestionBankChapterTreeList")
    suspend fun getTodayErrorQuestionBankChapterTreeList(): BaseResponse<HomeChapterListBean>

    @GET("/app/edu/user-question-error/getErrorQuestionBankChapterTreeList")
    suspend fun getErrorQuestionBankChapterTreeList(@QueryMap request: Map<String, String>): BaseResponse<HomeChapterListBean>

    @GET("/app/edu/user-question-storage/getStorageQuestionBankChapterTreeList")
    suspend fun getStorageQuestionBankChapterTreeList(@QueryMap request: Map<String, String>): BaseResponse<HomeChapterListBean>

    /**
     * Returns WrongQuestionListBean, the same type as getUserQuestionStorageList.
     */
    @GET("/app/edu/user-question-error/getUserQuestionErrorList")
    suspend fun getUserQuestionErrorList(@QueryMap request: Map<String, String>): BaseResponse<WrongQuestionListBean>

    /**
     * The body is a list, so the converter serializes it as an array: ids 7 and 9 are sent as
     * ["7","9"]. An empty list sends [].
     */
    @POST("/app/edu/user-question-error/deleteQuestionErrorByIds")
    suspend fun deleteQuestionErrorByIds(@Body request: List<String>): BaseResponse<Any>

    /**
     * Uses the typed DeleteQuestionErrorByChapterIdRequest body, also accepted by
     * batchDeleteUserQuestionStorage.
     */
    @POST("/app/edu/user-question-error/deleteQuestionErrorByChapterIdAndQuestionType")
    suspend fun deleteQuestionErrorByChapterIdAndQuestionType(@Body request: DeleteQuestionErrorByChapterIdRequest): BaseResponse<Any>

    /**
     * Parameterless count read that returns WrongQuestionCountBean.
     */
    @GET("/app/edu/user-question-error/getUserErrorQuestionCount")
    suspend fun getUserErrorQuestionCount(): BaseResponse<WrongQuestionCountBean>

    /**
     * Returns CollectionQuestionBankListBean, shared with getUserStorageQuestionBankList.
     */
    @GET("/app/edu/user-question-error/getUserErrorQuestionBankList")
    suspend fun getUserErrorQuestionBankList(@QueryMap request: Map<String, String>): BaseResponse<CollectionQuestionBankListBean>

    @GET("/app/edu/user-question-storage/getUserQuestionStorageList")
    suspend fun getUserQuestionStorageList(@QueryMap request: Map<String, String>): BaseResponse<WrongQuestionListBean>

    @GET("/app/edu/user-question-storage/getUserStorageQuestionBankList")
    suspend fun getUserStorageQuestionBankList(@QueryMap request: Map<String, String>): BaseResponse<CollectionQuestionBankListBean>

    /**
     * Shares its typed request body with the wrong-question delete by chapter and question type.
     */
    @POST("/app/edu/user-question-storage/batchDeleteUserQuestionStorage")
    suspend fun batchDeleteUserQuestionStorage(@Body request: DeleteQuestionErrorByChapterIdRequest): BaseResponse<Any>

    /**
     * Single-item delete through a string map, unlike the typed batch variant above.
     */
    @POST("/app/edu/user-question-storage/deleteUserQuestionStorage")
    suspend fun deleteUserQuestionStorage(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Saves a question to storage. The inverse is deleteUserQuestionStorage.
     */
    @POST("/app/edu/user-question-storage/saveUserQuestionStorage")
    suspend fun saveUserQuestionStorage(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * This and the next four reads all return QuestionBankClassificationOneBean, so the same
     * parser handles every level of the classification tree.
     */
    @GET("/app/edu/user-question-bank-type/getAllocateQuestionBankTypeList")
    suspend fun getAllocateQuestionBankTypeList(): BaseResponse<QuestionBankClassificationOneBean>

    @GET("/app/edu/user-question-bank-type/getAllocateQuestionBankGroupTypeList")
    suspend fun getAllocateQuestionBankGroupTypeList(): BaseResponse<QuestionBankClassificationOneBean>

    @GET("/app/edu/user-question-bank-type/getUserQuestionBankGroupTypeList")
    suspend fun getUserQuestionBankTypeList(): BaseResponse<QuestionBankClassificationOneBean>

    /**
     * Creates a group type from the body map. The payload is untyped.
     */
    @POST("/app/edu/user-question-bank-type/createUserQuestionBankGroupType")
    suspend fun createUserQuestionBankGroupType(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Child lookup: the parent is chosen by the query entries.
     */
    @GET("/app/edu/user-question-bank-type/getChildrenQuestionBankGroupTypeList")
    suspend fun getChildrenQuestionBankGroupTypeList(@QueryMap request: Map<String, String>): BaseResponse<QuestionBankClassificationOneBean>

    @GET("/app/edu/user-question-bank-type/getChildrenQuestionBankTypeList")
    suspend fun getChildrenQuestionBankTypeList(@QueryMap request: Map<String, String>): BaseResponse<QuestionBankClassificationOneBean>

    /**
     * DELETE with its identifiers in the query string. The payload is a Boolean.
     */
    @DELETE("/app/edu/user-question-bank-type/deleteUserQuestionBankGroupType")
    suspend fun deleteUserQuestionBankType(@QueryMap request: Map<String, String>): BaseResponse<Boolean>

    @GET("app/edu/user-address/get")
    suspend fun getUserAddress(@QueryMap request: Map<String, String>): BaseResponse<AddressBean>

    /**
     * Takes no parameters and returns AddressListBean.
     */
    @GET("app/edu/user-address/getUserAddressList")
    suspend fun getUserAddressList(): BaseResponse<AddressListBean>

    @POST("app/edu/user-address/create")
    suspend fun createAddress(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * DELETE with query parameters, sending no body.
     */
    @DELETE("app/edu/user-address/delete")
    suspend fun deleteAddress(@QueryMap request: Map<String, String>): BaseResponse<Any>

    /**
     * The only PUT in the interface. The full address is sent as a body map.
     */
    @PUT("app/edu/user-address/update")
    suspend fun updateAddress(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * POST with no arguments and an empty body.
     */
    @POST("app/edu/area/getProvince")
    suspend fun getProvince(): BaseResponse<LocationListBean>

    /**
     * Uses the same LocationListBean type as getProvince. The level or parent comes from the query
     * map.
     */
    @POST("app/edu/area/getArea")
    suspend fun getArea(@QueryMap request: Map<String, String>): BaseResponse<LocationListBean>

    /**
     * Multipart like uploadImg, but the payload is a plain String.
     */
    @Multipart
    @POST("/app/edu/user-question/uploadUserAnswerImage")
    suspend fun uploadUserAnswerImg(@Part file: MultipartBody.Part): BaseResponse<String>

    /**
     * Body map POST. The outcome is carried only by the envelope.
     */
    @POST("/app/edu/exchanggecode/useCommodityExchanggeCode")
    suspend fun useCommodityExchanggeCode(@Body request: Map<String, String>): BaseResponse<Any>

    /**
     * Typed ExchangeRequest body with a Boolean payload, the same shape as useCrawlingCode.
     */
    @POST("/app/edu/exchanggecode/useExchanggeCode")
    suspend fun getuseExchanggeCode(@Body request: ExchangeRequest): BaseResponse<Boolean>

    /**
     * The returned WechatPayBean holds whatever order data the server builds from the body map.
     */
    @POST("/pay/wechat/v2/order-create")
    suspend fun getWechatPay(@Body request: Map<String, String>): BaseResponse<WechatPayBean>

    /**
     * This path and the next two start at /edu/app, not /app, and each takes a body map.
     */
    @POST("/edu/app/aiqian/getContractInfo")
    suspend fun getAiqianContractInfo(@Body request: Map<String, String>): BaseResponse<SignTemplateFileData>

    /**
     * Returns CreateSignBean, the same type as creatAiQianSign.
     */
    @POST("/edu/app/aiqian/getSignStatus")
    suspend fun getAiQianSignStatus(@Body request: Map<String, String>): BaseResponse<CreateSignBean>

    @POST("/edu/app/aiqian/creatSign")
    suspend fun creatAiQianSign(@Body request: Map<String, String>): BaseResponse<CreateSignBean>

    /**
     * POST with QueryMap, so the arguments are in the URL.
     */
    @POST("/app/edu/exchanggecode/useExchanggeList")
    suspend fun getuseExchanggeList(@QueryMap request: Map<String, String>): BaseResponse<ExchangeBaseBean>

    /**
     * Parameterless. The ByRedemptionCode and ByTrackingNumber variants below return the same
     * ExchangeCodeLastListBean filtered by query.
     */
    @GET("/app/edu/exchanggecode/getUserLastCommodityExchanggeUseGoodsList")
    suspend fun getUserLastCommodityExchanggeUseGoodsList(): BaseResponse<ExchangeCodeLastListBean>

    @GET("/app/edu/exchanggecode/getUserLastCommodityExchanggeUseGoodsListByRedemptionCode")
    suspend fun getUserLastCommodityExchanggeUseGoodsListByRedemptionCode(@QueryMap request: Map<String, String>): BaseResponse<ExchangeCodeLastListBean>

    /**
     * This variant lives under crawling-order rather than exchanggecode but has the same result
     * type.
     */
    @GET("/app/edu/crawling-order/getUserLastCommodityExchanggeUseGoodsListByTrackingNumber")
    suspend fun getUserLastCommodityExchanggeUseGoodsListByTrackingNumber(@QueryMap request: Map<String, String>): BaseResponse<ExchangeCodeLastListBean>

    /**
     * Relative path, resolved under the base URL's path as described for the address calls.
     */
    @GET("app/edu/package-tracking/getPackageTracking")
    suspend fun getPackageTracking(@QueryMap request: Map<String, String>): BaseResponse<TrackingListBean>

    /**
     * Returns ExchangeOrderListBean. Single items come from getExchangeOneDetail.
     */
    @GET("/app/edu/order/getExchangeList")
    suspend fun getUserExchangeOrderList(@QueryMap request: Map<String, String>): BaseResponse<ExchangeOrderListBean>

    /**
     * A POST with QueryMap and an empty body.
     */
    @POST("/app/edu/order/getExchangeOneDetail")
    suspend fun getExchangeOneDetail(@QueryMap request: Map<String, String>): BaseResponse<ExchangeDetailBean>

    /**
     * Both lookup keys go in the query map.
     */
    @GET("/app/edu/couponGroup/getCouponInfoByProductIdAndInvitationCode")
    suspend fun getCouponInfoByProductIdAndInvitationCode(@QueryMap request: Map<String, String>): BaseResponse<CouponInfo>

    /**
     * Unlike the neighbouring crawling-order calls, this path starts at /app-api and resolves from
     * the host root.
     */
    @GET("/app-api/edu/crawling-order/getCrawlingOrder")
    suspend fun getCrawlingOrder(@QueryMap request: Map<String, String>): BaseResponse<OrderExchangeListBean>

    /**
     * Returns OrderExchangeListBean, the same type as getCrawlingOrder.
     */
    @GET("/app/edu/crawling-order/getProductCodeList")
    suspend fun getProductCodeList(@QueryMap request: Map<String, String>): BaseResponse<OrderExchangeListBean>

    @POST("/app/edu/crawling-order/useCrawlingCode")
    suspend fun useCrawlingCode(@Body request: ExchangeRequest): BaseResponse<Boolean>

    /**
     * Returns CourseClass, the same type as getAppProductGroupTypeTreeList.
     */
    @GET("/app/edu/course-class/getCourseClassList")
    suspend fun getCourseClassList(@QueryMap request: Map<String, String>): BaseResponse<CourseClass>

    /**
     * Returns SignTemplateFileBean, not the SignTemplateFileData returned by
     * getAiqianContractInfo.
     */
    @POST("/edu/signTemplate/downloadTemplate")
    suspend fun downloadSignTemplate(@Body request: Map<String, String>): BaseResponse<SignTemplateFileBean>

    /**
     * Same /edu/userinfo prefix as creatUserInfo. Returns SignUserInfoBean.
     */
    @POST("/edu/userinfo/getUserInfo")
    suspend fun getUserInfoSign(@Body request: Map<String, String>): BaseResponse<SignUserInfoBean>

    /**
     * POST body map. The payload is a plain String.
     */
    @POST("/edu/aliPay/v2/appPay")
    suspend fun getAliPay(@Body request: Map<String, String>): BaseResponse<String>

    /**
     * GET with query parameters. Returns a RePayBean rather than a String.
     */
    @GET("/edu/aliPay/rePay")
    suspend fun rePay(@QueryMap request: Map<String, String>): BaseResponse<RePayBean>

    /**
     * Unlike getAliPay this uses GET with query parameters, but it also returns a String payload.
     */
    @GET("/edu/aliPay/appQuestionBankPay")
    suspend fun getAliPayQuestion(@QueryMap request: Map<String, String>): BaseResponse<String>

    /**
     * POST body map. Returns the shared HomeChapterListBean used by the other chapter-tree calls.
     */
    @POST("/app/edu/user-question-storage/getInterviewStorageQuestionChapterTreeList")
    suspend fun getInterviewStorageQuestionChapterTreeList(@Body request: Map<String, String>): BaseResponse<HomeChapterListBean>
}
