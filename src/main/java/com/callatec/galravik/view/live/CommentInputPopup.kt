/*
 * A bottom popup for typing a live comment. onCreate binds the layout, keeps the send button
 * disabled while the input is empty, and on a send click passes the text to onSendCommentListener
 * and then dismisses. onDismiss then reports the text left unsent to onMyDismissListener, which is
 * an empty string after a send, and clears the popup's state and input.
 */
package com.callatec.galravik.view.live

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.lxj.xpopup.core.BottomPopupView
import com.callatec.galravik.R
import com.callatec.galravik.databinding.InputLiveCommentBinding

/**
 * 输入评论弹窗相关内容！
 *
 */
class CommentInputPopup(context: Context) : BottomPopupView(context) {

    private var defText = "" // 默认展示在输入框中的文本

    var onSendCommentListener: (String) -> Unit = {}
    var onMyDismissListener: (String) -> Unit = {}

    /**
     * Set only by the send click so that onDismiss can tell a send from any other dismissal;
     * onDismiss resets it.
     */
    private var isSend = false // 是否是执行发送按钮点击造成的关闭弹窗

    override fun getImplLayoutId(): Int {
        return R.layout.input_live_comment
    }

    var binding: InputLiveCommentBinding? = null

    fun setDefText(text: String) {
        defText = text
        if (defText.isNotEmpty()) {
            binding?.etInputComment?.setText(defText)
            // Puts the cursor after the text: for "hi" the selection is 2. Before onCreate the
            // binding is null, so these calls are skipped.
            binding?.etInputComment?.setSelection(defText.length)
        } else {
            binding?.etInputComment?.setText("")
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = InputLiveCommentBinding.bind(popupImplView)
        // 发送评论
        binding?.btnSemdComment?.setOnClickListener {
            // Must be set before dismiss(), because onDismiss reads it to report "" instead of the
            // sent text.
            isSend = true
            onSendCommentListener(binding?.etInputComment?.text.toString())
            dismiss()
        }

        // 监听输入框内容，为空时不能点击发送
        binding?.btnSemdComment?.isEnabled = false
        binding?.etInputComment?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs on every edit, so the reset in onDismiss and any other clearing of the
                // input disable the button again.
                if (binding?.etInputComment?.text.isNullOrEmpty()) {
                    binding?.btnSemdComment?.isEnabled = false
                } else {
                    binding?.btnSemdComment?.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        // If the user typed "abc" and closed the popup without sending, the listener gets "abc".
        // After a send it gets "".
        if (isSend) {
            onMyDismissListener("")
        } else {
            onMyDismissListener(binding?.etInputComment?.text.toString())
        }
        // Resets the flag, default text and input so the next showing starts empty and unsent.
        isSend = false
        defText = ""
        binding?.etInputComment?.setText("")
    }
}
