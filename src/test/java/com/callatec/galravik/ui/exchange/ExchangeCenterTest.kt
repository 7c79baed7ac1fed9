package com.callatec.galravik.ui.exchange

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.order.MyOrderActivity
import com.callatec.galravik.ui.order.findText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The exchange center: picking the goods a code gives, and the exchange order it makes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ExchangeCenterTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun codeNeedsAsManyGoodsAsItGivesThenTheExchangeIsListed() {
        loginTestUser()
        // as the code page opens it for a code that gives 2 of 3 goods
        val request = ExchangeCenterActivity.getIntent(RuntimeEnvironment.getApplication(), "DH2024PICK", 0)
        val center = Robolectric.buildActivity(ExchangeCenterActivity::class.java, request).setup().get()
        val rows = center.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.childCount == 3 }
        waitFor { center.window.decorView.findText("兑换类型：3选2") != null }

        rows.getChildAt(0).performClick()
        center.findViewById<View>(R.id.btnExchange).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请选择2个兑换项" }
        assertTrue(ApiServerRule.server.find("orders", "exchangeCodes", "code", "DH2024PICK").get("usedBy").isJsonNull)

        rows.getChildAt(1).performClick()
        center.findViewById<View>(R.id.btnExchange).performClick()
        waitFor { center.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(center).resultCode)

        // my orders' exchange list shows the new exchange
        val orders = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        orders.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        waitFor { orders.window.decorView.findText("DH2024PICK") != null }
        assertTrue(orders.window.decorView.findText("结构化面试冲刺") != null)
    }
}
