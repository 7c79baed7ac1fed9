package com.callatec.galravik.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.callatec.galravik.SAXApplication
import com.callatec.galravik.bean.PayResult
import com.galravik.network.repository.WechatPayBean
import com.tencent.mm.opensdk.modelpay.PayReq

object PayUtils {

    /**
     * 支付宝支付：payV2 blocks until the user leaves Alipay's cashier, so it runs off the main
     * thread; the answer reaches [callback] on the main thread.
     */
    fun alipay(orderInfo: String, activity: Activity, callback: (PayResult) -> Unit) {
        Thread {
            val result = PayResult(PayTask(activity).payV2(orderInfo, true))
            Handler(Looper.getMainLooper()).post { callback(result) }
        }.start()
    }

    /**
     * 微信支付：the order's parameters go to the WeChat app; its answer arrives in
     * WXPayEntryActivity.onResp, which broadcasts it to the pay screens.
     */
    fun wechatPay(bean: WechatPayBean?) {
        if (bean == null) return
        val req = PayReq().apply {
            appId = bean.appid
            partnerId = bean.partnerId
            prepayId = bean.prepayId
            nonceStr = bean.noncestr
            timeStamp = bean.timestamp
            packageValue = bean.packageValue
            sign = bean.sign
        }
        SAXApplication.instance?.wxApi?.sendReq(req)
    }
}
