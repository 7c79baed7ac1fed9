/*
 * Receives the Alipay result of a course purchase; success tips the user, broadcasts a
 * course-bought action and finishes the activity, anything else shows a retry tip.
 */
package com.callatec.galravik.ui.course

import android.content.Intent

import com.galravik.framework.toast.TipsToast
import com.callatec.galravik.bean.PayResult

/**
 * 购买课程-支付回调
 */
internal class PayOrderActivityPay1Callback(private val activity: PayOrderActivity) : (PayResult) -> Unit {
    override fun invoke(result: PayResult) {
        // Only "9000" counts as success; any other status, null included, takes the retry branch.
        if ("9000" == result.resultStatus) {
            TipsToast.showTips("支付成功")
            activity.sendBroadcast(Intent("com.callatec.galravik.buy.course"))
            activity.finish()
        } else {
            TipsToast.showTips("支付失败，请重试!")
        }
    }
}
