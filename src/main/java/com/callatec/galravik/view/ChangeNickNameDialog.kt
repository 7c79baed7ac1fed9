/*
 * Builds a centered nickname-editing dialog with one text input plus confirm and cancel buttons.
 * Callers can prefill the input, and each callback receives the current text and the dialog.
 */
package com.callatec.galravik.view

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.galravik.framework.base.BaseDialogFragment
import com.galravik.framework.ext.onClick
import com.galravik.framework.manager.AppManager
import com.callatec.galravik.databinding.DialogChangeNicknameBinding

class ChangeNickNameDialog {
    class Builder(activity: FragmentActivity) : BaseDialogFragment.Builder<Builder>(activity) {

        private val mBinding: DialogChangeNicknameBinding

        init {
            // The binding is inflated before any setter runs, so setNickName and the listener
            // setters can reach the views right after construction.
            mBinding = DialogChangeNicknameBinding.inflate(LayoutInflater.from(activity))
            setContentView(mBinding.root)
            // The width is 80 percent of the screen, so a 1080 px screen gives 864 px.
            setWidth((AppManager.screenWidthPx * 0.80).toInt())
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
        }

        fun setNickName(nickName: String): Builder {
            mBinding.etInput.setText(nickName)
            return this
        }

        fun setonConfirmListener(onConfirm: (String, Dialog) -> Unit): Builder {
            mBinding.tvConfirm.onClick {
                // The text is read when the button is clicked, so it holds the user's edits rather
                // than the value given to setNickName.
                onConfirm(mBinding.etInput.text.toString(),dialog)
            }
            return this
        }

        fun setonCancelListener(onCancel: (String, Dialog) -> Unit): Builder {
            mBinding.tvCancel.onClick {
                onCancel(mBinding.etInput.text.toString(), dialog)
            }
            return this
        }

    }
}
