package com.callatec.galravik.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextIntent
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapDialog
import com.callatec.galravik.ui.tapMine
import com.galravik.network.manager.UserManager
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The account settings, from the avatar of the mine tab. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingTest {
    @get:Rule
    val api = ApiServerRule()

    private lateinit var main: MainActivity
    private lateinit var account: AccountSettingActivity

    private fun info() = ApiServerRule.server.find("account", "users", "phone", ApiServerRule.TEST_PHONE).getAsJsonObject("info")

    @Before
    fun openAccount() {
        loginTestUser()
        main = launchMain().apply { tapMine(R.id.ivIcon) }
        account = nextScreen(AccountSettingActivity::class.java)
        waitFor { account.mBinding.tvNickName.text.toString() == "考生小王" }
    }

    @Test
    fun nicknameSexAndBirthdayAreSavedOnTheServer() {
        account.mBinding.llNickName.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.et_input) != null }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input).setText("上岸的小王")
        tapDialog(R.id.tv_confirm)
        waitFor { account.mBinding.tvNickName.text.toString() == "上岸的小王" }
        waitFor { main.findViewById<TextView>(R.id.tvNickName).text.toString() == "上岸的小王" }   // the mine tab hears it

        account.mBinding.llSex.performClick()
        tapDialog(R.id.cl_sex_gril)
        waitFor { account.mBinding.tvSex.text.toString() == "女" }

        account.mBinding.llBirthday.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<DateWheelLayout>(R.id.dateWheel) != null }
        ShadowDialog.getLatestDialog().findViewById<DateWheelLayout>(R.id.dateWheel).setDefaultValue(DateEntity.target(1995, 3, 8))
        tapDialog(R.id.tv_confirm)
        waitFor { account.mBinding.tvBirthday.text.toString() == "1995-03-08" }

        assertEquals("上岸的小王", info().get("nickName").asString)
        assertEquals(1, info().get("sex").asInt)
        assertEquals("上岸的小王", UserManager.getUserInfo()?.nickName)
    }

    @Test
    fun aPictureFromTheAlbumBecomesTheAvatar() {
        account.mBinding.llAvatar.performClick()
        tapDialog(R.id.cl_photo_album)
        val picture = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val pick = shadowOf(account).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { info().get("avatar").asString.contains("/files/upload/") }
        waitFor { UserManager.getUserInfo()?.avatar == info().get("avatar").asString }
    }

    @Test
    fun theNewPhoneComesBackFromChangePhone() {
        account.mBinding.llPhone.performClick()
        val request = nextIntent(ChangePhoneActivity::class.java)
        assertEquals(ApiServerRule.TEST_PHONE, request.getStringExtra("oldPhone"))
        val change = Robolectric.buildActivity(ChangePhoneActivity::class.java, request).setup().get()
        change.mBinding.etPhone.setText("2370000000")
        change.mBinding.etCode.setText("1234")
        change.mBinding.btnLogin.performClick()
        assertEquals("请输入正确手机号", lastToast())
        change.mBinding.etPhone.setText("13700000000")
        change.mBinding.btnSendCode.performClick()            // a code for the new number, and the countdown
        waitFor { change.mBinding.btnSendCode.text.startsWith("重新发送(") }
        assertTrue(ApiServerRule.server.area("account").getAsJsonObject("smsCodes").has("13700000000"))
        change.mBinding.btnLogin.performClick()
        assertTrue(change.isFinishing)
        shadowOf(account).receiveResult(request, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        assertEquals("13700000000", account.mBinding.tvPhone.text.toString())
    }
}
