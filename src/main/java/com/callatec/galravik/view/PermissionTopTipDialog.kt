/*
 * A full-width popup that shows a permission's name and the reason for asking.
 * showPermissionTopTipDialog builds it with a slide-in from the top, shows it and returns it, so
 * the caller can dismiss it later.
 */
package com.callatec.galravik.view

import android.app.Activity
import android.widget.TextView
import com.cy.tablayoutniubility.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.callatec.galravik.R

class PermissionTopTipDialog(val title:String,val message:String,val mActivity: Activity):BasePopupView(mActivity) {
    override fun getInnerLayoutId(): Int {
        return R.layout.notification_permission_top
    }

    override fun onCreate() {
        super.onCreate()
        // The views are looked up in onCreate, once the notification_permission_top layout has
        // been inflated.
        val permissionName = findViewById<TextView>(R.id.permission_name)
        val permissionRational = findViewById<TextView>(R.id.permission_rational)
        permissionName.text = title
        permissionRational.text = message
    }

    override fun getPopupWidth(): Int {
        // The width is the whole screen width, so the tip spans edge to edge.
        return ScreenUtils.getScreenWidth(mActivity)
    }

}

fun showPermissionTopTipDialog(title:String,message:String,mActivity: Activity):BasePopupView{
    return XPopup
        .Builder(mActivity)
        .isDestroyOnDismiss(true)
        .popupAnimation(PopupAnimation.TranslateFromTop)
        .asCustom(PermissionTopTipDialog(title, message,mActivity))
        .show()
}
