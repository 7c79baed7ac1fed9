/*
 * Handles the app's login-timeout broadcast. While a user is logged in, it clears the stored user
 * info and token and opens one-key login, adding an expiry toast for code 40003. A broadcast that
 * arrives within three seconds of the previous one is skipped.
 */
package com.callatec.galravik.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.UserManager
import com.callatec.galravik.ui.login.OneKeyLoginUtils

class LoginTimeOutBroadcastReceiver : BroadcastReceiver() {

    var lastTime = 0L //3秒内多次返回未登录，只跳转一次

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        val action = intent.action
        if (action != "com.callatec.galravik.login.timeout") {
            return
        }
        // A missing code reads as 0 and takes the branch without a toast.
        val code = intent.getIntExtra("code", 0)
        if (code == 40003) {
            if (UserManager.isLogin()) {
                val consumeTime = System.currentTimeMillis()
                if (consumeTime - lastTime > 3000) {
                    TipsToast.showTips("登录过期，请重新登录")
                    UserManager.clearUserInfo()
                    UserManager.clearToken()
                    if (context != null)
                        OneKeyLoginUtils.startOnKeyLogin(context)
                }
                // lastTime is updated even when a broadcast is skipped. After one at 10000 ms is
                // handled, broadcasts at 12000 and 14000 ms are both skipped, because each gap is
                // only 2000 ms.
                lastTime = consumeTime
            }
        } else {
            if (UserManager.isLogin()) {
                val consumeTime = System.currentTimeMillis()
                if (consumeTime - lastTime > 3000) {
                    UserManager.clearUserInfo()
                    UserManager.clearToken()
                    if (context != null)
                        OneKeyLoginUtils.startOnKeyLogin(context)
                }
                lastTime = consumeTime
            }
        }
    }
}
