package com.callatec.galravik

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.callatec.galravik.testing.viewTree
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapDialog
import com.callatec.galravik.ui.tapHome
import com.callatec.galravik.ui.tapRow
import com.callatec.galravik.ui.topic.SelectorTopicTwoActivity
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.saveScreen
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.main.home.HomeFragment
import com.callatec.galravik.ui.main.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The app's start: the launcher opens MainActivity, whose tabs the bottom bar and broadcasts turn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val api = ApiServerRule()

    private fun start(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    private inline fun <reified F : androidx.fragment.app.Fragment> MainActivity.tabText(id: Int): String {
        waitFor { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.first { it is F }.requireView().findViewById<TextView>(id).text.toString()
    }

    @Test
    fun aLoggedOutStartShowsTheHomeTabAskingForABank() {
        val main = start()
        assertEquals("请选择题库", main.tabText<HomeFragment>(R.id.tvTitleSelector))
        assertEquals("登录或注册", main.tabText<MineFragment>(R.id.tvNickName))
        assertTrue(main.mBinding.tabHome.isSelected)
        saveScreen(main, "start")
    }

    @Test
    fun aBankTypeChosenWithoutLoginFillsTheHomeTab() {
        val main = start()
        main.tapHome(R.id.clSelectorQuestionBank)
        val top = nextScreen(SelectorTopicTwoActivity::class.java)
        tapRow(top, 0)                                        // 公务员考试: it has sub-types
        val sub = nextScreen(SelectorTopicTwoActivity::class.java)
        tapRow(sub, 0)                                        // 行政职业能力测验
        sub.mBinding.tvAddTopic.performClick()
        main.awaitOnScreen("2023年国考行测真题")                 // under 历年真题, the first tab
        assertEquals("行政职业能力测验", main.tabText<HomeFragment>(R.id.tvTitleSelector))
        assertTrue(saveScreen(main, "home-banks").contains("2023年国考行测真题"))
        (main.onScreen("专项练习").first { it.id == R.id.tvTabText }.parent as View).performClick()
        main.awaitOnScreen("言语理解专项")
    }

    @Test
    fun aRestartLoggedInShowsTheBanksOfTheFirstTab() {
        loginTestUser()
        start().awaitOnScreen("2023年国考行测真题")
    }

    /** The views showing [text] that are on screen (shown, and within the window). */
    private fun MainActivity.onScreen(text: String): List<View> = ArrayList<View>().also {
        window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.filter { it.isShown && it.getGlobalVisibleRect(Rect()) }

    private fun MainActivity.awaitOnScreen(text: String) = waitFor { onScreen(text).isNotEmpty() }

    @Test
    fun theBottomBarAndTheBroadcastsSwitchTabs() {
        val main = start()
        main.mBinding.tabMine.performClick()
        assertEquals(3, main.mBinding.viewPager.currentItem)
        for ((action, tab) in listOf(MainActivity.ACTION_COURSE to 1, MainActivity.ACTION_HOME to 0, MainActivity.ACTION_MINE to 3)) {
            main.sendBroadcast(Intent(action))
            waitFor { main.mBinding.viewPager.currentItem == tab }
        }
        assertTrue(main.mBinding.tabMine.isSelected && !main.mBinding.tabHome.isSelected)
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedDownloadedAndInstalled() {
        val version = ApiServerRule.server.area("start").getAsJsonObject("appVersion")
        version.addProperty("versionNumber", "99.0.0")
        version.addProperty("updateFile", ApiServerRule.server.baseUrl() + "files/banner1.png")
        start()
        tapDialog(R.id.tv_dialog_message_confirm)
        var install: Intent? = null
        waitFor {
            install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: install
            install?.action == Intent.ACTION_VIEW
        }
        assertTrue(install!!.data.toString().endsWith("99.0.0.apk"))
    }
}
