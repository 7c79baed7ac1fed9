package com.callatec.galravik.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callatec.galravik.ui.main.WebViewActivity
import com.galravik.common.model.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home banner: a tap follows the banner's jump type. */
@RunWith(RobolectricTestRunner::class)
class HomeBannerViewTest {

    private fun tapFirstPage(banner: Banner): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = HomeBannerView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        view.setData(listOf(banner))
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 400)
        val pages = (view.getChildAt(0) as ViewPager2).getChildAt(0) as RecyclerView
        pages.getChildAt(0).performClick()
        return activity
    }

    @Test
    fun urlBannersOpenTheirPageExchangeBannersTheirScreenOthersNothing() {
        val web = shadowOf(tapFirstPage(Banner(url = "http://127.0.0.1/p.html", title = "活动", jumpType = "url"))).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("http://127.0.0.1/p.html", web.getStringExtra("url"))

        val exchange = shadowOf(tapFirstPage(Banner(jumpType = "exchange", cls = AppCompatActivity::class.java))).nextStartedActivity
        assertEquals(AppCompatActivity::class.java.name, exchange.component?.className)

        assertNull(shadowOf(tapFirstPage(Banner(url = "http://127.0.0.1/p.html", jumpType = "none"))).nextStartedActivity)
    }
}
