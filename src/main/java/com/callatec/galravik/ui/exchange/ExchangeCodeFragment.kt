/*
 * Takes a redemption code or a courier tracking number, depending on the type argument, and passes
 * it to ExchangeViewModel for lookup. The LiveData observers then either redeem the code directly
 * or launch ExchangeCenterActivity so the user can pick items. A direct redemption, or a RESULT_OK
 * from that activity, shows ExchangeCodeResultDialog and clears the input. Instances are built
 * through newInstance, which stores the type in the arguments.
 */
package com.callatec.galravik.ui.exchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmFragment
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentExchangeCodeBinding
import com.callatec.galravik.view.ExchangeCodeResultDialog

class ExchangeCodeFragment : BaseMvvmFragment<FragmentExchangeCodeBinding,ExchangeViewModel>() {
    /**
     * 0 selects redemption-code mode and any other value selects tracking-number mode; initView
     * reads it from the arguments and falls back to 0 when it is absent.
     */
    var type = 0
    override fun initView(view: View, savedInstanceState: Bundle?) {
        type = arguments?.getInt("type", 0) ?: 0
        mBinding?.apply {
            if (type == 0) {
                etInput.hint = "请输入兑换码"
                tvRuler1.setText(R.string.exchange_text)
                tvRuler2.setText(R.string.exchange_text2)
            } else {
                etInput.hint = "请输入快递单号"
                tvRuler1.setText(R.string.exchange_order_text)
                tvRuler2.setText(R.string.exchange_order_text2)
            }
            // Empty input only shows a mode-specific toast; otherwise the entered text goes to the
            // lookup call that matches the mode.
            tvExchange.setOnClickListener {
                if (etInput.text.isNullOrEmpty()) {
                    if (type == 0) {
                        showToast("请输入兑换码")
                    } else {
                        showToast("请输入快递单号")
                    }
                } else {
                    if (type == 0) {
                        mViewModel.getuseExchanggeList(etInput.text.toString())
                    } else {
                        mViewModel.getProductCodeList(etInput.text.toString())
                    }
                }
            }
            // The button starts disabled, and the watcher below toggles it on every edit depending
            // on whether the field holds text.
            tvExchange.isEnabled = false
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (etInput.text.isNotEmpty()) {
                        tvExchange.isEnabled = true
                    } else {
                        tvExchange.isEnabled = false
                    }
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })


        }
        mViewModel.isShowLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        mViewModel.exchangeListLiveData.observe(this) {
            // takeIf lets through only non-null results with at least one commodity, so a null or
            // empty result does nothing in this observer.
            it?.takeIf { bean -> bean.commodityList.size > 0 }?.apply {
                if (commodityList.size > 0) {
                    if (exchangeNum == exchangeTotal) { //不需要弹出兑换列表更接口兑换兑换码
                        mViewModel.useCommodityExchanggeCode(mBinding?.etInput?.text.toString())
                    } else {
                        // The counts differ here, for example exchangeNum 2 against exchangeTotal
                        // 3, so the selection screen opens in mode 0 with the entered code and its
                        // outcome arrives in startActivityForResult.
                        startActivityForResult.launch(
                            ExchangeCenterActivity.getIntent(
                                requireActivity(),
                                mBinding?.etInput?.text.toString(),
                                0
                            )
                        )
                    }
                } else {
                    showToast("兑换列表为空")
                }

            }
        }
        // A non-empty tracking-number result opens the selection screen in mode 1, and an empty
        // list shows a toast.
        mViewModel.exchangeOrderListLiveData.observe(this){
            it?.apply {
                if (size>0){
                    startActivityForResult.launch(
                        ExchangeCenterActivity.getIntent(
                            requireActivity(),
                            mBinding?.etInput?.text.toString(),
                            1
                        )
                    )
                }else{
                    showToast("兑换列表为空")
                }
            }
        }
        // The dialog is built before the field is cleared, so it receives the entered text;
        // clearing the field first would pass an empty string.
        mViewModel.useCommodityExchanggeCodeLiveData.observe(this) {
            it?.apply {
                this@ExchangeCodeFragment.context?.let {context->
                    XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asCustom(
                          ExchangeCodeResultDialog(context,this@ExchangeCodeFragment.type,mBinding?.etInput?.text.toString())
                        ).show()
                }
                mBinding?.etInput?.setText("")
            }
        }
    }

    /**
     * This is registered as a property initializer because the Activity Result API requires
     * registration before the fragment is started. Any result code other than RESULT_OK leaves the
     * input untouched.
     */
    val startActivityForResult: ActivityResultLauncher<Intent> =registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ){
        if (it.resultCode == Activity.RESULT_OK){
            this@ExchangeCodeFragment.context?.let {context->
                XPopup.Builder(context).dismissOnTouchOutside(false)
                    .asCustom(
                        ExchangeCodeResultDialog(context,type,mBinding?.etInput?.text.toString())
                    ).show()
            }
            mBinding?.etInput?.setText("")
        }
    }



    companion object{
        /**
         * The type goes into the arguments Bundle, and initView reads it back under the same
         * "type" key.
         */
        fun newInstance(type:Int): ExchangeCodeFragment {
            val bundle = Bundle()
            bundle.putInt("type",type)
            val ff =  ExchangeCodeFragment().apply {
                arguments = bundle
            }
            return ff
        }
    }
}
