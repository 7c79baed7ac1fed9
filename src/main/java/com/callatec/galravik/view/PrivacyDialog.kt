/*
 * A full-screen PopupWindow asking the user to accept the privacy policy and user agreement. Each
 * of the two buttons passes the choice to onConfirm and then closes the window. The two links open
 * PrivacyWebViewActivity with a URL from Constents and leave the window open, so the user returns
 * to it.
 */
package com.callatec.galravik.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.callatec.galravik.databinding.DialogPrivacyBinding
import com.callatec.galravik.ui.main.PrivacyWebViewActivity
import com.callatec.galravik.utils.Constents

/**
 *隐私授权proxy同意隐私政策和用户协议弹框
 */
class PrivacyDialog(val context: Activity,val onConfirm: (isConfirm: Boolean) -> Unit) : PopupWindow(
    context
) {
    var mBinding: DialogPrivacyBinding? = null

    init {
        mBinding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        contentView = mBinding!!.getRoot()
        // Colour 0 is fully transparent, so only the layout's own drawing shows.
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // With clipping off, the window may extend past the screen bounds, for example under the
        // status bar.
        isClippingEnabled = false
        isFocusable = true //可以获取焦点
        // Touches outside do not close the window, so the user leaves it through one of the
        // buttons.
        isOutsideTouchable = false
        mBinding?.tvDialogMessageCancel?.setOnClickListener {
            // The callback runs before dismiss, while the window is still showing.
            onConfirm(false)
            dismiss() //取消，退出弹框
        }
        mBinding?.tvDialogMessageConfirm?.setOnClickListener {
            //同意
            onConfirm(true)
            dismiss()
        }
        mBinding?.tvPrivacy?.setOnClickListener {
            PrivacyWebViewActivity.start(context,Constents.privacyPolicy,"隐私政策")
        }
        mBinding?.tvUser?.setOnClickListener {
            PrivacyWebViewActivity.start(context,Constents.userAgreement,"用户协议")
        }
    }

    fun showPopupWindow(view: View) {
        // A repeated call first closes the showing window and then opens it again at the window of
        // the given view.
        if (isShowing()) {
            dismiss()
        }
        // At offset 0,0 with MATCH_PARENT size, the popup covers the window that holds the view.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }
}
