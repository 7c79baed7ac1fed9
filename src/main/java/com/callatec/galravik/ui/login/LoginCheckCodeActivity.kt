/*
 * Runs the second step of phone login, where the user enters the SMS code for the number passed in
 * through start. A main-looper Handler drives a resend countdown. It starts when the screen opens
 * and restarts after each successful resend. Entering six characters calls phoneLogin on the
 * LoginViewModel, and the screen reacts only through LiveData observers. These show loading,
 * confirm resends and, on login, save the user, send a login broadcast and route to MainActivity
 * or topic selection.
 */
package com.callatec.galravik.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.util.KeyboardUtils
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.manager.ActivityManager
import com.galravik.network.manager.UserManager
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityLoginCheckCodeBinding
import com.callatec.galravik.ui.login.viewmodel.LoginViewModel
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.topic.SelectorTopicTwoActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginCheckCodeActivity : BaseMvvmActivity<ActivityLoginCheckCodeBinding, LoginViewModel>() {
    companion object {
        /**
         * Returns without doing anything when context is null; the number travels as the "phone"
         * extra that initView reads back.
         */
        fun start(context: Context?, phone: String) {
            context ?: return
            val intent = Intent(context, LoginCheckCodeActivity::class.java)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }

    var phone = ""
    /**
     * Seconds left before resend is allowed; the runnable sets it back to 60 once it reaches zero,
     * so the next countdown starts full.
     */
    var time = 60

    private val handler = Handler(Looper.getMainLooper())

    // Counts down once per second; the resend button is only clickable when the count is over
    private val codeTimeRunnable = object : Runnable {
        override fun run() {
            if (time > 0) {
                // The value drops before it is shown, so the first tick shows 59, and the button
                // unlocks on the run after the one that shows 0, about 60 seconds after posting.
                time--
                mBinding.tvReSend.text = "${time} 秒后可重新发送"
                mBinding.tvReSend.isClickable = false
                mBinding.tvReSend.setTextColor(getColor(R.color.text_86))
                handler.postDelayed(this, 1000)
            } else {
                time = 60
                mBinding.tvReSend.text = "重新发送"
                mBinding.tvReSend.isClickable = true
                mBinding.tvReSend.setTextColor(getColor(R.color.text_F7))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("phone") ?: ""
        // Masking applies only to 11-character numbers: 13812345678 becomes 138****5678, keeping
        // the first three and last four characters, while other lengths leave the label unchanged.
        if (phone.length == 11) {
            mBinding.tvPhone.text = "验证码已发送至${phone.substring(0, 3)}****${phone.substring(7)}"
        }
        handler.post(codeTimeRunnable)
        mBinding.etCode.setOnTextChangeListener {
            // Login fires by itself when the code reaches six characters, so the user never
            // presses a submit button.
            if (it.length == 6) {
                login()
            }
        }

        mBinding.tvReSend.setOnClickListener {
            mViewModel.sendSmsCode(phone)
        }
        mViewModel.sendCodeLiveData.observe(this) {
            // Only a non-null result restarts the countdown; null leaves the resend button as it
            // is.
            if (it != null) {
                showToast("验证码发送成功")
                handler.post(codeTimeRunnable)
            }
        }
        mViewModel.isShowLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        mViewModel.phoneLoginLiveData.observe(this) {
            KeyboardUtils.hideSoftInput(window)
            if (it != null) {
                showToast("登录成功")
                finish()
                UserManager.saveLoginInfo(it)
                sendBroadcast(Intent("com.callatec.galravik.login"))
                // isRegister is compared as a string: "0" opens MainActivity and then topic
                // selection above it, while any other value goes only to MainActivity.
                if (it.isRegister == "0") {
                    val mainIntent = Intent(this, MainActivity::class.java)
                    mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(mainIntent)
                    SelectorTopicTwoActivity.start(this)
                } else {
                    // With MainActivity already in the stack, CLEAR_TOP plus SINGLE_TOP brings
                    // that instance forward and removes activities above it instead of creating a
                    // second one.
                    if (ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
                        val mainIntent = Intent(this, MainActivity::class.java)
                        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(mainIntent)
                    } else {
                        MainActivity.start(this)
                    }

                }

            }
        }


    }

    private fun login() {
        mViewModel.phoneLogin(phone, mBinding.etCode.text.toString())
    }

    override fun onResume() {
        super.onResume()
        // Short delay so the keyboard opens after the window has focus
        lifecycleScope.launch {
            delay(500)
            KeyboardUtils.showSoftInput(mBinding.etCode)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hiding the keyboard here pairs with onResume showing it again after its delay.
        KeyboardUtils.hideSoftInput(window)
    }


}
