package com.callatec.galravik.wxapi

import android.app.Application
import com.callatec.galravik.ui.answerFromWeChat
import com.callatec.galravik.utils.Constents
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** WeChat's pay answer, sent the way WeChat sends it, reaches the app's pay screens as a broadcast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXPayEntryActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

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
