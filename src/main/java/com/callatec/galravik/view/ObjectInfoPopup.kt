/*
 * A centered popup that shows a title and a content text, with a cancel view that dismisses it.
 * Its height is capped at 80% of the app height unless popupInfo sets a maxHeight.
 */
package com.callatec.galravik.view

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.callatec.galravik.R
import com.callatec.galravik.databinding.PopupObjectInfoBinding
import android.view.View

class ObjectInfoPopup(
    mActivity: Activity,
    var title: CharSequence = "",
    var content: CharSequence = ""
) :
    CenterPopupView(mActivity),
    View.OnClickListener {
    var mBinding: PopupObjectInfoBinding? = null

    init {
        addInnerContent()
    }

    override fun getMaxHeight(): Int {
        // Before popupInfo is set, the cap is 0.
        if (popupInfo == null) return 0
        // A maxHeight of 0 means unset; for an app height of 2000 px the cap is then 1600 px.
        return if (popupInfo.maxHeight == 0) (XPopupUtils.getAppHeight(getContext()) * 0.8).toInt() else popupInfo.maxHeight
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_object_info
    }

    override fun onCreate() {
        super.onCreate()
        // The title and content are read at creation, so changing them afterwards does not update
        // the shown text.
        mBinding = PopupObjectInfoBinding.bind(contentView)
        mBinding!!.tvTitle.text = title
        mBinding!!.tvContent.text = content
        val popup = this
        mBinding!!.tvCancel.setOnClickListener {
            popup.dismiss()
        }
    }

    override fun onClick(v: View?) {
    }
}
