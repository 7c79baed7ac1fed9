package com.galravik.network.viewmodel

import android.app.Application
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galravik.common.R
import com.galravik.framework.manager.ActivityManager
import com.galravik.framework.manager.AppManager
import com.galravik.network.error.ApiException
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.galravik.network.error.ERROR
import com.galravik.network.manager.ApiManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How BaseViewModel routes a request's failures to the caller's error block. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {
    @get:Rule
    val api = ApiServerRule()

    private val vm = object : BaseViewModel() {}

    @Test
    fun loginCheckFailsAtOnceWhileLoggedOutUnlessTurnedOff() {
        var code: Int? = null
        var ran = false
        vm.launchUI(errorBlock = { c, _ -> code = c }) { ran = true }
        assertEquals(ERROR.UNLOGIN.code, code)
        assertFalse(ran)

        // the check turned off, under the name the login screen gives it: the request is made
        var sent: Any? = null
        vm.launchUI(toast = false, error = { _, msg -> sent = msg }) {
            sent = vm.requestResponse { ApiManager.sendSmsCode(ApiServerRule.TEST_PHONE) } ?: "sent"
        }
        waitFor { sent != null }
        assertEquals(true, sent)
    }

    @Test
    fun serverAndTimeoutErrorsReachTheErrorBlock() = runBlocking {
        val errors = mutableListOf<Pair<Int, String?>>()
        vm.safeApiCall({ c, m -> errors += c to m }) {
            vm.requestResponse { ApiManager.smsLogin(ApiServerRule.TEST_PHONE, "000000") }
        }
        vm.safeApiCall({ c, m -> errors += c to m }) { withTimeout(1) { delay(1000) } }
        assertEquals(listOf(500 to "验证码错误", ERROR.TIMEOUT_ERROR.code to "连接超时，请稍后重试！"), errors)
    }

    @Test
    fun authFailuresWhileLoggedInBroadcastLoginTimeoutOnceIn3s() = runBlocking {
        onTop()
        val codes = mutableListOf<Int>()
        vm.safeApiCall({ c, _ -> codes += c }) { throw ApiException(700, "") }   // logged out: no broadcast
        loginTestUser()
        ApiServerRule.server.reset()                                            // the server forgets the session
        vm.safeApiCall({ c, _ -> codes += c }) { vm.requestResponse { ApiManager.getUserInfo() } }
        vm.safeApiCall({ c, _ -> codes += c }) { throw ApiException(703, "") }  // within 3 s: held back
        assertEquals(listOf(700, 401, 703), codes)
        assertEquals(listOf(401), loginTimeoutCodes())
    }

    @Test
    fun loggedOutElsewhereAsksThenLogsOut() {
        onTop()
        loginTestUser()
        var message: String? = null
        runBlocking {
            vm.safeApiCall({ _, m -> message = m }) { throw ApiException(ERROR.UNLOGINONOUT.code, ERROR.UNLOGINONOUT.errMsg) }
        }
        assertEquals("", message)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(listOf(40003), loginTimeoutCodes())
        // the logout reached the server: the stored token no longer opens anything
        waitFor { runBlocking { ApiManager.getUserInfo().code } == 401 }
    }

    /** An activity on top of ActivityManager's stack, as SAXApplication's lifecycle callbacks keep it. */
    private fun onTop() {
        AppManager.init(RuntimeEnvironment.getApplication())
        ActivityManager.push(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
    }

    private fun loginTimeoutCodes() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
        .filter { it.action == "com.callatec.galravik.login.timeout" }.map { it.getIntExtra("code", 0) }
}
