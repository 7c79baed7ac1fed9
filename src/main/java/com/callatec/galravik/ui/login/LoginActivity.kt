/*
 * Drives a phone-number login screen. The user types a number and must tick the agreement; tapping
 * login then asks LoginViewModel to send an SMS code, and on success the screen opens
 * LoginCheckCodeActivity with that number. initView wires everything once: it registers a receiver
 * that closes the screen on a fixed broadcast action, sets the click handlers, and observes the
 * view model's loading and send-code LiveData. The isChecked flag is shared by the agreement row,
 * the clickable lead-in text and the login guard. Leaving with the back icon or system back
 * reopens MainActivity if it is not already in the stack, and onDestroy unregisters the receiver.
 */
package com.callatec.galravik.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.manager.ActivityManager
import com.galravik.framework.utils.StatusBarSettingHelper
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityLoginBinding
import com.callatec.galravik.ui.login.viewmodel.LoginViewModel
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.main.WebViewActivity
import com.callatec.galravik.utils.Constents

class LoginActivity : BaseMvvmActivity<ActivityLoginBinding, LoginViewModel>() {

    /**
     * Consent state. It starts false, so login is refused until the agreement row or the lead-in
     * text is tapped; each tap flips it and swaps the checkbox image.
     */
    var isChecked = false

    /**
     * Finishes this screen when a broadcast with the login action arrives, so other screens can
     * dismiss it; any other action is ignored.
     */
    private val homeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.callatec.galravik.login" -> finish()
            }
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called from a non-Activity context; with a null
         * context the safe call skips startActivity.
         */
        fun start(context: Context?) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // From API 26 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                homeReceiver, IntentFilter().apply {
                    addAction("com.callatec.galravik.login")
                }, Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(homeReceiver, IntentFilter().apply { addAction("com.callatec.galravik.login") })
        }
        // Moves the back icon down by the status bar height so it sits below the status bar.
        val layoutParams = mBinding.ivBack.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarSettingHelper.getStatusBarHeight(this)
        mBinding.ivBack.layoutParams = layoutParams
        // Flips consent and shows the matching checkbox image.
        mBinding.llAgreement.setOnClickListener {
            if (!isChecked) {
                isChecked = true
            } else {
                isChecked = false
            }
            if (isChecked) {
                mBinding.cbAgreement.setImageResource(R.drawable.icon_check_box_selector)
            } else {
                mBinding.cbAgreement.setImageResource(R.drawable.icon_check_box)
            }
        }
        mBinding.ivInputDelete.setOnClickListener {
            mBinding.etPhone.setText("")
        }
        mBinding.ivBack.setOnClickListener {
            // MainActivity is started only when no instance is in the stack, which avoids a second
            // copy; the screen finishes in both cases.
            if (!ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
                MainActivity.start(this@LoginActivity)
            }
            finish()
        }

        mBinding.ivWechatLogin.setOnClickListener {
            OneKeyLoginUtils.weChatLogin()
        }

        // The guards run in order: consent first, then a length of at least 11 characters, then a
        // leading "1". Only input that passes all three requests a code. For example,
        // "13800000000" passes, while "23800000000" fails the prefix check.
        mBinding.btnLogin.setOnClickListener {
            if (!isChecked) {
                showToast("请先阅读并同意隐私政策和用户协议")
                return@setOnClickListener
            }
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

        // System back follows the same rule as the back icon.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
                    MainActivity.start(this@LoginActivity)
                }
                finish()
            }
        })

        // The button stays disabled until the text watcher sees 11 or more characters.
        mBinding.btnLogin.isEnabled = false
        initEdit()
        initAgreement()
        mViewModel.isShowLoading().observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        // Any non-null value counts as a successful send. The number passed on is read from the
        // field when the result arrives, not when the request was made.
        mViewModel.sendCodeLiveData.observe(this) {
            if (it != null) {
                showToast("验证码发送成功")
                LoginCheckCodeActivity.start(this@LoginActivity, mBinding.etPhone.text.toString())
            }
        }
    }

    /**
     * Builds the agreement line from three clickable parts and a plain connector. The lead-in text
     * toggles consent the same way as the agreement row, and the two bracketed titles open
     * WebViewActivity with URLs from Constents. Each updateDrawState clears the underline and
     * background, so the links show only as theme-colored text.
     */
    private fun getSSAgreement(): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val ssa = SpannableString("阅读并同意")
        ssa.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                isChecked = !isChecked
                if (isChecked) {
                    mBinding.cbAgreement.setImageResource(R.drawable.icon_check_box_selector)
                } else {
                    mBinding.cbAgreement.setImageResource(R.drawable.icon_check_box)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = false
            }
        }, 0, ssa.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(ssa)
        val ssp = SpannableString("《用户协议》")
        ssp.setSpan(ForegroundColorSpan(resources.getColor(R.color.theme_color))
            , 0, ssp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    this@LoginActivity, Constents.getUserAgreement(),
                    "用户协议"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = Color.TRANSPARENT
                ds.isUnderlineText = false
            }
        }, 0, ssp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(ssp)
        ssb.append("和")
        val ssc = SpannableString("《隐私政策》")
        ssc.setSpan(ForegroundColorSpan(resources.getColor(R.color.theme_color))
            , 0, ssc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssc.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    this@LoginActivity, Constents.getPrivacyPolicy(), "隐私政策"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.bgColor = Color.TRANSPARENT
            }
        }, 0, ssc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(ssc)

        return ssb
    }

    private fun initAgreement() {
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
        // highlight hides the pressed-state flash.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT
        mBinding.tvAgreement.text = getSSAgreement()
    }

    /**
     * Keeps the login button and the clear icon in step with the phone field's length.
     */
    private fun initEdit() {
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reads the field's text rather than s. At 11 or more characters the login button is
            // enabled, and the clear icon is hidden only when the field is empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (mBinding.etPhone.text.length >= 11) {
                    mBinding.btnLogin.isEnabled = true
                } else {
                    mBinding.btnLogin.isEnabled = false
                }
                if (mBinding.etPhone.text.length == 0) {
                    mBinding.ivInputDelete.gone()
                } else {
                    mBinding.ivInputDelete.visible()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Sends the raw field text; the checks in the login click handler are the only validation
     * applied before this call.
     */
    private fun sendMsgCode() {
        mViewModel.sendSmsCode(mBinding.etPhone.text.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The unregister call is wrapped so an exception from it, such as one thrown for a
        // receiver that is not registered, is printed instead of breaking teardown.
        try {
            unregisterReceiver(homeReceiver)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
