package com.galravik.common

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galravik.common.dialog.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The common message dialog, as the network layer shows it on a forced logout. */
@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {

    @Test
    fun emptyCancelLeavesOnlyConfirmWhichGetsTheShownDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed: Any? = null
        val builder = MessageDialog.Builder(activity)
            .setTitle("")
            .setMessage("登录已过期")
            .setCancel("")
            .setConfirm("确定")
            .setonConfirmListener { confirmed = it; it?.dismiss() }
        val dialog = builder.create()
        dialog.show()
        assertTrue(dialog.isShowing)
        val root = dialog.findViewById<View>(R.id.tv_confirm)!!.rootView
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_cancel).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.v_dialog_message_line).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_title).visibility)
        root.findViewById<View>(R.id.tv_confirm).performClick()
        assertSame(dialog, confirmed)
        assertFalse(dialog.isShowing)
    }
}
