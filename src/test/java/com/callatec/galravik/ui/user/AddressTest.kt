package com.callatec.galravik.ui.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.lastToast
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapHome
import com.callatec.galravik.ui.tapRow
import com.callatec.galravik.utils.Constents
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address book: from the settings' first row, and in select mode as an order opens it. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun login() {
        loginTestUser()
    }

    private fun addresses() = ApiServerRule.server.find("account", "users", "phone", ApiServerRule.TEST_PHONE).getAsJsonArray("addresses")

    /** Taps the row of the region list that shows [name], once the list shows it. */
    private fun tapText(list: RecyclerView, name: String) {
        var row: View? = null
        waitFor {
            row = list.children.firstOrNull { (it as TextView).text.toString() == name }
            row != null
        }
        row!!.performClick()
    }

    private fun fillIn(add: AddAddressActivity) {
        add.mBinding.etName.setText("李四")
        add.mBinding.etPhone.setText("13700000000")
        add.mBinding.etAddress.setText("科技园1号")
    }

    private fun pickRegion(add: AddAddressActivity) {
        add.mBinding.tvRegion.performClick()
        for (name in listOf("广东省", "深圳市", "南山区")) tapText(add.mBinding.rvRegion, name)
    }

    @Test
    fun anAddressIsAddedWithItsRegion() {
        launchMain().tapHome(R.id.ivSetting)
        tapRow(nextScreen(SettingActivity::class.java), 0)
        val list = nextScreen(AddressListActivity::class.java)
        waitFor { list.mBinding.recyclerView.adapter?.itemCount == 1 }
        list.mBinding.tvAddAddress.performClick()
        val add = nextScreen(AddAddressActivity::class.java)
        fillIn(add)
        add.mBinding.tvSave.performClick()
        assertEquals("请选择所在地区", lastToast())

        pickRegion(add)
        assertEquals("广东省 深圳市 南山区", add.mBinding.tvRegion.text.toString())
        add.mBinding.tvSave.performClick()
        waitFor { add.isFinishing }
        assertEquals("广东省深圳市南山区科技园1号", addresses()[1].asJsonObject.get("regionName").asString)
    }

    @Test
    fun inSelectModeANewOrATappedAddressAnswersTheOrder() {
        val main = launchMain()
        val answers = mutableListOf<Pair<String?, String?>>()
        main.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                answers += intent.action to intent.getStringExtra("addressId")
            }
        }, IntentFilter(Constents.ADDRESS_SELECTOR).apply { addAction(Constents.ADDRESS_NEW_ADDRESS) }, Context.RECEIVER_EXPORTED)
        AddressListActivity.start(main, true)                 // as PayOrderActivity opens it
        val list = nextScreen(AddressListActivity::class.java)
        list.mBinding.tvAddAddress.performClick()
        val add = nextScreen(AddAddressActivity::class.java)
        fillIn(add)
        pickRegion(add)
        add.mBinding.tvSave.performClick()
        waitFor { answers.size == 1 }
        assertEquals(Constents.ADDRESS_NEW_ADDRESS to addresses()[1].asJsonObject.get("id").asString, answers[0])

        tapRow(list, 0)
        waitFor { answers.size == 2 }
        assertEquals(Constents.ADDRESS_SELECTOR to "a1", answers[1])
    }
}
