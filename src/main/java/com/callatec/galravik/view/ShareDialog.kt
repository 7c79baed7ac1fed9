/*
 * A bottom sheet that lets the user share a product page to WeChat or copy its link. onCreate
 * starts a request for the product's share link, title and description on an IO coroutine and
 * stores the results in the fields. The click handlers read those fields when tapped, so a tap
 * before the request finishes uses the initial values.
 */
package com.callatec.galravik.view

import android.content.Context
import android.graphics.BitmapFactory
import com.lxj.xpopup.core.BottomPopupView
import com.galravik.network.manager.ApiManager
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogShareBinding
import com.callatec.galravik.utils.ShareUtils
import com.callatec.galravik.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareDialog(context: Context,
                  var productId: String? = "",
                  var goodsType: String? = "1") :
    BottomPopupView(context) {

    lateinit var binding: DialogShareBinding

    var linkUrl: String? = ""
    var title: String? = ""
    var description: String? = ""

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogShareBinding.bind(popupImplView)
        binding.btnCancel.setOnClickListener { dismiss() }
        CoroutineScope(Dispatchers.IO).launch {
            val result = ApiManager.getProductH5ShareLink(productId.orEmpty(), goodsType.orEmpty())
            // A null or failed result, or one without data, leaves the fields at their initial
            // values.
            if (result != null && !result.isFailed()) {
                if (result.data != null) {
                    linkUrl = result.data?.productShareLink
                    title = result.data?.title
                    description = result.data?.description
                }
            }
        }
        binding.ivShareWechat.setOnClickListener {
            // The app launcher icon is decoded and converted to bytes to serve as the share
            // thumbnail.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_launch)
            ShareUtils.shareWeChatWeb(
                linkUrl,
                title ?: "上岸熊",
                description ?: "上岸熊",
                Utils.bmpToByteArray(bitmap!!)
            )
            dismiss()
        }

        binding.ivCopyLink.setOnClickListener {
            Utils.copyText(context, linkUrl)
            dismiss()
        }
    }
}
