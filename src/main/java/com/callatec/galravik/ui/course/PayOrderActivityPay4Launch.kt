/*
 * Closes the loading dialog, then starts WeChat payment for a question-bank unlock or shows an
 * error tip.
 */
package com.callatec.galravik.ui.course

import com.galravik.framework.toast.TipsToast
import com.galravik.network.repository.WechatPayBean
import com.galravik.network.response.BaseResponse
import com.callatec.galravik.utils.PayUtils

/**
 * 解锁题库-支付
 */
internal fun PayOrderActivity.handleWechatPayResponse(data: BaseResponse<WechatPayBean>?) {
    dismissLoading()
    if (data?.data != null) {
        PayUtils.wechatPay(data.data!!)
    } else {
        // A null response or a null msg falls back to the fixed tip.
        TipsToast.showTips(data?.msg ?: "支付信息错误，请重试!")
    }
}
