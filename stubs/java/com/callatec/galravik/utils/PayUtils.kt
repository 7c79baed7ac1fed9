// Billing stand-in (written by the orders part while the course part's utils.PayUtils is not in
// main): the Alipay and WeChat Pay SDK calls the app makes through PayUtils. No payment service can
// be had here, so every payment answers unpaid: Alipay's callback gets resultStatus "6001" (not
// paid), and WeChat Pay answers with the app's own "not paid" broadcast, WECHAT_PAY_ERROR.
package com.callatec.galravik.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.callatec.galravik.bean.PayResult
import com.galravik.framework.manager.AppManager
import com.galravik.network.repository.WechatPayBean

object PayUtils {

    /** Pays the signed Alipay order [orderInfo]; [callback] gets the result on the main thread. */
    fun alipay(orderInfo: String, activity: Activity, callback: (PayResult) -> Unit) {
        val result = PayResult(mapOf("resultStatus" to "6001", "result" to "", "memo" to "未支付"))
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    /** Starts a WeChat payment for [bean]; the result arrives as a broadcast, as from WXPayEntryActivity. */
    fun wechatPay(bean: WechatPayBean?) {
        val app = AppManager.applicationOrNull ?: return
        app.sendBroadcast(Intent(Constents.WECHAT_PAY_ERROR).setPackage(app.packageName))
    }
}
