/*
 * Receives the Alipay result of a question-bank unlock; success shows a success tip, broadcasts a
 * chapter-bought action and finishes the activity, anything else shows a retry tip.
 */
package com.callatec.galravik.ui.course

import android.content.Intent

import com.galravik.framework.toast.TipsToast
import com.callatec.galravik.bean.PayResult

/**
 * 解锁题库-支付回调
 */
internal class PayOrderActivityPay2Callback(private val activity: PayOrderActivity) : (PayResult) -> Unit {
    override fun invoke(result: PayResult) {
        // Only "9000" counts as success; any other status, null included, takes the retry branch.
        if ("9000" == result.resultStatus) {
            TipsToast.showSuccessTips("已解锁当前题库")
            activity.sendBroadcast(Intent("com.callatec.galravik.buy.chapter"))
            activity.finish()
        } else {
            TipsToast.showTips("支付失败，请重试!")
        }
    }
}
