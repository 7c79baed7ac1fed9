/*
 * Shows the details of one course order, lets the user cancel or pay for it, and keeps the screen
 * in step with the order's payment status. start() puts a serialized MyOrderCourse in the intent.
 * initView parses it only to get orderNo, asks the view model for the full detail, and rebuilds
 * every section in the buyOrderDetailLiveData observer. Paying goes through ApiManager.rePay and
 * then WeChat or Alipay. A WeChat result comes back as a broadcast to payReceiver, which is
 * registered in initView and unregistered in onDestroy, while an Alipay result comes back in a
 * callback. Unpaid orders show a 30-minute countdown from placeOrderTime, and the detail is
 * fetched again when it ends.
 */
package com.callatec.galravik.ui.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import android.os.Build
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.countDownCoroutinesRunBack
import com.galravik.framework.ext.dp2px
import com.galravik.framework.ext.divider
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.gson
import com.galravik.framework.ext.toJsonElement
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.DataUtils
import com.galravik.framework.utils.DisplayUtil
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.glide.setUrlRound
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.MyOrderCourse
import com.callatec.galravik.R
import com.callatec.galravik.bean.OrderInfoBean
import com.callatec.galravik.databinding.ActivityOrderDetail2Binding
import com.callatec.galravik.ui.order.adapter.OrderDetailInfoAdapter
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.PayUtils
import com.callatec.galravik.utils.showSimpleDialog
import com.callatec.galravik.view.ObjectInfoPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the parsed order, the info rows and the countdown job; every detail response rewrites the
 * visible state from these fields.
 */
class OrderDetail2Activity : BaseMvvmActivity<ActivityOrderDetail2Binding, MyOrderViewModel>() {
    /**
     * The running countdown, kept so startCountDown can cancel it before starting another; each
     * response for an unpaid order starts a new one.
     */
    var job: Job? = null;

    companion object {
        /**
         * json should be a JSON object for MyOrderCourse, and only its orderNo is used here. With
         * a null context nothing starts, because of the safe call.
         */
        fun start(context: Context?, type: Int = 0, json: String? = "", code: String = "") {
            val intent = Intent(context, OrderDetail2Activity::class.java)
            intent.putExtra("orderDetail", json)
            intent.putExtra("type", type)
            intent.putExtra("code", code)
            context?.startActivity(intent);
        }
    }

    /**
     * unregisterReceiver throws if the receiver was never registered, for example when initView
     * did not reach registration, so the exception is caught and logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(payReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Null when the extra is missing or is not a JSON object; every request then sends an empty
     * order number.
     */
    var myOrderCourse: MyOrderCourse? = null
    var type = 0;
    var code = "";
    /**
     * Set from trackingNumber on each detail response and passed to LogisticsInfoActivity when the
     * logistics button is tapped.
     */
    var myLogisticsId = "";
    /**
     * Cleared and refilled on every detail response, then handed to the adapter; which rows it
     * gets depends on payStatus.
     */
    val infoList = mutableListOf<OrderInfoBean>();
    val adapter = OrderDetailInfoAdapter()
    /**
     * The payment window in milliseconds: 30 × 60 × 1000 = 1,800,000, measured from
     * placeOrderTime.
     */
    val totalTime = (30 * 60 * 1000).toLong()

