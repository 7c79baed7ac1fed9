/*
 * Backs an account settings screen by fetching the user's info, editing fields, uploading an
 * image, logging out and deleting the account. Each method starts a launchUI block that awaits one
 * ApiManager call through requestResponse and posts the outcome to its own MutableLiveData. Every
 * onError handler posts null instead, so observers treat null as failure. All methods except
 * getUserInfo set the shared isShowLoading flag around the request and clear it again in onError.
 */
package com.callatec.galravik.ui.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.VersionBean
import com.galravik.network.response.UserInfoResult
import com.galravik.network.viewmodel.BaseViewModel

class AccountSettingViewModel : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<UserInfoResult?>()  //获取账号信息用
    val changeUserInfoLiveData = MutableLiveData<Map<String,String>?>()  //修改账号信息用
    val uploadImageLiveData = MutableLiveData<VersionBean?>()  //上传图片用
    val logoutLiveData = MutableLiveData<Any?>()  //退出登录用
    val unregisterLiveData = MutableLiveData<Any?>()  //注销账号用


    fun getUserInfo(): MutableLiveData<UserInfoResult?> {
        launchUI(
            onError = { _, msg ->
                TipsToast.showTips(msg)
                userInfoLiveData.value = null
            }
        )
        {
            val result = requestResponse { ApiManager.getUserInfo() }
            userInfoLiveData.value = result
        }
        // Returns the same field on every call, so an observer attached once receives the results
        // of all later calls.
        return userInfoLiveData
    }

    fun changeUserInfo(map: Map<String,String>): MutableLiveData<Map<String,String>?> {
        launchUI(
            onError = { _, msg ->
                TipsToast.showTips(msg)
                isShowLoading().value = false
                changeUserInfoLiveData.value = null
            }
        )
        {

            // The flag is cleared on both paths: after the request here, or in onError if it
            // throws.
            isShowLoading().value = true
            val data = requestResponse { ApiManager.changeUserInfo(map) }
            isShowLoading().value = false
            if (data!=null){
                // Posts the submitted map rather than the server's reply, so a call with a single
                // changed field delivers exactly that field to observers.
                changeUserInfoLiveData.value = map
            }else{
                changeUserInfoLiveData.value = null
            }

        }
        return changeUserInfoLiveData
    }

    fun uploadImg(file:String): MutableLiveData<VersionBean?> {
        launchUI(
            onError = { _, msg ->
                isShowLoading().value = false
                uploadImageLiveData.value = null
            }
        )
        {

            isShowLoading().value = true
            val imgUrl = requestResponse { ApiManager.uploadImg(file) }
            isShowLoading().value = false

            uploadImageLiveData.value = imgUrl
        }

        // The uploaded image's data arrives later through this LiveData, not in the return value.
        return uploadImageLiveData
    }

    fun logout() {
        launchUI(
            onError = { _, msg ->
                isShowLoading().value = false
                logoutLiveData.value = null
            }
        )
        {
            isShowLoading().value = true
            val data = requestResponse { ApiManager.onLogout() }
            isShowLoading().value = false
            // logout and unregister return nothing; callers must observe these fields.
            logoutLiveData.value = data
            TipsToast.showTips("退出登录成功")
        }
    }

    fun unregister() {
        launchUI(
            onError = { _, msg ->
                TipsToast.showTips(msg)
                isShowLoading().value = false
                unregisterLiveData.value = null
            }
        )
        {
            isShowLoading().value = true
            val data = requestResponse { ApiManager.onDeleteAccount() }
            isShowLoading().value = false
            unregisterLiveData.value = data
        }
    }

}
