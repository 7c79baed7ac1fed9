package com.galravik.network.callback

import com.galravik.framework.toast.TipsToast

/**
 * Errors of a launchFlow request: onLoginFail for ERROR.UNLOGIN, onError for the rest. Both show
 * the message unless overridden.
 */
interface IApiErrorCallback {
    fun onError(code: Int?, error: String?) {
        TipsToast.showTips(error)
    }

    fun onLoginFail(code: Int?, error: String?) {
        TipsToast.showTips(error)
    }
}
