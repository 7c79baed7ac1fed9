/*
 * Builds a centered message dialog with a title, a message, an optional cancel button and a
 * confirm button, on top of BaseDialog.Builder. The builder inflates its view binding once, and
 * each setter writes straight into those views and returns the builder for chaining. The listener
 * setters attach click handlers that pass the builder's dialog to the caller's lambda and then
 * dismiss it while auto-dismiss is on. The title's visibility is settled only in create, so
 * setters can be called in any order before that.
 */
package com.galravik.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.galravik.common.databinding.DialogMessageBinding
import com.galravik.framework.base.BaseDialog
import com.galravik.framework.ext.onClick
import com.galravik.framework.manager.AppManager

/**
 *    desc   : 消息对话框
 */
class MessageDialog {

    class Builder (activity: Context) : BaseDialog.Builder<Builder>(activity) {

        private val mBinding: DialogMessageBinding = DialogMessageBinding.inflate(LayoutInflater.from(activity))
        /**
         * Read inside the click handlers at click time, so calling setAutoDismiss after a listener
         * setter still takes effect.
         */
        private var mAutoDismiss: Boolean = true

        init {
            setContentView(mBinding.root)
            // Width is 80% of the screen width in pixels, truncated: a 1080 px screen gives 864
            // px.
            setWidth((AppManager.getScreenWidthPx() * 0.8).toInt())
            setAnimStyle(BaseDialog.AnimStyle.IOS)
            setGravity(Gravity.CENTER)
            // Together with the next line, this turns off back-press and outside-touch cancelling,
            // leaving the buttons' handlers as the dialog's own way to close.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        fun setTitle(@StringRes id: Int): Builder {
            setTitle(getText(id))
            return this
        }

        fun setTitle(text: CharSequence?): Builder {
            mBinding.tvTitle.text = text
            return this
        }

        fun setMessage(@StringRes id: Int): Builder {
            setMessage(getText(id))
            return this
        }

        fun setMessage(text: CharSequence?): Builder {
            mBinding.tvContent.text = text
            return this
        }

        fun setMessageTextColor(@ColorInt color: Int): Builder {
            mBinding.tvContent.setTextColor(color)
            return this
        }

        fun setMessageTextColorRes(@ColorRes colorRes: Int): Builder {
            mBinding.tvContent.setTextColor(getColor(colorRes))
            return this
        }

        fun setCancel(@StringRes id: Int): Builder {
            setCancel(getText(id))
            return this
        }

        fun setCancel(text: CharSequence?): Builder {
            mBinding.tvCancel.text = text
            // Null or empty text hides both the cancel button and its divider line, leaving the
            // confirm button alone in the row.
            val hide = null == text || text.isEmpty()
            mBinding.tvCancel.visibility = if (hide) View.GONE else View.VISIBLE
            mBinding.vDialogMessageLine.visibility = if (hide) View.GONE else View.VISIBLE
            return this
        }

        fun setConfirm(@StringRes id: Int): Builder {
            setConfirm(getText(id))
            return this
        }

        fun setConfirm(text: CharSequence?): Builder {
            mBinding.tvConfirm.text = text
            return this
        }

        fun setConfirmTextColor(@ColorInt color: Int): Builder {
            mBinding.tvConfirm.setTextColor(color)
            return this
        }

        fun setConfirmTextColorRes(@ColorRes color: Int): Builder {
            mBinding.tvConfirm.setTextColor(getColor(color))
            return this
        }

        fun setCancelTextColor(@ColorInt color: Int): Builder {
            mBinding.tvCancel.setTextColor(color)
            return this
        }

        fun setCancelTextColorRes(@ColorRes color: Int): Builder {
            mBinding.tvCancel.setTextColor(getColor(color))
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            mAutoDismiss = dismiss
            return this
        }

        fun setonConfirmListener(onConfirm: (dialog: Dialog?) -> Unit): Builder {
            mBinding.tvConfirm.onClick {
                // The dialog reference is nullable, so the lambda may receive null, and the
                // dismiss below is then skipped.
                onConfirm(dialog)
                if (mAutoDismiss) dialog?.dismiss()
            }
            return this
        }

        fun setonCancelListener(onCancel: (dialog: Dialog?) -> Unit): Builder {
            mBinding.tvCancel.onClick {
                onCancel(dialog)
                if (mAutoDismiss) dialog?.dismiss()
            }
            return this
        }

        override fun create(): BaseDialog {
            // Hiding is one-way: a title set after create does not make the view visible again.
            if (mBinding.tvTitle.text.isNullOrEmpty()) {
                mBinding.tvTitle.visibility = View.GONE
            }
            return super.create()
        }
    }
}
