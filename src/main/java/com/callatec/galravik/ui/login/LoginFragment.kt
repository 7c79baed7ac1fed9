/*
 * Builds a full-screen dialog fragment from the login layout, anchored to the bottom with a bottom
 * slide animation.
 */
package com.callatec.galravik.ui.login

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.galravik.framework.base.BaseDialog
import com.galravik.framework.base.BaseDialogFragment
import com.galravik.framework.manager.AppManager
import com.callatec.galravik.databinding.FragmentLoginBinding

class LoginFragment {
    class Builder(activity: FragmentActivity) : BaseDialogFragment.Builder<Builder>(activity) {
        /**
         * Inflated when the builder is created, so callers can reach its views before the dialog
         * is shown.
         */
        val mBinding: FragmentLoginBinding =
            FragmentLoginBinding.inflate(LayoutInflater.from(activity))

        init {
            setContentView(mBinding.root)
            // Width and height use the full screen size in pixels, so the dialog covers the whole
            // screen.
            setWidth(AppManager.getScreenWidthPx())
            setHeight(AppManager.getScreenHeightPx())
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.BOTTOM)
        }
    }
}
