package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 解锁题库-支付宝支付
 */
internal suspend fun PayOrderActivity.payAliQuestionBank(map: MutableMap<String, String>) {
    map["goodsType"] = "2"
    try {
        val dialog = ApiManager.getAliPay(map)
        // The request runs on the caller's context; only the result handling is moved to the main
        // thread, in a scope not tied to the activity.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            payAlipayResult2(dialog)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // With no response, the result handler closes the loading dialog and shows its retry tip.
        CoroutineScope(Dispatchers.Main).launch {
            payAlipayResult2(null)
        }
    }
}
