package com.galravik.framework.toast

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts from anywhere, on the main thread; [init] once with the application. */
object TipsToast {

    private var context: Context? = null
    private val handler = Handler(Looper.getMainLooper())

    fun init(application: Application) {
        context = application
    }

    fun showTips(msg: String?) {
        val ctx = context ?: return
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
        } else {
            handler.post { Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    fun showTips(@StringRes id: Int) {
        showTips(context?.getString(id))
    }

    fun showSuccessTips(msg: String?) = showTips(msg)
}
