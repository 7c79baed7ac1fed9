package com.callatec.galravik.ui.user

import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapMine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Customer service, from the mine tab (no login needed). */
@RunWith(RobolectricTestRunner::class)
class KeFuTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun aLongPressSavesTheQrCodeAndLooksForWeChat() {
        launchMain().tapMine(R.id.ivKeFu)
        val kefu = nextScreen(KeFuActivity::class.java)
        kefu.mBinding.ivQrCode.performLongClick()
        // no media store runs under Robolectric, so the save fails and the user is told to screenshot
        assertTrue(ShadowToast.showedToast("图片保存失败，请截图后打开微信扫码添加客服。"))
        assertEquals("请先安装微信", lastToast())
    }
}