    /**
     * Gets only the two WeChat actions added to the filter in initView. On success it fetches the
     * detail again and sends the buy.course broadcast, the same steps as the Alipay success
     * callback.
     */
    private val payReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == Constents.WECHAT_PAY_SUCCESS) {
                TipsToast.showTips("支付成功")
                mViewModel.getOrderDetail(myOrderCourse?.orderNo ?: "")
                sendBroadcast(Intent("com.callatec.galravik.buy.course"))
            } else if (action == Constents.WECHAT_PAY_ERROR) {

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        mBinding.titleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@OrderDetail2Activity)
        }
        val filter = IntentFilter()
        filter.addAction(Constents.WECHAT_PAY_SUCCESS)
        filter.addAction(Constents.WECHAT_PAY_ERROR)
        // The overload that takes flags is used only from API 26. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps from reaching payReceiver.
        if (Build.VERSION.SDK_INT >= 26) registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED) else registerReceiver(payReceiver, filter)
        val orderDetail = intent.getStringExtra("orderDetail") ?: ""
        type = intent.getIntExtra("type", 0);
        code = intent.getStringExtra("code") ?: "";
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setEnableRefresh(false)
        // The observer at the response calls finishRefresh() at once; the 30-second delayed finish
        // here only ends the spinner if no response ever comes.
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getOrderDetail(myOrderCourse?.orderNo ?: "")
            mBinding.refreshLayout.finishRefresh(30 * 1000);
        }

        mBinding.ivBack.setOnClickListener {
            finish();
        }

        mBinding.ivObjectInfo.setOnClickListener {
            XPopup.Builder(this).asCustom(ObjectInfoPopup(this, "配套实物", "当前商品包含配套实物，下单后3个工作日内发出，物流信息请在我的-我的订单中查看")).show()

        }
        mBinding.ivOnLineCourseInfo.setOnClickListener {
            XPopup.Builder(this).asCustom(ObjectInfoPopup(this, "在线课程", "订单支付后，请在我的-我的课程中查看")).show()
        }

        // The order is cancelled only from the confirm callback; the dismiss callback does
        // nothing.
        mBinding.tvCancelOrder.setOnClickListener {
            showSimpleDialog(this, "", "您确定要取消订单吗？", "不取消了", "确定取消", true, {
                mViewModel.cancelOrderDetail(myOrderCourse?.orderNo ?: "")
            }, {

            })
        }

        // A non-null result means the cancel went through: the detail is fetched again so the
        // status changes to closed, and a cancel.order broadcast is sent.
        mViewModel.cancelOrderLiveData.observe(this){
            if (it!=null){
                mViewModel.getOrderDetail(myOrderCourse?.orderNo ?: "")
                sendBroadcast(Intent("com.callatec.galravik.cancel.order"))
            }
        }

        mBinding.tvLookWuliu.setOnClickListener {
            LogisticsInfoActivity.start(this, myLogisticsId)
        }
        mBinding.refreshLayout.setEnableRefresh(true)


        // toJsonElement may give null, and anything that is not a JSON object gives a null order
        // instead of a parse attempt.
        myOrderCourse =
            orderDetail.toJsonElement()?.let { json -> if (json.isJsonObject) gson(true).fromJson<MyOrderCourse>(json, object : TypeToken<MyOrderCourse>() {}.type) else null }

        // The first fetch; it runs even when orderNo is empty.
        mViewModel.getOrderDetail(myOrderCourse?.orderNo ?: "")



        mViewModel.isShowLoading.observe(this) {
            if (it) showLoading() else dismissLoading()
        }

        // Resets the bottom bar, the timer and the two delivery labels before the status branch.
        // Without this, buttons or a countdown from an earlier status would stay on screen after a
        // refresh.
        mViewModel.buyOrderDetailLiveData.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            if (it != null) {
                mBinding.llBottom.gone()
                mBinding.tvTime.gone()
                infoList.clear()
                topList.clear()
                mBinding.tvOnlineCourse.text = "已开通"
                mBinding.tvObjectInfo.text = "快递运输"
                if (it.userAddressRespVO != null) {
                    mBinding.tvAddress.text = it.userAddressRespVO?.regionName
                    mBinding.tvAddressDetail.text = it.userAddressRespVO?.address
                    mBinding.tvName.text = "${it.userAddressRespVO?.receiverName}  ${it.userAddressRespVO?.receiverPhone}"
                    if (it.userAddressRespVO?.isDefault == 1) {
                        mBinding.tvMoren.visible()
                    } else {
                        mBinding.tvMoren.gone()
                    }
                    mBinding.llAddress.visible()
                } else {
                    mBinding.llAddress.gone()
                }


                // The logistics button and the gift row show only when the order has gift goods
                // and a non-empty tracking number. The unpaid branch below hides the button again,
                // so it must run after this check.
                if (it.isHaveGiftGoods == 1) {
                    if (it.trackingNumber.isNullOrEmpty()){
                        mBinding.tvLookWuliu.gone()
                        mBinding.rlObjectInfo.gone()
                    }else{
                        mBinding.tvLookWuliu.visible()
                        mBinding.rlObjectInfo.visible()
                    }

                } else {
                    mBinding.tvLookWuliu.gone()
                    mBinding.rlObjectInfo.gone()
                }


                // 0 and 2 are unpaid, 1 is opened, 4 is closed, 5 is opened and waiting to ship, 6
                // is shipped, 7 is completed. Any other value leaves infoList empty and keeps the
                // previous header image and text.
                when (it.payStatus) {
                    0, 2 -> {
                        mBinding.tvObjectInfo.text = "未发货"
                        mBinding.tvOnlineCourse.text = "订单支付后开通"
                        mBinding.ivStatusTop.setImageResource(R.drawable.icon_order_detail_status1)
                        mBinding.tvStatusTop.text = "待支付"
                        mBinding.llBottom.visible()
                        mBinding.tvCancelOrder.visible()
                        mBinding.btnPay.visible()
                        mBinding.tvLookWuliu.gone()
                        mBinding.tvTime.visible()
                        mBinding.tvTime.text = ""
                        // For example, an order placed 10 minutes ago gives an elapsed time of
                        // 600,000 ms. That is under 1,800,000, so the countdown starts at
                        // (1,800,000 − 600,000) / 1000 = 1200 seconds, shown as 20:00. Past 30
                        // minutes the timer is hidden. With a null time the timer stays visible
                        // but empty.
                        if (it.placeOrderTime != null) {
                            val structureTime = DataUtils.string2Millis(it.placeOrderTime!!)
                            val value = System.currentTimeMillis() - structureTime
                            if (value > totalTime) {
                                mBinding.tvTime.text = ""
                                mBinding.tvTime.gone()
                            } else {
                                startCountDown(((totalTime - value).toInt()) / 1000)
                            }
                        }
                        infoList.add(OrderInfoBean("订单编号", it.orderNo ?: "", null, true))

                        infoList.add(OrderInfoBean("下单时间", it.placeOrderTime ?: ""))

                    }

                    1 -> {
                        mBinding.ivStatusTop.setImageResource(R.drawable.icon_order_detail_status2)
                        mBinding.tvStatusTop.text = "课程已开通"
                        infoList.add(OrderInfoBean("订单编号", it.orderNo ?: "", null, true))
                        // payType 1 is labelled WeChat; every other value is labelled Alipay.
                        infoList.add(OrderInfoBean("支付方式", if (it.payType == 1) "微信" else "支付宝"))

                        infoList.add(OrderInfoBean("下单时间", it.placeOrderTime ?: ""))
                    }

                    4 -> {
                        mBinding.tvObjectInfo.text = "未发货"
                        mBinding.tvOnlineCourse.text = "未开通"
                        mBinding.ivStatusTop.setImageResource(R.drawable.icon_order_detail_status5)
                        mBinding.tvStatusTop.text = "交易关闭"
                        infoList.add(OrderInfoBean("订单编号", it.orderNo ?: "", null, true))

                        infoList.add(OrderInfoBean("下单时间", it.placeOrderTime ?: ""))
                    }

                    5 -> {
                        mBinding.ivStatusTop.setImageResource(R.drawable.icon_order_detail_status2)
                        mBinding.tvStatusTop.text = "课程已开通，待发货"

                        infoList.add(OrderInfoBean("订单编号", it.orderNo ?: "", null, true))
                        infoList.add(OrderInfoBean("支付方式", if (it.payType == 1) "微信" else "支付宝"))

                        infoList.add(OrderInfoBean("下单时间", it.placeOrderTime ?: ""))
                    }

                    6 -> {
                        mBinding.ivStatusTop.setImageResource(R.drawable.icon_order_detail_status3)
                        mBinding.tvStatusTop.text = "已发货"
                        mBinding.llBottom.visible()
                        mBinding.tvCancelOrder.gone()
                        mBinding.btnPay.gone()
                        infoList.add(OrderInfoBean("订单编号", it.orderNo ?: "", null, true))
                        infoList.add(OrderInfoBean("支付方式", if (it.payType == 1) "微信" else "支付宝"))

                        infoList.add(OrderInfoBean("下单时间", it.placeOrderTime ?: ""))
                        // Shipped and completed orders add a copyable tracking row; the number
                        // comes from logisticsId, not from trackingNumber.
                        infoList.add(OrderInfoBean("快递单号", it.logisticsId?:"", null, true))

                    }

                    7 -> {
                        mBinding.ivStatusTop.setImageResource(R.drawable.icon_order_detail_status4)
                        mBinding.tvStatusTop.text = "已完成"
                        mBinding.llBottom.visible()
                        mBinding.tvCancelOrder.gone()
                        mBinding.btnPay.gone()
                        infoList.add(OrderInfoBean("订单编号", it.orderNo ?: "", null, true))
                        infoList.add(OrderInfoBean("支付方式", if (it.payType == 1) "微信" else "支付宝"))

                        infoList.add(OrderInfoBean("下单时间", it.placeOrderTime ?: ""))
                        infoList.add(OrderInfoBean("快递单号", it.logisticsId?:"", null, true))
                    }
                }
                // Reformats validityPeriod as yyyy.MM.dd. A null period, or a format that gives an
                // empty string, leaves validity empty and hides the expiry label.
                val date=if (it.validityPeriod!=null)
                    DataUtils.string2String(it.validityPeriod!!,DataUtils.getSafeDateFormat("yyyy.MM.dd"))
                else null
                val validity = if (date.isNullOrEmpty()) "" else "有效期："+date


                // cover may hold several URLs separated by commas; only the first is shown, with
                // 10dp rounded corners.
                val coverFirst = it.commodityVO?.cover?.split(",")?.firstOrNull()

                mBinding.ivShopImage.setUrlRound( coverFirst ?:"",dp2px(10f))
                mBinding.tvShopName.text = it.commodityVO?.name?:""

                if (validity.isNullOrEmpty()) {
                    mBinding.tvDaoqiTime.gone()
                } else {
                    mBinding.tvDaoqiTime.visible()
                    mBinding.tvDaoqiTime.text = validity
                }
                // A commodity type of "1" is an online course. Otherwise, a classType of "1" is an
                // online question bank and any other classType is an interview question bank.
                if (it.commodityVO?.type=="1"){
                    mBinding.tvOnlineCourseInfo.text="在线课程"
                }else{
                    if (it.commodityVO?.classType=="1"){
                        mBinding.tvOnlineCourseInfo.text="在线题库"
                    }else{
                        mBinding.tvOnlineCourseInfo.text="面试题库"
                    }
                }
                mBinding.tvGuige.text
                myLogisticsId = it.trackingNumber.toString()
                // Without an invite code the prices come from the order. With one, they come from
                // couponInfoRespVO, and both total labels show its actual price.
                if (it.inviteCode.isNullOrEmpty()) {
                    mBinding.rlYaoqingCode.gone()
                    mBinding.llYaoqingCodePrice.gone()
                    mBinding.tvPrice.text = it.originalPrice.toString()      //商品原价
                    mBinding.tvAllPrice1.text = it.disbursements.toString()  //实付款
                    mBinding.tvAllPrice2.text = it.disbursements.toString()  //商品总价

                } else {
                    mBinding.rlYaoqingCode.visible()
                    mBinding.llYaoqingCodePrice.visible()
                    mBinding.tvYaoqingCode.text = it.inviteCode
                    mBinding.tvYaoQingCodePrice.text = it.couponInfoRespVO?.couponPrice
                    mBinding.tvPrice.text = it.couponInfoRespVO?.originalPrice.toString()
                    mBinding.tvAllPrice1.text = it.couponInfoRespVO?.actualPrice.toString()
                    mBinding.tvAllPrice2.text = it.couponInfoRespVO?.actualPrice.toString()
                }
                adapter.setData(infoList)
            }
        }


        mBinding.recyclerView.layoutManager = object : LinearLayoutManager(this@OrderDetail2Activity) {
            override fun canScrollVertically(): Boolean {
                //禁止RecyclerView的滑动
                return false
            }
        }

        mBinding.recyclerView.adapter = adapter
        // Puts 8dp of space between info rows.
        mBinding.recyclerView.divider(0, DisplayUtil.dpToPx(8));
        adapter.setStateViewEnable(false);


        mBinding.btnPay.setOnClickListener {
            showLoading()
            // The repay request runs on IO. The result is handled on Main because loading dialogs,
            // toasts and payment SDK calls touch the UI. If the request throws, the loading dialog
            // is dismissed and an error is shown.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Sends the order number; an empty string is sent when no order was parsed.
                    val rePay = ApiManager.rePay(myOrderCourse?.orderNo ?: "")
                    CoroutineScope(Dispatchers.Main).launch {
                        dismissLoading()
                        if (rePay?.data != null) {
                            // payType 1 goes to WeChat, whose result does not come back here but
                            // through payReceiver; any other type is paid with Alipay.
                            if (rePay.data?.payType == 1) {
                                PayUtils.wechatPay(rePay.data?.appWechatResult)
                            } else {
                                PayUtils.alipay(
                                    rePay.data?.appAliPayResult.toString(), this@OrderDetail2Activity
                                ) {
                                    // Only the Alipay status "9000" counts as success; every other
                                    // status shows the retry toast and leaves the order as it is.
                                    if (it.resultStatus == "9000") {
                                        TipsToast.showTips("支付成功")
                                        mViewModel.getOrderDetail(myOrderCourse?.orderNo ?: "")
                                        sendBroadcast(Intent("com.callatec.galravik.buy.course"))
                                    } else {
                                        TipsToast.showTips("支付失败，请重试!")
                                    }
                                }
                            }
                        } else {
                            // With no payment data, the server's message is shown, or a generic
                            // error if there is none.
                            TipsToast.showTips(rePay?.msg ?: "支付信息错误，请重试!")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    CoroutineScope(Dispatchers.Main).launch {
                        dismissLoading()
                        TipsToast.showTips("支付信息错误，请重试!")
                    }
                }

            }
        }
    }

    /**
     * time is in whole seconds. The job runs in lifecycleScope, so it ends when the activity is
     * destroyed. Cancelling the old job first keeps two countdowns from writing to tvTime.
     */
    fun startCountDown(time: Int) {
        if (job != null) {
            job?.cancel()
        }
        job = countDownCoroutinesRunBack(time,
            lifecycleScope,
            { second ->
                //onTick 每秒回调一次方法
                mBinding.tvTime.text = changeTime(second)

            },
            onFinish = {

                lifecycleScope.launch {
                    // After the window ends, waits a second, then fetches the detail again so the
                    // screen shows whatever status the server now reports. It also sends
                    // buy.course.
                    delay(1000L)
                    mViewModel.getOrderDetail(myOrderCourse?.orderNo ?: "")
                    sendBroadcast(Intent("com.callatec.galravik.buy.course"))
                }

                //onFinish 倒计时完成回调
            }
        )
    }

    /**
     * Treats its argument as a count of seconds: minutes = n % 3600 / 60 and seconds = n % 60. For
     * example, 1799 gives 29 and 59, formatted as "29:59". Whole hours are dropped, but the
     * 30-minute window never reaches one.
     */
    fun changeTime(milliseconds: Int): String {
        val minutes = milliseconds % 3600 / 60
        val seconds = milliseconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    val topList = mutableListOf<OrderInfoBean>();
}
