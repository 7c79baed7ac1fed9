/*
 * Runs two network requests, sending an SMS code and logging in with mobile and code, through the
 * base class's launchUI and requestResponse. Each method raises the shared isShowLoading flag and
 * lowers it on success or error. It then pushes the result into a field it also returns, or pushes
 * null after showing the error as a tip. Repeat calls reuse that field.
 */
package com.callatec.galravik.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.response.OneKeyLoginResult
import com.galravik.network.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {

    /**
     * The error handler writes null here, so observers see null after a failed send.
     */
    val sendCodeLiveData = MutableLiveData<Any?>()

    fun sendSmsCode(mobile: String): LiveData<Any?> {
        launchUI(toast = false,
            error = {
                _,msg  -> TipsToast.showTips(msg)
                isShowLoading.value = false
                sendCodeLiveData.value = null
            }
        ){
            isShowLoading.value = true
            val result = requestResponse {
                ApiManager.sendSmsCode(mobile)
            }
            isShowLoading.value = false
            sendCodeLiveData.value = result
        }
        return sendCodeLiveData
    }

    val phoneLoginLiveData = MutableLiveData<OneKeyLoginResult?>()

    fun phoneLogin(mobile: String, smsCode: String): LiveData<OneKeyLoginResult?> {
        launchUI(toast = false,
            error = {
                    _,msg  -> TipsToast.showTips(msg)
                isShowLoading.value = false
                phoneLoginLiveData.value = null
            }
        ){
            isShowLoading.value = true
            val result = requestResponse {
                ApiManager.smsLogin(mobile, smsCode)
            }
            isShowLoading.value = false
            phoneLoginLiveData.value = result
        }
        return phoneLoginLiveData
    }
}
