package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Marks the request as goodsType "2" by writing into the caller's map, so the caller sees that
 * entry after this returns.
 */
internal suspend fun PayOrderActivity.payWechatQuestionBank(map: MutableMap<String, String>) {
    map["goodsType"] = "2"
    try {
        val response =
            ApiManager.getWechatPay(map)

        // The response is handled on the main thread because handling it may touch views; a
        // failed call closes the loading dialog and asks the user to try again.
        CoroutineScope(Dispatchers.Main).launch {
            handleWechatPayResponse(response)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        CoroutineScope(Dispatchers.Main).launch {
            handleWechatPayResponse(null)
        }
    }
}
