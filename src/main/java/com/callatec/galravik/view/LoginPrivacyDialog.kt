/*
 * Builds a centred dialog for a login privacy prompt whose two buttons report the user's choice
 * and then close it. The outer class only holds Builder. The builder inflates its binding when it
 * is created, configures the dialog in init, and lets callers set the message and confirm text
 * through chained setters before it is shown.
 */
package com.callatec.galravik.view

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.galravik.framework.base.BaseDialogFragment
import com.galravik.framework.manager.AppManager
import com.callatec.galravik.databinding.DialogLoginPrivacyBinding

class LoginPrivacyDialog {

    class Builder(
        activity: FragmentActivity,
        val onConfirm: ((isChoose: Boolean) -> Unit)
    ) : BaseDialogFragment.Builder<Builder>(activity) {

        /**
         * Declared before the init block, so Kotlin initialises it before initView runs and reads
         * it.
         */
        val mBinding = DialogLoginPrivacyBinding.inflate(LayoutInflater.from(activity))

        init {
            initView()
        }

        private fun initView() {
            setContentView(mBinding.root)
            // The dialog is 80% of the screen width, e.g. 1080px becomes 864px.
            setWidth((AppManager.getScreenWidthPx() * 0.8).toInt())
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
            // Outside taps and back presses cannot close it, so the dialog only closes through a
            // button, which always calls onConfirm first.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Makes link spans in the message clickable, and the transparent highlight hides the
            // tap colour.
            mBinding.tvDialogMessageMessage.movementMethod = LinkMovementMethod.getInstance()
            mBinding.tvDialogMessageMessage.highlightColor= Color.TRANSPARENT
            mBinding.tvDialogMessageCancel.setOnClickListener {
                onConfirm(false)
                dismiss()
            }
            mBinding.tvDialogMessageConfirm.setOnClickListener {
                onConfirm(true)
                dismiss()
            }
        }

        fun setContent(content: CharSequence): Builder {
            mBinding.tvDialogMessageMessage.text = content
            return this
        }

        fun setConfirmText(text: CharSequence): Builder {
            mBinding.tvDialogMessageConfirm.text = text
            return this
        }
    }

}
