package com.callatec.galravik.ui.user.viewmodel

import androidx.lifecycle.MutableLiveData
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

    fun sendSmsCode(phone: String) {

    }

}
