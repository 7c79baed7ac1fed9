/*
 * Hands the server's question-bank order string to PayUtils.alipay, with the unlock callback
 * attached.
 */
package com.callatec.galravik.ui.course

import com.galravik.framework.toast.TipsToast
import com.galravik.network.response.BaseResponse
import com.callatec.galravik.utils.PayUtils

/**
 * 解锁题库-支付
 */
internal fun PayOrderActivity.payAlipayResult2(data: BaseResponse<String>?) {
    dismissLoading()
    if (data?.data != null) {
        PayUtils.alipay("${data.data}", this, PayOrderActivityPay2Callback(this))
    } else {
        // The server message wins; the fixed tip covers a null response or a null msg.
        TipsToast.showTips(data?.msg ?: "支付信息错误，请重试!")
    }
}
