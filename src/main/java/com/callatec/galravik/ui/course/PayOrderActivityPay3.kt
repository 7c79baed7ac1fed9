package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 购买课程-微信支付
 */
internal suspend fun PayOrderActivity.payWechatCourse(map: MutableMap<String, String>) {
    // The value "1" is the same goods type as the Alipay course purchase.
    map["goodsType"] = "1"
    try {
        val dialog = ApiManager.getWechatPay(map)
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            payWechatResult3(dialog)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // With no response, the result handler closes the loading dialog and shows its retry tip.
        CoroutineScope(Dispatchers.Main).launch {
            payWechatResult3(null)
        }
    }
}
