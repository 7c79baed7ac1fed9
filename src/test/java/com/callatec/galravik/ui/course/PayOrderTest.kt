package com.callatec.galravik.ui.course

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.nextScreen
import com.alipay.sdk.app.PayTask
import com.callatec.galravik.ui.answerFromWeChat
import com.callatec.galravik.ui.exercises.openBank
import com.callatec.galravik.ui.exercises.started
import com.callatec.galravik.view.PDFView
import com.galravik.framework.manager.AppManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.api.routes.CourseRoutes

@RunWith(RobolectricTestRunner::class)
class PayOrderTest {
    @get:Rule val api = ApiServerRule()

    @After
    fun unpaid() = PayTask.setPaid(false)

    /** From the course tab: the course's detail page, then "buy". */
    private fun orderOf(title: String) {
        loginTestUser()
        openDetail(title).findViewById<View>(R.id.tvBuy).performClick()
    }

    /** The invitation code is checked when the keyboard closes, as the screen does. */
    private fun PayOrderActivity.enterCode(code: String) {
        findViewById<EditText>(R.id.etYaoqingCode).setText(code)
        PayOrderActivity::class.java.getDeclaredMethod("checkInvitationCode").apply { isAccessible = true }.invoke(this)
    }

    private var seeded = 0

    @Before
    fun countSeedOrders() { seeded = ApiServerRule.server.list("orders", "orders").size() }

    /** The orders this test placed (after the seed's). */
    private fun placed() = ApiServerRule.server.list("orders", "orders").drop(seeded).map { it.asJsonObject }

    /**
     * A wrong code is refused and cleared; a good one lowers the price; Alipay leaves the order
     * unpaid, and its answer "paid" (set by this test) ends the order screen with the purchase.
     */
    @Test
    fun invitationCodeLowersThePriceAndAlipayPaysOnlyWhenItAnswersPaid() {
        orderOf("行测系统精讲班")
        val order = nextScreen(PayOrderActivity::class.java)
        order.enterCode("WRONG1")
        settle { lastToast() == "邀请码无效" }
        assertEquals("", order.findViewById<EditText>(R.id.etYaoqingCode).text.toString())

        order.enterCode("YQ2024")
        waitFor { order.findViewById<TextView>(R.id.tvAllPrice).text == "149.00" }
        order.findViewById<View>(R.id.llAliPay).performClick()
        order.findViewById<View>(R.id.btnPay).performClick()

        settle { lastToast() == "支付失败，请重试!" }
        val placed = placed().single()
        assertEquals("149.00", placed["disbursements"].asString)
        assertEquals("0", placed["payStatus"].asString)
        assertFalse(order.isFinishing)

        PayTask.setPaid(true)
        order.findViewById<View>(R.id.btnPay).performClick()
        settle { order.isFinishing }
        assertTrue(shadowOf(order.application).broadcastIntents.any { it.action == "com.callatec.galravik.buy.course" })
    }

    /** The WeChat app's answer "paid" ends the order screen and tells the app the course is bought. */
    @Test
    fun wechatPaidAnswerClosesTheOrderAndBroadcastsThePurchase() {
        orderOf("行测系统精讲班")
        val order = nextScreen(PayOrderActivity::class.java)
        order.findViewById<View>(R.id.btnPay).performClick()
        waitFor { placed().isNotEmpty() }
        answerFromWeChat(BaseResp.ErrCode.ERR_OK)

        settle { order.isFinishing }
        assertEquals("1", placed().single()["payType"].asString)
        assertTrue(shadowOf(order.application).broadcastIntents.any { it.action == "com.callatec.galravik.buy.course" })
    }

    /**
     * A course that needs a contract: the agreement template, the tick before going on, the
     * contract party's details (a missing name is refused), the e-sign page, then payment.
     */
    @Test
    fun contractCourseIsSignedBeforeItIsPaid() {
        orderOf("结构化面试冲刺")
        val sign = nextScreen(CourseSignAgreementActivity::class.java)
        waitFor { findAll(sign.findViewById(R.id.pdfViewGroup)).any { it is PDFView } }
        find<PDFView>(sign.findViewById(R.id.pdfViewGroup)).awaitPages(File(AppManager.downloadDir, "signTemplate.pdf").path)
        sign.findViewById<View>(R.id.tv_confirm).performClick()
        sign.findViewById<View>(R.id.tvNext).performClick()
        assertNull(shadowOf(sign).nextStartedActivity)
        sign.findViewById<View>(R.id.llCheck).performClick()
        sign.findViewById<View>(R.id.tvNext).performClick()

        val order = nextScreen(PayOrderActivity::class.java)
        waitFor { order.findViewById<View>(R.id.tvInfoNotFilled).visibility == View.VISIBLE }
        order.findViewById<View>(R.id.llInfoPersonal).performClick()
        val info = nextScreen(ArgeementPersonalInfoActivity::class.java)
        info.findViewById<View>(R.id.tvSave).performClick()
        assertEquals("请填写姓名", lastToast())
        info.findViewById<EditText>(R.id.etName).setText("王小明")
        info.findViewById<TextView>(R.id.tvSex).text = "男"
        info.findViewById<EditText>(R.id.etPhone).setText("13800000000")
        info.findViewById<EditText>(R.id.etIdCard).setText("110101199001011234")
        info.findViewById<TextView>(R.id.tvNation).text = "汉族"
        info.findViewById<View>(R.id.tvSave).performClick()
        waitFor { info.isFinishing }
        waitFor { order.findViewById<View>(R.id.tvInfoFilled).visibility == View.VISIBLE }

        order.findViewById<View>(R.id.btnSign).performClick()
        var page: Intent? = null
        waitFor { shadowOf(order).nextStartedActivity?.also { page = it } != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        URL(page!!.data.toString()).readText()            // the user signs on the e-sign page
        order.findViewById<View>(R.id.btnPay).performClick()

        waitFor { placed().isNotEmpty() }       // WeChat isn't here to answer: the order stays unpaid
        assertTrue(placed().single()["contractNo"].asString.startsWith("HT"))
    }

    /**
     * The pay request fails (the server answers an error page), by Alipay and by WeChat, for a
     * course and for a question bank: the loading dialog closes, the user is told, and nothing
     * counts as paid.
     */
    @Test
    fun aFailedPayRequestClosesTheLoadingAndTellsTheUser() {
        ApiServerRule.server.post("/edu/aliPay/v2/appPay") { throw IllegalStateException("server down") }
        ApiServerRule.server.post("/pay/wechat/v2/order-create") { throw IllegalStateException("server down") }
        try {
            for (row in listOf(R.id.llAliPay, R.id.llWechatPay)) {
                orderOf("行测系统精讲班")
                payFails(nextScreen(PayOrderActivity::class.java), row)
                val chapters = openBank(1)                      // 2022年国考行测真题, not bought
                chapters.mBinding.llBuy.performClick()
                payFails(started<PayOrderActivity>(chapters), row)
                assertTrue(shadowOf(chapters.application).broadcastIntents.none { it.action?.startsWith("com.callatec.galravik.buy.") == true })
            }
        } finally {
            CourseRoutes().register(ApiServerRule.server)       // the routes back for the next tests
        }
    }

    private fun payFails(order: PayOrderActivity, row: Int) {
        ShadowToast.reset()
        order.findViewById<View>(row).performClick()
        order.findViewById<View>(R.id.btnPay).performClick()
        val loading = ShadowDialog.getLatestDialog()
        settle { lastToast() == "支付信息错误，请重试!" }
        assertFalse(loading.isShowing)
        assertFalse(order.isFinishing)
    }
}
