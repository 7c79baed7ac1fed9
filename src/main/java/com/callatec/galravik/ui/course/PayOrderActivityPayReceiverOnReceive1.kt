/*
 * Extension for PayOrderActivity that waits half a second, shows a tip and sends a purchase
 * broadcast chosen by type (0 for the course action, any other value for the chapter action), then
 * closes the activity.
 */
package com.callatec.galravik.ui.course

import android.content.Intent
import com.galravik.framework.toast.TipsToast
import kotlinx.coroutines.delay

internal suspend fun PayOrderActivity.handleWechatPaySuccess() {
    delay(500)
    if (this@handleWechatPaySuccess.type==0){
        TipsToast.showTips("支付成功")
        this@handleWechatPaySuccess.sendBroadcast(Intent("com.callatec.galravik.buy.course"))
        finish()
    }else{
        TipsToast.showSuccessTips("已解锁当前题库")
        this@handleWechatPaySuccess.sendBroadcast(Intent("com.callatec.galravik.buy.chapter"))
        finish()
    }

}
