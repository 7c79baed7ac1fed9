package com.callatec.galravik.ui.course

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.main.WebViewActivity
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.video.VideoFileActivity
import com.callatec.galravik.view.ShareDialog
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CourseDetailTest {
    @get:Rule val api = ApiServerRule()

    /** Info, catalog, handouts and teachers of a paid course; "buy" opens its order: its validity and purchase agreement. */
    @Test
    fun detailShowsItsTabsAndBuyingOpensTheOrder() {
        loginTestUser()
        val detail = openDetail("行测系统精讲班")
        waitFor { texts(detail.window.decorView).containsAll(listOf("简介", "课程表", "课程附件", "授课老师", "199.00", "第一章 言语理解", "已学0/2节")) }
        detail.findViewById<View>(R.id.tvBuy).performClick()
        val order = nextScreen(PayOrderActivity::class.java)
        assertEquals("k1", order.intent.getStringExtra("id"))
        assertEquals("有效期:12个月", order.findViewById<TextView>(R.id.tvTime).text.toString())
        order.findViewById<View>(R.id.tvXieyi).performClick()
        val page = nextScreen(WebViewActivity::class.java)
        assertTrue(URL(shadowOf(page.mBinding.webView).lastLoadedUrl).readText().contains("购课协议"))
    }

    /** The share sheet copies the course's share link from the server. */
    @Test
    fun shareSheetCopiesTheCoursesLink() {
        val detail = openDetail("行测系统精讲班")
        detail.findViewById<View>(R.id.ivShare).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val share = find<ShareDialog>(sheet.window!!.decorView)
        waitFor { !share.linkUrl.isNullOrEmpty() }
        sheet.findViewById<View>(R.id.ivCopyLink).performClick()

        val clip = (detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals(ApiServerRule.server.baseUrl() + "files/share.html?productId=k1&goodsType=1", clip?.getItemAt(0)?.text)
    }

    /** The course's files before buying: their list opens, and a file asks to be bought first. */
    @Test
    fun courseFilesAskToBeBoughtFirst() {
        val detail = openDetail("行测系统精讲班")
        detail.findViewById<ViewPager2>(R.id.viewpager).currentItem = 2
        listShowing(detail.window.decorView, "课程讲义").row("课程讲义").performClick()
        val files = nextScreen(VideoFileActivity::class.java)
        files.findViewById<RecyclerView>(R.id.recyclerView).row("课程资料.pdf").findViewById<View>(R.id.main).performClick()
        assertEquals("购买后查看", lastToast())
    }
}
