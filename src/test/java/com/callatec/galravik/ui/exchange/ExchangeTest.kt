package com.callatec.galravik.ui.exchange

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.exercises.ChapterActivity
import com.callatec.galravik.ui.exercises.MyChapterActivity
import com.callatec.galravik.ui.interview.InterviewChapterActivity
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.nextIntent
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.order.MyOrderActivity
import com.callatec.galravik.ui.order.findText
import com.callatec.galravik.ui.tapMine
import com.callatec.galravik.ui.video.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Exchanging a code or an express tracking number for goods (from the mine tab): picking them, the goods it gives, the order it makes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ExchangeTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun login() {
        loginTestUser()
    }

    /** The exchange screen as the mine tab opens it, on page [tab] (0 tracking number, 1 code). */
    private fun exchange(tab: Int, main: MainActivity = launchMain()): ExchangeActivity {
        main.tapMine(R.id.llExchange)
        val activity = nextScreen(ExchangeActivity::class.java)
        activity.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(tab).performClick()
        return activity
    }

    /** The shown input of the page that asks for [hint]. */
    private fun input(activity: Activity, hint: String): EditText {
        var input: EditText? = null
        waitFor {
            input = activity.findViewById<View>(R.id.view_pager).inputs().firstOrNull { it.isShown && it.hint == hint }
            input != null
        }
        return input!!
    }

    /** Types [code] into the page that asks for [hint], and presses "exchange". */
    private fun enter(activity: Activity, hint: String, code: String) {
        val input = input(activity, hint)
        input.setText(code)
        (input.parent as View).findViewById<View>(R.id.tvExchange).performClick()
    }

    private fun View.inputs(): List<EditText> = when (this) {
        is EditText -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).inputs() }
        else -> emptyList()
    }

    /** The shown dialog's content that holds [text]. */
    private fun dialogShowing(text: String): View {
        var found: View? = null
        waitFor {
            found = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
                .firstOrNull { it.findText(text) != null }
            found != null
        }
        return found!!
    }

    /** Taps the button of the result row that shows goods [name]. */
    private fun View.tapGoods(name: String) {
        var row = findText(name)!!
        while (row.findViewById<View>(R.id.btnNext) == null) row = row.parent as View
        row.findViewById<View>(R.id.btnNext).performClick()
    }

    @Test
    fun exchangedCodeShowsTheCourseItGaveWhichOpens() {
        val activity = exchange(1)   // the code page
        val input = input(activity, "请输入兑换码")
        assertFalse((input.parent as View).findViewById<View>(R.id.tvExchange).isEnabled)   // nothing typed yet
        enter(activity, "请输入兑换码", "DH2023OLD")   // used before
        waitFor { lastToast() == "兑换码已被使用" }

        enter(activity, "请输入兑换码", "DH2024ALL")   // one course, given whole
        dialogShowing("申论写作入门").tapGoods("申论写作入门")
        val video = nextScreen(VideoActivity::class.java)
        assertEquals("k2", video.intent.getStringExtra("id"))
        waitFor { video.window.decorView.findText("申论写作入门") != null }
        assertEquals("1001", ApiServerRule.server.find("orders", "exchangeCodes", "code", "DH2024ALL").get("usedBy").asString)
    }

    @Test
    fun codeNeedsAsManyGoodsAsItGivesThenTheExchangeIsListed() {
        val activity = exchange(1)   // the code page
        enter(activity, "请输入兑换码", "DH2024PICK")   // gives 2 of 3 goods
        val request = nextIntent(ExchangeCenterActivity::class.java)
        val center = Robolectric.buildActivity(ExchangeCenterActivity::class.java, request).setup().get()
        val rows = center.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.childCount == 3 }
        waitFor { center.window.decorView.findText("兑换类型：3选2") != null }

        rows.getChildAt(0).performClick()
        center.findViewById<View>(R.id.btnExchange).performClick()
        waitFor { lastToast() == "请选择2个兑换项" }
        assertTrue(ApiServerRule.server.find("orders", "exchangeCodes", "code", "DH2024PICK").get("usedBy").isJsonNull)

        rows.getChildAt(2).performClick()
        center.findViewById<View>(R.id.btnExchange).performClick()
        waitFor { center.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(center).resultCode)

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        dialogShowing("行测系统精讲班").tapGoods("2023年国考行测真题")   // a bank: its chapters
        val chapters = nextScreen(ChapterActivity::class.java)
        assertEquals("b1", chapters.intent.getStringExtra("questionBankId"))
        waitFor { chapters.window.decorView.findText("言语理解与表达") != null }

        // my orders' exchange list shows the new exchange
        activity.findViewById<View>(R.id.ll_right_layer).performClick()
        val orders = nextScreen(MyOrderActivity::class.java)
        orders.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        waitFor { orders.window.decorView.findText("DH2024PICK") != null }
        assertTrue(orders.window.decorView.findText("2023年国考行测真题") != null)
    }

    @Test
    fun anExchangedBankIsTheUsersAndNeedsNoBuying() {
        val main = launchMain()
        enter(exchange(1, main), "请输入兑换码", "DH2024BANK")   // gives 2022年国考行测真题, not bought
        dialogShowing("2022年国考行测真题")
        main.tapMine(R.id.llMineQuestionBank)   // 我的题库 lists it and opens its chapters
        val mine = nextScreen(MyChapterActivity::class.java)
        waitFor { mine.window.decorView.findText("2022年国考行测真题") != null }
        mine.window.decorView.tapGoods("2022年国考行测真题")
        val chapters = nextScreen(ChapterActivity::class.java)
        waitFor { chapters.mBinding.tvPrice.text.toString() == "¥19.90" }
        assertEquals(View.GONE, chapters.mBinding.llBottomBuy.visibility)
    }

    @Test
    fun trackingNumberGoodsArePickedInTheExchangeCenter() {
        val activity = exchange(0)   // the tracking-number page
        enter(activity, "请输入快递单号", "YT9876543210")
        val request = nextIntent(ExchangeCenterActivity::class.java)
        val center = Robolectric.buildActivity(ExchangeCenterActivity::class.java, request).setup().get()
        waitFor { center.findViewById<RecyclerView>(R.id.recyclerView).childCount == 3 }
        center.findViewById<View>(R.id.llAllSelector).performClick()
        center.findViewById<View>(R.id.btnExchange).performClick()
        waitFor { center.isFinishing }

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        dialogShowing("申论写作入门").tapGoods("结构化面试100题")   // an interview bank: its interview chapters
        val interview = nextScreen(InterviewChapterActivity::class.java)
        assertEquals("b5", interview.intent.getStringExtra("questionBankId"))
        waitFor { interview.window.decorView.findText("综合分析") != null }   // its first chapter's sections
    }
}
