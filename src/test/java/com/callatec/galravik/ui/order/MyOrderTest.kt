package com.callatec.galravik.ui.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.search.OrderSearchActivity
import com.callatec.galravik.ui.tapMine
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** My orders: the three lists, a purchase's detail (logistics, pay countdown, paying, cancelling), an exchange's detail, search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MyOrderTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun login() {
        loginTestUser()
    }

    /** My orders, from the mine tab. */
    private fun orders(): MyOrderActivity {
        launchMain().tapMine(R.id.llOrder)
        return nextScreen(MyOrderActivity::class.java)
    }

    @Test
    fun shippedOrderLeadsToItsDetailAndLogistics() {
        val list = orders()
        // a paid course with a contract opens the contract's page
        click(waitForView(list, "查看协议"))
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val contract = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, contract.action)
        assertTrue(contract.dataString!!.endsWith("contractNo=HT20240302002"))

        click(card(waitForView(list, "已发货")).findViewById(R.id.tvOrderDetail))
        val detail = started<OrderDetail2Activity>()
        waitFor { text(detail, R.id.tvStatusTop) == "已发货" }
        assertEquals("北京市朝阳区建国路88号", text(detail, R.id.tv_address))

        click(detail.findViewById(R.id.tvLookWuliu))
        val logistics = started<LogisticsInfoActivity>()
        waitFor { text(logistics, R.id.tvWuliu) == "顺丰速运  SF1234567890" }
        waitForView(logistics, "快件正在派送中，派件员：李师傅")   // newest first
    }

    @Test
    fun unpaidOrderCountsDownPaysUnpaidAndCancels() {
        val placed = LocalDateTime.now().minusMinutes(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        ApiServerRule.server.find("orders", "orders", "orderNo", "DD20240303003").addProperty("placeOrderTime", placed)
        val list = orders()
        click(card(waitForView(list, "待支付")).findViewById(R.id.tvOrderDetail))
        val detail = started<OrderDetail2Activity>()
        waitFor { text(detail, R.id.tvStatusTop) == "待支付" && text(detail, R.id.tvTime).isNotEmpty() }
        assertTrue(text(detail, R.id.tvTime), Regex("2[89]:\\d\\d").matches(text(detail, R.id.tvTime)))

        click(detail.findViewById(R.id.btnPay))   // billing answers unpaid
        waitFor { ShadowToast.getTextOfLatestToast() == "支付失败，请重试!" }

        click(detail.findViewById(R.id.tvCancelOrder))
        click(ShadowDialog.getLatestDialog().window!!.decorView.findText("确定取消")!!)
        waitFor { text(detail, R.id.tvStatusTop) == "交易关闭" }
        assertEquals("4", ApiServerRule.server.find("orders", "orders", "orderNo", "DD20240303003").get("payStatus").asString)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "com.callatec.galravik.cancel.order" })
    }

    @Test
    fun exchangeOrderDetailShowsItsCodeAndGoods() {
        val list = orders()
        click(list.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1))
        click(row(waitForView(list, "DH2023OLD")))
        val detail = started<OrderDetailActivity>()
        waitFor { text(detail, R.id.tvExchangeCode) == "DH2023OLD" }
        waitForView(detail, "结构化面试冲刺")
    }

    /** OrderDetailActivity opened with a purchase's JSON (as its start / getIntent take it; no list opens a purchase here) pays that order. */
    @Test
    fun orderDetailOpenedWithAnOrderPaysThatOrder() {
        val placed = LocalDateTime.now().minusMinutes(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        val order = ApiServerRule.server.find("orders", "orders", "orderNo", "DD20240303003").apply { addProperty("placeOrderTime", placed) }
        val intent = OrderDetailActivity.getIntent(RuntimeEnvironment.getApplication(), json = order.toString())
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        click(detail.findViewById(R.id.btnPay))   // billing answers unpaid
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付失败，请重试!", ShadowToast.getTextOfLatestToast())
    }

    /** The order search, from my orders. */
    private fun search(): OrderSearchActivity {
        val list = orders()
        click(list.findViewById<View>(R.id.titleBar).findViewById(R.id.ll_right_layer))
        return started()
    }

    private fun OrderSearchActivity.find(term: String, count: String) {
        findViewById<TextView>(R.id.etSearch).text = term
        click(findViewById(R.id.tvSearch))
        waitFor { text(this, R.id.tvAllCount) == count }
    }

    @Test
    fun searchFindsPurchasesByNameAndKeepsTheTerm() {
        val search = search()
        search.find("面试", "1")
        waitForView(search, "结构化面试冲刺")
        assertTrue(search.findViewById<View>(R.id.historyRecyclerView).findText("面试") != null)

        click(waitForView(search, "查看协议"))   // the found order's contract page
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString!!.endsWith("contractNo=HT20240302002"))
    }

    @Test
    fun searchWithNoHitsAfterSeveralShowsTheEmptyList() {
        val search = search()
        search.find("行测", "2")
        Thread.sleep(1000)   // past the search button's debounce
        search.find("申论", "0")
        waitForView(search, "暂无订单")
    }

    /** A term searched on a second visit joins the terms stored before. */
    @Test
    fun searchOpenedAgainKeepsTheEarlierTerms() {
        search().find("面试", "1")
        val again = search()
        again.find("行测", "2")
        val history = again.findViewById<View>(R.id.historyRecyclerView)
        assertTrue(history.findText("行测") != null && history.findText("面试") != null)
    }

    // ---- helpers ----

    private inline fun <reified T : Activity> started(): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun click(view: View) {
        assertTrue(view.isShown)
        view.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun waitForView(activity: Activity, text: String): View {
        var found: View? = null
        waitFor { found = activity.window.decorView.findText(text); found != null }
        return found!!
    }

    /** The list row that holds [view]. */
    private fun row(view: View): View {
        var v = view
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }

    /** The order card (a row of the list) that holds [view]. */
    private fun card(view: View): View {
        var v = view
        while (v.findViewById<View>(R.id.tvOrderDetail) == null) v = v.parent as View
        return v
    }
}

/** The first shown TextView under this view whose text is [text]. */
fun View.findText(text: String): View? {
    if (!isShown) return null
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}
