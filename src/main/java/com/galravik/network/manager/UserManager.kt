/*
 * Keeps the signed-in user's session in the default MMKV store: access token, client id, refresh
 * token, phone number, profile and the chosen question-bank type, each under its own string key.
 * Login data enters through saveLoginInfo, profile changes through saveUserInfo, and logout clears
 * them all. Profile writes and clears are also posted to a LiveData, but only while it has
 * observers. Nothing is cached in memory, so every getter reads the store again.
 */
package com.galravik.network.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galravik.framework.ext.gson
import com.galravik.framework.ext.toJson
import com.galravik.network.repository.QuestionBankClassificationItem
import com.galravik.network.response.OneKeyLoginResult
import com.galravik.network.response.UserInfoResult
import com.tencent.mmkv.MMKV

object UserManager {
    private var mmkv: MMKV = MMKV.defaultMMKV()

    private val userLiveData = MutableLiveData<UserInfoResult>()

    /**
     * 检查是否已登录
     */
    fun isLogin():Boolean{
        // Because clearToken stores "", this returns false after logout even though the key still
        // exists.
        return !getToken().isNullOrEmpty()
    }

    /**
     * 获取token
     */
    fun getToken(): String? {
        return mmkv.decodeString("user_access_token","")
    }

    /**
     * 保存token
     */
    fun saveToken(token: String?) {
        mmkv.encode("user_access_token",token)
    }

    /**
     * 获取客户端id
     */
    fun getClientId(): String? {
        return mmkv.decodeString("user_client_id","")
    }

    /**
     * 保存客户端id
     */
    fun saveClientId(clientId: String?) {
        mmkv.encode("user_client_id",clientId)
    }


    /**
     * 获取刷新token
     */
    fun getRefreshToken(): String? {
        return mmkv.decodeString("user_refresh_token","")
    }

    /**
     * 保存刷新token
     */
    fun saveRefreshToken(token:String?){
        mmkv.encode("user_refresh_token",token)
    }

    fun saveLoginInfo(info: OneKeyLoginResult?){
        // A null info passes null into all three saves; the stored question type is kept unless
        // the login result carries one.
        saveToken(info?.access_token)
        saveClientId(info?.client_id)
        saveRefreshToken(info?.refreshToken)
        // 容错处理
        info?.allocateQuestionBankGroupTypeRespVO?.let {
            // The group type name is wrapped in a one-element list, with "" when it is null.
            saveQuestionType(
                QuestionBankClassificationItem(
                    it.createTime,
                    it.id,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    it.questionBankGroupTypeId,
                    null,
                    mutableListOf(it.questionBankGroupTypeName ?: ""),
                    it.sort,
                    it.updateTime,
                    null,
                    it.hasChildren
                )
            )
        }

    }

    /**
     * 清除token
     */
    fun clearToken() {
        // Writing "" rather than removing the keys still makes isLogin false, because the getters
        // return empty strings.
        saveToken("")
        saveClientId("")
        saveRefreshToken("")
    }


    /**
     * 保存用户信息
     */
    fun saveUserInfo(user: UserInfoResult?) {
        mmkv.encode("user_info_data",user)
        // Updates made while nothing observes are not posted, so a later observer may get an older
        // value; getUserInfo always reflects the stored profile.
        if (userLiveData.hasObservers()) {
            userLiveData.postValue(user)
        }
    }

    fun saveUserPhone(phone:String?) {
        mmkv.encode("user_phone_number",phone)
    }

    fun saveUserPhoto(path:String?) {
        // When no profile is stored, null is handed to saveUserInfo unchanged; a null path becomes
        // "".
        var user = getUserInfo()
        if (user != null) {
            user.avatar = path ?: ""
        }
        saveUserInfo(user)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfoResult? {
        return mmkv.decodeParcelable("user_info_data",UserInfoResult::class.java)
    }

    fun getUserPhone(): String? {
        return mmkv.decodeString("user_phone_number","")
    }
    /**
     * 清除用户信息
     */
    fun clearUserInfo() {
        // This removes the key that getUserInfo reads as a Parcelable, so it reads back as null.
        mmkv.removeValueForKey("user_info_data")
        saveUserPhone("")
        if (userLiveData.hasObservers()) {
            userLiveData.postValue(null)
        }
    }

    /**
     * 监听登录用户信息变化
     */
    fun getUserLiveData(): LiveData<UserInfoResult> {
        return userLiveData
    }

    fun saveQuestionType(questionBank: QuestionBankClassificationItem) {
        // Stored as a JSON string so that questionType can parse it back.
        mmkv.encode("homeListType",questionBank.toJson())
    }

    fun clearQuestionType() {
        mmkv.encode("homeListType","")
    }

    /**
     * 获取题库类型
     */
    val questionType: QuestionBankClassificationItem? get() {
        // A missing key and a cleared "" value both end in the null branch.
        val type = mmkv.decodeString("homeListType","") ?: ""
        return if (type.isNotEmpty()) {
            // The TypeToken subclass supplies the target type for Gson parsing.
            gson(true).fromJson<QuestionBankClassificationItem>(
                type,
                QuestionBankClassificationItemTypeToken().type
            )
        } else {
            null
        }
    }

    fun logout(){
        // Afterwards isLogin is false, questionType is null, and observers get null.
        clearQuestionType()
        clearToken()
        clearUserInfo()
    }

}
