/*
 * Builds a bottom-anchored, full-width dialog with a year-month-day wheel limited to 1900-01-01
 * through today. The Builder inflates its binding and configures the views during construction, so
 * setDefaultValue and setOnSelectorBirthdayCall can be called right after it and chained. Confirm
 * passes the selected year, month and day to the callback, then dismisses. Close only dismisses.
 */
package com.callatec.galravik.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.galravik.framework.base.BaseDialog
import com.galravik.framework.base.BaseDialogFragment
import com.galravik.framework.utils.DataUtils
import com.callatec.galravik.databinding.DialogBirthdayChooseBinding
import java.text.SimpleDateFormat
import java.util.Date

class ChooseBirthdayDialog {

    class Builder(activity: FragmentActivity) :
        BaseDialogFragment.Builder<Builder>(activity) {

        private var mOnSelectorBirthdayCall:
                (
            (year: Int, month: Int, day: Int) -> Unit
        )? = null

        /**
         * Property initializers and init run in declaration order, so this must stay above init
         * for initView to find the binding.
         */
        private val mBinding: DialogBirthdayChooseBinding = DialogBirthdayChooseBinding.inflate(
            LayoutInflater.from(activity)
        )

        init {
            initView()
        }

        private fun initView() {
            setContentView(mBinding.root)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.BOTTOM)
            mBinding.ivClose.setOnClickListener {
                dismiss()
            }
            mBinding.tvConfirm.setOnClickListener {
                // With no callback registered, confirm only dismisses the dialog.
                mOnSelectorBirthdayCall?.run {
                    invoke(
                        mBinding.dateWheel.selectedYear,
                        mBinding.dateWheel.selectedMonth,
                        mBinding.dateWheel.selectedDay
                    )
                }
                dismiss()
            }
            // The range must be set before the default value so that today falls inside it.
            mBinding.dateWheel.setRange(DateEntity.target(1900, 1, 1), DateEntity.today())
            mBinding.dateWheel.setResetWhenLinkage(false)
            mBinding.dateWheel.setDefaultValue(DateEntity.today())
        }


        /**
         * An empty string selects today; any other value is parsed as yyyy-MM-dd, e.g.
         * "2001-05-20", in the device's default time zone and then shown on the wheel.
         */
        fun setDefaultValue(date: String): Builder {
            if (date.isNotEmpty()) {
                val entity = DateEntity.target(
                    Date(
                        DataUtils.string2Millis(
                            date,
                            SimpleDateFormat("yyyy-MM-dd")
                        )
                    )
                )
                mBinding.dateWheel.setDefaultValue(entity)
            } else {
                mBinding.dateWheel.setDefaultValue(DateEntity.today())
            }
            return this
        }

        fun setOnSelectorBirthdayCall(
            onSelectorBirthdayCall: (year: Int, month: Int, day: Int) -> Unit
        ): Builder {
            mOnSelectorBirthdayCall = onSelectorBirthdayCall
            return this
        }
    }
}
