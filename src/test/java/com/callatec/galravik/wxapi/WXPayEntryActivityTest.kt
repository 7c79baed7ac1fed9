package com.callatec.galravik.wxapi

import android.app.Application
import android.os.Bundle
import com.callatec.galravik.utils.Constents
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** WeChat's pay answer, sent the way WeChat sends it, reaches the app's pay screens as a broadcast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXPayEntryActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun answerFromWeChat(errCode: Int): WXPayEntryActivity {
        // WeChat marks its answers with this token, beside the response itself.
        val bundle = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        PayResp().apply { this.errCode = errCode; prepayId = "wx-prepay-1" }.toBundle(bundle)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun payResultIsBroadcastAsSuccessOrError() {
        val paid = answerFromWeChat(BaseResp.ErrCode.ERR_OK)
        val cancelled = answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL)

        assertEquals(
            listOf(Constents.WECHAT_PAY_SUCCESS, Constents.WECHAT_PAY_ERROR),
            shadowOf(app).broadcastIntents.map { it.action }
        )
        assertTrue(paid.isFinishing && cancelled.isFinishing)
    }
}
