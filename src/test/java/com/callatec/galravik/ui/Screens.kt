package com.callatec.galravik.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callatec.galravik.R
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.main.home.HomeFragment
import com.callatec.galravik.ui.main.mine.MineFragment
import com.callatec.galravik.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Drives the app as a user does, from its start: MainActivity, its home and mine tabs, the next
 * screen that a tap opens, the buttons of the dialog on top, the last toast.
 */
fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

private inline fun <reified F : Fragment> MainActivity.tabView(id: Int): View {
    waitFor { supportFragmentManager.fragments.any { it is F && it.view != null } }
    return supportFragmentManager.fragments.first { it is F }.requireView().findViewById(id)
}

/** Taps a view of the home tab. */
fun MainActivity.tapHome(id: Int) = tabView<HomeFragment>(id).performClick()

/** Turns to the mine tab and taps one of its views. */
fun MainActivity.tapMine(id: Int) {
    findViewById<View>(R.id.tabMine).performClick()
    tabView<MineFragment>(id).performClick()
}

/** The next intent that started a screen of this class (skipping others), once the app asked for one. */
fun nextIntent(cls: Class<out Activity>): Intent {
    var started: Intent? = null
    waitFor {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (intent?.component?.className == cls.name) started = intent
        started != null
    }
    return started!!
}

/** Builds the next screen of this class that the app started. */
fun <T : Activity> nextScreen(cls: Class<T>): T = Robolectric.buildActivity(cls, nextIntent(cls)).setup().get()

/** Taps a row of a screen's list, once it is laid out (the settings rows count on across both sections). */
fun tapRow(screen: Activity, position: Int, list: Int = R.id.recyclerView) {
    val rows = screen.findViewById<RecyclerView>(list)
    rows.scrollToPosition(position)
    waitFor { rows.findViewHolderForAdapterPosition(position) != null }
    rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Taps a view of the dialog on top (after the main looper ran). */
fun tapDialog(id: Int) {
    waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
    ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** The WeChat app's answer to a pay request, sent the way WeChat sends it, opens the app's WXPayEntryActivity. */
fun answerFromWeChat(errCode: Int): WXPayEntryActivity {
    val app = RuntimeEnvironment.getApplication()
    // WeChat marks its answers with this token, beside the response itself.
    val bundle = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
    PayResp().apply { this.errCode = errCode; prepayId = "wx-prepay-1" }.toBundle(bundle)
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = WXPayEntryActivity::class.java.name
        content = "weixin://sendresp"
        this.bundle = bundle
    })
    return nextScreen(WXPayEntryActivity::class.java)
}
