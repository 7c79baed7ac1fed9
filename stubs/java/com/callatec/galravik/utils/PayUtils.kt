/*
 * Stand-in for the app's payment helper (utils.PayUtils, missing), which hands an order to the
 * Alipay SDK or to the WeChat app: billing, so it answers unpaid. Neither payment client is here:
 * Alipay's answer comes back to the caller's callback as "6001" (not paid), WeChat's as the
 * broadcast Constents.WECHAT_PAY_ERROR that the app's WXPayEntryActivity sends for an unpaid
 * order. Only a test's own call to setPaid(true) makes the answers "paid" ("9000" and
 * Constents.WECHAT_PAY_SUCCESS).
 */
package com.callatec.galravik.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.callatec.galravik.bean.PayResult
import com.galravik.framework.manager.AppManager
import com.galravik.network.repository.WechatPayBean

object PayUtils {

    private var paid = false

    /** Tests only: whether the next answers say "paid". */
    @VisibleForTesting
    fun setPaid(paid: Boolean) {
        this.paid = paid
    }

    /** Alipay: the order string goes nowhere; the answer reaches [callback] on the main thread. */
    fun alipay(orderInfo: String, activity: Activity, callback: (PayResult) -> Unit) {
        val result = PayResult(
            mapOf(
                "resultStatus" to if (paid) "9000" else "6001",
                "result" to if (paid) orderInfo else "",
                "memo" to if (paid) "" else "未支付"
            )
        )
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    /** WeChat pay: the answer is the app's own pay-result broadcast. */
    fun wechatPay(bean: WechatPayBean?) {
        if (bean == null) return
        val context = AppManager.application
        val intent = Intent(if (paid) Constents.WECHAT_PAY_SUCCESS else Constents.WECHAT_PAY_ERROR)
        intent.setPackage(context.packageName)
        Handler(Looper.getMainLooper()).post { context.sendBroadcast(intent) }
    }
}
