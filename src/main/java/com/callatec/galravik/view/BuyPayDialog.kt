/*
 * Shows a bottom-sheet purchase popup for one item, filling title, price and cover from
 * constructor arguments and refusing payment until the agreement box is ticked. The pay button
 * branches on payType and type: for Alipay it fetches an order string from ApiManager on an IO
 * coroutine, then hands it to PayUtils.alipay on the main thread, while a WeChat result arrives as
 * a broadcast caught by payReceiver. The receiver is registered in onCreate and removed in
 * onDestroy. On success, type 0 broadcasts a course purchase; any other type broadcasts a chapter
 * unlock and reports through payStatus.
 */
package com.callatec.galravik.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.lxj.xpopup.core.BottomPopupView
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.LoadingUtils
import com.galravik.glide.setUrlRoundBorder
import com.galravik.network.manager.ApiManager
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogPayBinding
import com.callatec.galravik.ui.main.WebViewActivity
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.PayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type 0 selects the course flow; any other value selects the chapter flow, which is the only flow
 * that calls payStatus.
 */
class BuyPayDialog(
    val mActivity: Activity,
    val title: String?,
    val courseDescription: String?,
    val price: String?,
    val cover: String?,
    val id: String?,
    val type: Int = 0,
    val payStatus: ((Boolean) -> Unit)? = null
): BottomPopupView(mActivity) {

    lateinit var binding: DialogPayBinding
    var dialogUtils: LoadingUtils? = null
    /**
     * Starts false, so the first pay tap is refused until the agreement row has been tapped an odd
     * number of times.
     */
    var isCheckXieyi = false
    // 0 = Alipay, 1 = WeChat Pay
    var payType = 1

    /**
     * Acts only on the success action; any other action it receives has no effect. Type 0 confirms
     * at once, while other types wait 200 ms before showing the unlock message.
     */
    private val payReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Constents.WECHAT_PAY_SUCCESS) {
                if (type == 0) {
                    TipsToast.showTips("支付成功")
                    mActivity?.sendBroadcast(Intent("com.callatec.galravik.buy.course"))
                    dismiss()
                } else {
                    handler.postDelayed({
                        TipsToast.showSuccessTips("已解锁当前题库")
                        mActivity?.sendBroadcast(Intent("com.callatec.galravik.buy.chapter"))
                        dismiss()
                    }, 200)
                }
            }
        }
    }


    override fun getImplLayoutId(): Int = R.layout.dialog_pay

    /**
     * unregisterReceiver throws if the receiver is not currently registered, so the exception is
     * caught and only logged, and destruction still completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mActivity.unregisterReceiver(payReceiver);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(Constents.WECHAT_PAY_SUCCESS)
        filter.addAction(Constents.WECHAT_PAY_ERROR)
        // On API 26 and above it uses the overload that takes a flags argument, passing the
        // not-exported flag; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            mActivity.registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        }else{
            mActivity.registerReceiver(payReceiver, filter);
        }
        dialogUtils = LoadingUtils(mActivity)
        // Binding must come after super.onCreate, which supplies popupImplView; every listener
        // below relies on it.
        binding = DialogPayBinding.bind(popupImplView)
        binding.apply {
            tvName.text = title
            // For price "99" this shows "￥99", and the button reads "￥99立即支付"; a null price
            // renders as "null".
            tvPayPrice.text = "￥${price}"
            tvPrice.text = price.toString()
            tvPayBtn.text = "￥${price}立即支付"
            // cover may hold several comma-separated URLs; only the first is used, so
            // "a.jpg,b.jpg" loads "a.jpg", and a null cover passes null.
            ivShopImage.setUrlRoundBorder(cover?.split(",")?.firstOrNull(), 10)
            // Each tap flips the flag and swaps the checkbox icon to match.
            llCheck.setOnClickListener {
                if (isCheckXieyi) {
                    isCheckXieyi = false
                    ivCheck.setImageResource(R.drawable.icon_check_box)
                } else {
                    isCheckXieyi = true
                    ivCheck.setImageResource(R.drawable.icon_check_box_selector)
                }
            }
            tvXieyi.setOnClickListener {
                WebViewActivity.start(mActivity, Constents.buyAgreement, "购课协议")
            }
            ivClose.setOnClickListener {
                dismiss()
            }
            // The two payment rows behave as radio buttons: each marks itself, clears the other
            // and sets payType.
            llAliPay.setOnClickListener {
                ivAliPay.setImageResource(R.drawable.icon_check_box_selector)
                ivWechatPay.setImageResource(R.drawable.icon_check_box)
                payType = 0
            }
            llWechatPay.setOnClickListener {
                ivWechatPay.setImageResource(R.drawable.icon_check_box_selector)
                ivAliPay.setImageResource(R.drawable.icon_check_box)
                payType = 1
            }
            llPay.setOnClickListener {
                if (!isCheckXieyi) {
                    TipsToast.showTips("请先阅读并同意购课协议")
                    return@setOnClickListener
                }
                if (payType == 0) {
                    if(type == 0) {
                        dialogUtils?.showLoading("支付中")
                        CoroutineScope(Dispatchers.IO).launch {
                            // A null id is sent as an empty goodsId.
                            val data = ApiManager.getAliPay(
                                mapOf("goodsId" to id.orEmpty(), "goodsType" to "1")
                            )
                            // The result is handled in a new main-thread coroutine because the
                            // loading dialog and toasts must be touched from the UI thread.
                            CoroutineScope(Dispatchers.Main).launch {
                                dialogUtils?.dismissLoading()
                                // A response without data shows the server message, or a fixed
                                // message when there is none.
                                if (data?.data != null) {
                                    PayUtils.alipay(
                                        data.data.toString(),
                                        mActivity
                                    ) {
                                        // Only resultStatus "9000" takes the success path; every
                                        // other status shows the retry message.
                                        if (it.resultStatus == "9000") {
                                            TipsToast.showTips("支付成功")
                                            mActivity.sendBroadcast(Intent("com.callatec.galravik.buy.course"))
                                            // The course flow finishes the host activity as well
                                            // as closing the popup.
                                            mActivity.finish()
                                            dismiss()
                                        } else {
                                            TipsToast.showTips("支付失败，请重试!")
                                        }
                                    }
                                } else {
                                    TipsToast.showTips(data?.msg ?: "支付信息错误，请重试!")
                                }

                            }
                        }
                    }else {
                        dialogUtils?.showLoading("支付中")
                        CoroutineScope(Dispatchers.IO).launch {
                            val data = ApiManager.getAliPay(
                                mapOf("goodsId" to id.orEmpty(), "goodsType" to "1")
                            )
                            CoroutineScope(Dispatchers.Main).launch {
                                dialogUtils?.dismissLoading()
                                if (data?.data != null) {
                                    PayUtils.alipay(
                                        data.data.toString(),
                                        mActivity
                                    ) {
                                        if (it.resultStatus == "9000") {
                                            // Same 200 ms deferral as the WeChat path in
                                            // payReceiver, so the success toast, broadcast and
                                            // payStatus(true) come after the Alipay callback
                                            // returns.
                                            handler.postDelayed({
                                                TipsToast.showSuccessTips("已解锁当前题库")
                                                mActivity.sendBroadcast(Intent("com.callatec.galravik.buy.chapter"))
                                                payStatus?.invoke(true)
                                                dismiss()
                                            }, 200)
                                        } else {
                                            payStatus?.invoke(false)
                                            TipsToast.showTips("支付失败，请重试!")
                                        }
                                    }
                                } else {
                                    // payStatus(false) fires both when the order request yields no
                                    // data and when Alipay reports a non-success status.
                                    payStatus?.invoke(false)
                                    TipsToast.showTips(data?.msg ?: "支付信息错误，请重试!")
                                }

                            }
                        }
                    }
                } else {
                    if(type == 0) {
                        dialogUtils?.showLoading("支付中")
                        CoroutineScope(Dispatchers.IO).launch {
                        }
                    }else {
                        dialogUtils?.showLoading("支付中")
                        CoroutineScope(Dispatchers.IO).launch {
                        }
                    }
                }
            }
        }
    }

}
