package com.callatec.galravik.ui.main

import android.content.Context
import android.content.Intent

/** The agreement pages opened from the first-run privacy dialog, before consent is given. */
class PrivacyWebViewActivity : WebViewActivity() {
    companion object {
        fun start(context: Context?, url: String, title: String) {
            context?.startActivity(
                Intent(context, PrivacyWebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
            )
        }
    }
}
