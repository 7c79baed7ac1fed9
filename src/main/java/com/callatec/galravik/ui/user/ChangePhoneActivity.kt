/*
 * Collects a new phone number and an SMS code, checks them locally, then passes them to the view
 * model to send a code or make the change. Two text watchers decide whether the buttons are
 * enabled. When the view model reports a sent code, the send button is locked and counts down
 * using the shared `time` field and a main-thread handler. When the view model reports a
 * successful change, the new number is returned to the caller as the activity result and the
 * screen closes.
 */
package com.callatec.galravik.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.lxj.xpopup.util.KeyboardUtils
import com.galravik.framework.base.BaseMvvmActivity
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityChangePhoneBinding
import com.callatec.galravik.ui.login.LoginActivity
import com.callatec.galravik.ui.user.viewmodel.ChangePhoneViewModel

class ChangePhoneActivity : BaseMvvmActivity<ActivityChangePhoneBinding, ChangePhoneViewModel>() {

    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    /**
     * Seconds left before a code can be resent. `changeCodeBtn` and `codeTimeRunnable` both read
     * it, and the runnable writes it and puts it back to 60 at the end.
     */
    var time = 60

    private val handler: Handler = Handler(Looper.getMainLooper())

    // Counts the resend button down once per second, then re-enables it
    private val codeTimeRunnable = object : Runnable {
        // The first run comes straight from `handler.post`, so the 60 shown at first becomes 59
        // almost at once. The value then falls by one each second and reaches 0 about 59 seconds
        // later. One more run a second after that resets it, so the button unlocks about 60
        // seconds after the send.
        override fun run() {
            if (time > 0) {
                time--
                mBinding.btnSendCode.text = "重新发送(${time})"
                handler.postDelayed(this, 1000)
            } else {
                time = 60
                mBinding.btnSendCode.text = "重新发送"
                // Locking and unlocking use `isClickable` rather than `isEnabled`. The text
                // watchers change only `isEnabled` and the color, so typing during the countdown
                // does not unlock the button.
                mBinding.btnSendCode.isClickable = true
                mBinding.btnSendCode.setTextColor(getColor(R.color.theme_color))
            }
        }
    }

    private var oldPhone = ""

    override fun initView(savedInstanceState: Bundle?) {
        oldPhone = intent.getStringExtra("oldPhone") ?: ""
        mBinding.btnLogin.setOnClickListener {
            // The phone must be at least 11 characters and start with "1". The code must be at
            // least 4 characters. These checks repeat the watchers' length rules in case a click
            // arrives anyway.
            if (mBinding.etPhone.text.length < 11) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            if (!mBinding.etPhone.text.toString().startsWith("1")) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            if (mBinding.etCode.text.length < 4) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            mViewModel.changePhone(
                mBinding.etPhone.text.toString(),
                mBinding.etCode.text.toString()
            )
        }
        // Login starts disabled. Only the watchers enable it, once both fields reach their minimum
        // lengths.
        mBinding.btnLogin.isEnabled = false
        mBinding.btnSendCode.setOnClickListener {
            if (mBinding.etPhone.text.length < 11) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            if (!mBinding.etPhone.text.toString().startsWith("1")) {
                showToast("请输入正确手机号")
                return@setOnClickListener
            }
            sendMsgCode()
        }
        initEdit()
        // The emitted value is not used. Any emission counts as success, and the number currently
        // in the field is returned under "newPhone".
        mViewModel.changePhoneLiveData.observe(this) {
            val intent = Intent()
            intent.putExtra("newPhone", mBinding.etPhone.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The countdown starts only after the view model confirms the send, so a failed send
        // leaves the button usable.
        mViewModel.sendSmsCodeLiveData.observe(this) {
            showToast("验证码发送成功")
            changeCodeBtn()
        }
    }

    private fun initEdit() {
        // Both watchers run the same check, so editing either field re-evaluates both buttons. For
        // example, a phone of 11 characters and a code of 3 enables sending but not login.
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mBinding.etPhone.text.length >= 11) {
                    if (mBinding.etCode.text.length >= 4) {
                        mBinding.btnLogin.isEnabled = true
                    } else {
                        mBinding.btnLogin.isEnabled = false
                    }
                    mBinding.btnSendCode.setTextColor(getColor(R.color.theme_color))
                    mBinding.btnSendCode.isEnabled = true
                } else {
                    mBinding.btnLogin.isEnabled = false
                    mBinding.btnSendCode.isEnabled = false
                    mBinding.btnSendCode.setTextColor(Color.parseColor("#94BFFF"))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mBinding.etPhone.text.length >= 11) {
                    if (mBinding.etCode.text.length >= 4) {
                        mBinding.btnLogin.isEnabled = true
                    } else {
                        mBinding.btnLogin.isEnabled = false
                    }
                    mBinding.btnSendCode.setTextColor(getColor(R.color.theme_color))
                    mBinding.btnSendCode.isEnabled = true
                } else {
                    mBinding.btnLogin.isEnabled = false
                    mBinding.btnSendCode.isEnabled = false
                    mBinding.btnSendCode.setTextColor(Color.parseColor("#94BFFF"))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun sendMsgCode() {
        mViewModel.sendSmsCode(mBinding.etPhone.text.toString())
    }

    private fun changeCodeBtn() {
        mBinding.btnSendCode.text = "重新发送(${time})"
        mBinding.btnSendCode.isClickable = false
        mBinding.btnSendCode.setTextColor(Color.parseColor("#94BFFF"))
        // Moves the keyboard to the code field so the user can type the code straight away.
        KeyboardUtils.showSoftInput(mBinding.etCode as View)
        handler.post(codeTimeRunnable)
    }
}
