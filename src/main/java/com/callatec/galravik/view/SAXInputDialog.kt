/*
 * A centred popup collects an invitation code and asks the coupon API for coupon info for the
 * given product id and that code. If a coupon is found, it is passed to onConfirm and the popup
 * closes. onCreate binds the inflated layout, wires the cancel and confirm buttons, and keeps
 * confirm enabled only while the input is non-empty. The request runs in an IO coroutine, and each
 * view update after it (hiding the loading indicator, tips, the callback, dismiss) is posted to a
 * Main coroutine.
 */
package com.callatec.galravik.view

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.LoadingUtils
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.CouponInfo
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogChangeNicknameBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * invitationCodeId prefills the input, id is the product id sent with the typed code, and
 * onConfirm receives the returned CouponInfo with its code field set to the typed text.
 */
class SAXInputDialog(
    var mActivity: Activity,
    var invitationCodeId:String = "",
    var id: String,
    var onConfirm: (CouponInfo) -> Unit = {},
) : CenterPopupView(mActivity),
    View.OnClickListener {
    var mBinding: DialogChangeNicknameBinding? = null

    init {
        // Called in init so the layout from getImplLayoutId is added to the popup before onCreate
        // binds contentView.
        addInnerContent()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_nickname
    }

    override fun onClick(v: View?) {

    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogChangeNicknameBinding.bind(contentView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        val loading = LoadingUtils(mActivity)
        binding.tvConfirm.setOnClickListener {
            val code = binding.etInput.text.toString()
            // An empty code shows a tip and returns before the loading indicator appears, so no
            // request is sent.
            if (code.isEmpty()) {
                TipsToast.showTips("请输入邀请码")
                return@setOnClickListener
            }
            loading.showLoading("加载中")
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = ApiManager.getCouponInfoByProductIdAndInvitationCode(
                        id,
                        code
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        loading.dismissLoading()
                        // Non-null data counts as a valid code, and the typed code is copied onto
                        // it before the callback. A null response or null data leads to the tip
                        // instead, which shows the server msg when present and the fixed text
                        // otherwise.
                        response?.data?.let {
                            it.code = code
                            onConfirm(it)
                            dismiss()
                        } ?: run {
                            TipsToast.showTips(response?.msg ?: "邀请码无效")
                        }
                    }
                } catch (e: Exception) {
                    // On failure the stack trace is printed, then the loading is dismissed and a
                    // message shown on the main thread.
                    e.printStackTrace()
                    CoroutineScope(Dispatchers.Main).launch {
                        loading.dismissLoading()
                        TipsToast.showTips("请求失败，请稍后重试")
                    }
                }

            }
        }
        binding.tvConfirm.isEnabled = false

        // Prefilling happens before the TextWatcher is attached, so it does not reach
        // onTextChanged. That is why the enabled state is set by hand here, and the cursor is then
        // placed at the end of the prefilled text.
        binding.etInput.setText(invitationCodeId)
        if(invitationCodeId.isNotEmpty()){
            binding.tvConfirm.isEnabled = true
        }else{
            binding.tvConfirm.isEnabled = false
        }
        binding.etInput.setSelection(invitationCodeId.length)

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field instead of s, so confirm is enabled exactly when the current
                // text is non-empty.
                if (binding.etInput.text.isNotEmpty()) {
                    binding.tvConfirm.isEnabled = true
                } else {
                    binding.tvConfirm.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        mBinding = binding
    }
}
