package com.galravik.framework.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small modal spinner with an optional message. */
class LoadingUtils(private val context: Context) {

    private var dialog: Dialog? = null
    private var message: TextView? = null

    fun showLoading(msg: String? = null) {
        val d = dialog ?: create().also { dialog = it }
        message?.text = msg ?: ""
        message?.visibility = if (msg.isNullOrEmpty()) TextView.GONE else TextView.VISIBLE
        if (!d.isShowing) d.show()
    }

    fun dismissLoading() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun create(): Dialog {
        val pad = DisplayUtil.dpToPx(context, 20)
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = pad / 2f
            }
        }
        box.addView(ProgressBar(context))
        message = TextView(context).apply { setTextColor(Color.WHITE) }
        box.addView(message)
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(box)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
        }
    }
}
