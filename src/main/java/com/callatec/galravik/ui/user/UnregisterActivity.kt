/*
 * Confirms and carries out account unregistration. The submit button stays disabled until the
 * agreement checkbox is ticked. A confirm dialog then shows loading and calls unregister, and a
 * non-null unregisterLiveData value sets RESULT_OK and finishes so the caller can sign out.
 * initAgreement builds the agreement line as two clickable spans in one TextView: the lead text
 * toggles the checkbox and the notice title opens its page in WebViewActivity.
 */
package com.callatec.galravik.ui.user

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.galravik.framework.base.BaseMvvmActivity
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityUnregisterBinding
import com.callatec.galravik.ui.main.WebViewActivity
import com.callatec.galravik.ui.user.viewmodel.AccountSettingViewModel
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.showSimpleDialog

/**
 * 账号注销
 */
class UnregisterActivity :
    BaseMvvmActivity<ActivityUnregisterBinding, AccountSettingViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The button starts disabled, and the checked-change listener below is the only code here
        // that enables it.
        mBinding.btnLogin.isEnabled = false
        // Tapping anywhere in the row toggles the box, which fires the listener and updates the
        // button.
        mBinding.llAgreement.setOnClickListener {
            mBinding.cbAgreement.isChecked = !mBinding.cbAgreement.isChecked
        }
        mBinding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            mBinding.btnLogin.isEnabled = isChecked
        }
        initAgreement()
        mBinding.btnLogin.setOnClickListener {
            showSimpleDialog(title = "账号注销", content = "我已认真认证阅读并同意《上岸熊账号注销须知》并确认注销账号。") {
                it?.dismiss()
                showLoading()
                mViewModel.unregister()
            }
        }
        // Loading is hidden on every emission; a null value sets no result and keeps this screen
        // open, so the caller keeps the session.
        mViewModel.unregisterLiveData.observe(this) {
            dismissLoading()
            if (it != null) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun initAgreement() {
        val spannableStringBuilder = SpannableStringBuilder()
        val contentSpan = SpannableString("阅读并同意")
        // The lead text toggles the checkbox, the same as tapping the row.
        contentSpan.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mBinding.cbAgreement.isChecked = !mBinding.cbAgreement.isChecked
                }

                // updateDrawState is overridden without calling super, so the default link colour
                // and underline are not applied.
                override fun updateDrawState(ds: TextPaint) {
                    ds.bgColor = 0
                    ds.isUnderlineText = false
                }
            },
            0, contentSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(contentSpan)
        val protocolName = SpannableString("《上岸熊账号注销须知》")
        // Because the clickable span below does not repaint the text colour, this theme colour
        // stays visible on the title.
        protocolName.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.theme_color)),
            0, protocolName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        protocolName.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(this@UnregisterActivity, Constents.cancelAgreement, "账号注销须知")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.bgColor = 0
                    ds.isUnderlineText = false
                }
            },
            0, protocolName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(protocolName)
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; a highlight colour
        // of 0 removes the press highlight.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAgreement.highlightColor = 0
        mBinding.tvAgreement.text = spannableStringBuilder
    }
}
