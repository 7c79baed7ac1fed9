package com.callatec.galravik.ui.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.ApiServerRule.Companion.TEST_PHONE
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.nextIntent
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapMine
import com.callatec.galravik.ui.tapRow
import com.callatec.galravik.ui.topic.SelectorTopicTwoActivity
import com.galravik.network.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login from a logged-out start: the one-key page is unavailable, so the SMS login runs. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val api = ApiServerRule()

    private lateinit var main: MainActivity

    private fun homeTitle() = main.findViewById<TextView>(R.id.tvTitleSelector).text.toString()

    /** Opens the SMS login from the mine tab's settings icon and asks for a code for [phone]. */
    private fun codeScreenFor(phone: String): LoginCheckCodeActivity {
        main = launchMain().apply { tapMine(R.id.ivSetting) }
        val login = nextScreen(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.etPhone).setText(phone)
        login.findViewById<View>(R.id.llAgreement).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
        return nextScreen(LoginCheckCodeActivity::class.java)
    }

    private fun sentCode(phone: String) =
        ApiServerRule.server.area("account").getAsJsonObject("smsCodes").get(phone).asString

    @Test
    fun smsLoginStoresTheSessionAndGoesBackToMain() {
        val check = codeScreenFor(TEST_PHONE)
        val code = sentCode(TEST_PHONE)
        check.findViewById<EditText>(R.id.etCode).setText(if (code == "000000") "000001" else "000000")
        waitFor { lastToast() == "验证码错误" }
        assertFalse(UserManager.isLogin())
        check.findViewById<View>(R.id.tvReSend).performClick()   // a new code: the one sent last counts
        waitFor { lastToast() == "验证码发送成功" }

        check.findViewById<EditText>(R.id.etCode).setText(sentCode(TEST_PHONE))
        waitFor { UserManager.isLogin() }
        assertTrue(check.isFinishing)
        waitFor { homeTitle() == "行政职业能力测验" }          // the home tab refreshes to the user's bank type
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, nextIntent(MainActivity::class.java).flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    @Test
    fun theCodeIsAskedOnlyWithTheAgreementAndAMobileNumber() {
        launchMain().tapMine(R.id.ivSetting)
        val login = nextScreen(LoginActivity::class.java)
        val phone = login.findViewById<EditText>(R.id.etPhone)
        val button = login.findViewById<View>(R.id.btnLogin)
        phone.setText(TEST_PHONE)
        button.performClick()
        assertEquals("请先阅读并同意隐私政策和用户协议", lastToast())
        login.findViewById<View>(R.id.llAgreement).performClick()
        phone.setText("23800000000")
        button.performClick()
        assertEquals("请输入正确手机号", lastToast())
        assertFalse(ApiServerRule.server.area("account").getAsJsonObject("smsCodes").has("23800000000"))
    }

    @Test
    fun aNewNumberChoosesItsQuestionBankTypeAfterLogin() {
        val phone = "13900000001"
        val check = codeScreenFor(phone)
        check.findViewById<EditText>(R.id.etCode).setText(sentCode(phone))
        waitFor { UserManager.isLogin() }

        val top = nextScreen(SelectorTopicTwoActivity::class.java)
        tapRow(top, 0)                                        // 公务员考试: it has sub-types
        val sub = nextScreen(SelectorTopicTwoActivity::class.java)
        tapRow(sub, 1)                                        // 申论
        sub.findViewById<View>(R.id.tvAddTopic).performClick()
        waitFor { sub.isFinishing && top.isFinishing }
        assertEquals("t12", UserManager.questionType?.questionBankGroupTypeId)
        waitFor { homeTitle() == "申论" }
        val user = ApiServerRule.server.find("account", "users", "phone", phone)
        assertEquals("t12", user.get("questionBankGroupTypeId").asString)
    }

    @Test
    fun anExpiredSessionEndsTheLoginAndOpensItAgain() {
        loginTestUser()
        ApiServerRule.server.reset()                          // the server forgets the session
        launchMain()                                          // the mine tab asks for the user: 401
        waitFor { !UserManager.isLogin() }
        nextScreen(LoginActivity::class.java)
    }
}
