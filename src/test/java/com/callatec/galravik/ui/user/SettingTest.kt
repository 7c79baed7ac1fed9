package com.callatec.galravik.ui.user

import android.app.Activity
import android.widget.TextView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.viewTree
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.login.LoginActivity
import com.callatec.galravik.ui.main.WebViewActivity
import com.callatec.galravik.ui.main.mine.MineFragment
import com.callatec.galravik.ui.nextIntent
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapDialog
import com.callatec.galravik.ui.tapHome
import com.callatec.galravik.ui.tapMine
import com.callatec.galravik.ui.tapRow
import com.callatec.galravik.utils.Constents
import com.galravik.network.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen, from the home tab's settings icon. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @get:Rule
    val api = ApiServerRule()

    private fun openSettings(): SettingActivity {
        launchMain().tapHome(R.id.ivSetting)
        return nextScreen(SettingActivity::class.java)
    }

    @Test
    fun guestsReachTheInfoPagesAndAreAskedToLoginForTheAccountRows() {
        val setting = openSettings()
        tapRow(setting, 3)
        nextScreen(QualificationCertificateActivity::class.java)
        tapRow(setting, 4)
        val page = nextScreen(WebViewActivity::class.java)
        assertEquals(Constents.userAgreement, shadowOf(page.mBinding.webView).lastLoadedUrl)
        assertEquals("用户协议", page.mBinding.titleBar.findViewById<TextView>(com.galravik.common.R.id.tv_middle).text)
        tapRow(setting, 6)                                    // the server has this version
        waitFor { lastToast() == "当前已是最新版本" }
        tapRow(setting, 0)                                    // addresses need a login
        nextScreen(LoginActivity::class.java)
    }

    @Test
    fun logoutEndsTheSessionAndOpensLogin() {
        loginTestUser()
        val setting = openSettings()
        setting.mBinding.btnLogout.performClick()
        tapDialog(com.galravik.common.R.id.tv_confirm)
        waitFor { !UserManager.isLogin() }
        nextScreen(LoginActivity::class.java)
    }

    @Test
    fun logoutClearsTheMineTabsLiveLessons() {
        loginTestUser()
        val main = launchMain()
        main.tapMine(R.id.ivSetting)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        waitFor { viewTree(mine.requireView()).contains("近一周有3节直播课") }
        nextScreen(SettingActivity::class.java).mBinding.btnLogout.performClick()
        tapDialog(com.galravik.common.R.id.tv_confirm)
        waitFor { !UserManager.isLogin() }
        waitFor { mine.liveList.isEmpty() && !viewTree(mine.requireView()).contains("近一周有3节直播课") }
    }

    @Test
    fun unregisterNeedsTheAgreementThenRemovesTheAccount() {
        loginTestUser()
        val setting = openSettings()
        tapRow(setting, 2)
        val request = nextIntent(UnregisterActivity::class.java)
        val unregister = Robolectric.buildActivity(UnregisterActivity::class.java, request).setup().get()
        assertFalse(unregister.mBinding.btnLogin.isEnabled)
        unregister.mBinding.llAgreement.performClick()
        unregister.mBinding.btnLogin.performClick()
        tapDialog(com.galravik.common.R.id.tv_confirm)
        waitFor { unregister.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(unregister).resultCode)
        assertNull(ApiServerRule.server.find("account", "users", "phone", ApiServerRule.TEST_PHONE))

        shadowOf(setting).receiveResult(request, Activity.RESULT_OK, null)
        assertFalse(UserManager.isLogin())
        nextScreen(LoginActivity::class.java)
    }
}
