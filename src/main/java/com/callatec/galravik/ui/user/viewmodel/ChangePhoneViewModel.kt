package com.callatec.galravik.ui.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.viewmodel.BaseViewModel

class ChangePhoneViewModel : BaseViewModel() {

    val changePhoneLiveData = MutableLiveData<Any>()
    val sendSmsCodeLiveData = MutableLiveData<Any>()

    /**
     * Observers of changePhoneLiveData receive the phone string itself as the value. It is typed
     * Any, so they must cast it.
     */
    fun changePhone(phone: String, code: String) {
        changePhoneLiveData.value = phone
    }

    /** Asks the server to send a code to the new number; sendSmsCodeLiveData is set once it is sent. */
    fun sendSmsCode(phone: String) {
        launchUI(toast = false, error = { _, msg -> TipsToast.showTips(msg) }) {
            sendSmsCodeLiveData.value = requestResponse { ApiManager.sendSmsCode(phone) }
        }
    }

}
