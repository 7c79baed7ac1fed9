/*
 * Shows a full-width sheet pinned to the bottom of the screen with three sex options and a cancel
 * row. The Builder inflates the layout and wires every click in its constructor, so a callback set
 * later with setOnSelectorSexCall still gets used. Each option passes its code to the callback and
 * then closes the dialog.
 */
package com.callatec.galravik.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galravik.framework.base.BaseDialog
import com.galravik.framework.base.BaseDialogFragment
import com.galravik.framework.ext.onClick
import com.callatec.galravik.databinding.DialogSexChooseBinding

class ChooseSexDialog {

    class Builder(activity: FragmentActivity) : BaseDialogFragment.Builder<Builder>(activity) {

        /**
         * Stays null until setOnSelectorSexCall is called; while it is null, tapping an option
         * only closes the dialog.
         */
        private var mOnSelectorSexCall: ((sex: Int) -> Unit)? = null //0是男，1是女，2是不选择

        private val mBinding: DialogSexChooseBinding =
            DialogSexChooseBinding.inflate(LayoutInflater.from(activity))

        init {
            initView()
        }

        private fun initView() {

            setContentView(mBinding.root)

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)

            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)

            setGravity(Gravity.BOTTOM)

            // The callback runs before dismiss(), so the caller gets the choice while the dialog
            // is still showing.
            mBinding.clSexBoy.onClick {
                mOnSelectorSexCall?.invoke(0)
                dismiss()
            }
            mBinding.clSexGril.onClick {
                mOnSelectorSexCall?.invoke(1)
                dismiss()
            }
            mBinding.clSexNo.onClick {
                mOnSelectorSexCall?.invoke(2)
                dismiss()
            }
            // Cancel closes the dialog without calling the callback, so the caller hears nothing.
            mBinding.tvCancel.onClick {
                dismiss()
            }

        }

        /**
         * Returns this so the call can be chained with the other Builder setters.
         */
        fun setOnSelectorSexCall(onTakePicturesCall: (sex: Int) -> Unit): Builder {
            mOnSelectorSexCall = onTakePicturesCall
            return this
        }

    }

}
