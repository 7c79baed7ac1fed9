/*
 * A centred XPopup message box with optional content and up to two buttons. The constructor
 * arguments carry the texts, the hide flags and the listeners. onCreate binds the layout, applies
 * those values and stores the binding, which onClick uses to tell the two buttons apart. Cancel
 * always dismisses the popup, while confirm dismisses it only when popupInfo.autoDismiss is set.
 */
package com.callatec.galravik.view

import android.app.Activity
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.common.R
import com.galravik.common.databinding.DialogMessageBinding
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible

class MessagePopupWindow(
    mActivity: Activity,
    var title: CharSequence = "",
    var content: CharSequence = "",
    var cancelText: CharSequence = "取消",
    var confirmText: CharSequence = "确定",
    var isHideCancel: Boolean = false,
    var isHideConfirm: Boolean = false,
    var cancelListener: OnCancelListener = OnCancelListener { },
    var confirmListener: OnConfirmListener = OnConfirmListener { }
) : CenterPopupView(mActivity), View.OnClickListener {

    // Null until onCreate runs; before then a click matches neither branch in onClick.
    var mBinding: DialogMessageBinding? = null

    init {
        addInnerContent()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_message
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogMessageBinding.bind(contentView)
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        // The title view is always hidden, so the title property is never displayed.
        binding.tvTitle.gone()
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.text = content
            binding.tvContent.visible()
        } else {
            binding.tvContent.gone()
        }
        // An empty cancelText or confirmText keeps the layout's own button text instead of
        // blanking it.
        if (!TextUtils.isEmpty(cancelText)) {
            binding.tvCancel.text = cancelText
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.tvConfirm.text = confirmText
        }
        // Hiding either button also hides the divider, e.g. isHideConfirm true leaves a single
        // cancel button with no line.
        if (isHideCancel) {
            binding.tvCancel.gone()
            binding.vDialogMessageLine.gone()
        }
        if (isHideConfirm) {
            binding.tvConfirm.gone()
            binding.vDialogMessageLine.gone()
        }
        mBinding = binding
    }

    override fun onClick(v: View) {
        // Compares the clicked view with the stored bindings; a view that matches neither one does
        // nothing.
        when (v) {
            mBinding?.tvCancel -> {
                cancelListener.onCancel()
                dismiss()
            }
            mBinding?.tvConfirm -> {
                confirmListener.onConfirm()
                if (popupInfo.autoDismiss) {
                    dismiss()
                }
            }
        }
    }

    // A maxHeight of 0 means unset and gives 80% of the app height, e.g. 2000px becomes 1600px; a
    // null popupInfo gives 0.
    override fun getMaxHeight(): Int {
        return if (popupInfo == null) 0 else if (popupInfo.maxHeight ==
            0
        ) (XPopupUtils.getAppHeight(context) * .8).toInt() else popupInfo.maxHeight
    }

}
