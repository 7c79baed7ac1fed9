package com.callatec.galravik.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.galravik.framework.base.BaseDataBindActivity
import com.callatec.galravik.databinding.ActivityPrivacyWebViewBinding

/** A web page (agreements, banners) under a title bar; back goes back in the page first. */
open class WebViewActivity : BaseDataBindActivity<ActivityPrivacyWebViewBinding>() {
    companion object {
        fun start(context: Context?, url: String, title: String) {
            context?.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(intent.getStringExtra("title") ?: "")
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBinding.webView.canGoBack()) mBinding.webView.goBack() else finish()
            }
        })
    }

    override fun onDestroy() {
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
