/*
 * Shows the detail page for one order, built from launch extras: a JSON order, a type and a code.
 * initView registers a receiver for WeChat pay results, parses the extras and, for type 1 or 2,
 * asks the view model for exchange-code or tracking-number details. Each LiveData emission then
 * refills two row lists that feed two non-scrolling adapters. The pay button calls rePay off the
 * main thread and hands the result to WeChat or Alipay; a successful payment on either path
 * reloads the order and broadcasts the course-bought action. The receiver is unregistered in
 * onDestroy, and startCountDown with changeTime writes a mm:ss countdown into tvTime.
 */
package com.callatec.galravik.ui.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.countDownCoroutinesRunBack
import com.galravik.framework.ext.divider
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.gson
import com.galravik.framework.ext.toJsonElement
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.MyOrderCourse
import com.callatec.galravik.bean.OrderInfoBean
import com.callatec.galravik.databinding.ActivityOrderDetailBinding
import com.callatec.galravik.ui.order.adapter.OrderDetailInfoAdapter
import com.callatec.galravik.ui.order.adapter.OrderDetailOrderInfoAdapter
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.PayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderDetailActivity : BaseMvvmActivity<ActivityOrderDetailBinding, MyOrderViewModel>() {

    companion object {
        /**
         * The extra keys "orderDetail", "type" and "code" must match the keys initView reads back;
         * the activity is started only if context is non-null.
         */
        fun start(context: Context?, type: Int = 0, json: String? = "", code: String = "") {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderDetail", json)
            intent.putExtra("type", type)
            intent.putExtra("code", code)
            context?.startActivity(intent)
        }

        /**
         * Builds the same intent as start but returns it, so the caller decides how to launch it.
         */
        fun getIntent(context: Context?, type: Int = 0, json: String? = "", code: String = "") : Intent {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderDetail", json)
            intent.putExtra("type", type)
            intent.putExtra("code", code)
            return intent
        }
    }

    /**
     * Filled in initView from the "orderDetail" extra; its orderNo feeds every reload and the
     * rePay call, and an empty string is sent when it is null.
     */
    var myOrderCourse:MyOrderCourse? = null
    /**
     * Selects the content in initView: 1 loads exchange-code details, 2 loads tracking-number
     * details, and any other value loads nothing.
     */
    var type = 0
    /**
     * Registered in initView for the two WeChat actions; on success it reloads the order and
     * broadcasts the course-bought action, while the error action is ignored.
     */
    private val payReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Constents.WECHAT_PAY_SUCCESS -> {
                    TipsToast.showTips("支付成功")
                    mViewModel.getOrderDetail(myOrderCourse?.orderNo?:"")
                    sendBroadcast(Intent("com.callatec.galravik.buy.course"))
                }

                Constents.WECHAT_PAY_ERROR -> {
                }
            }
        }
    }

    /**
     * Read from the "code" extra and used as the exchange code or tracking number queried for
     * types 1 and 2.
     */
    var code = ""
    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver was never registered, so the exception is
        // caught and only printed.
        try {
            unregisterReceiver(payReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val filter = IntentFilter().apply {
            addAction(Constents.WECHAT_PAY_SUCCESS)
            addAction(Constents.WECHAT_PAY_ERROR)
        }
        // The overload taking flags exists from Android O; RECEIVER_NOT_EXPORTED stops other apps
        // from delivering these actions to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(payReceiver, filter)
        }

        // Only a JSON object is parsed; any other payload leaves myOrderCourse null.
        myOrderCourse = intent.getStringExtra("orderDetail").toJsonElement()?.let { json -> if (json.isJsonObject) gson(true).fromJson<MyOrderCourse>(json, object : TypeToken<MyOrderCourse>() {}.type) else null }
        type = intent.getIntExtra("type",0)
        code = intent.getStringExtra("code") ?: ""

        // Refresh and load-more are both switched off here, so the listener below runs only if
        // refresh is enabled again; 30000 is passed to finishRefresh.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getOrderDetail(myOrderCourse?.orderNo?:"")
            mBinding.refreshLayout.finishRefresh(30000)
        }

        // Each type shows one code panel and hides the pay area and bottom bar before requesting
        // its data.
        when (type) {
            1 -> {
                mBinding.llPay.gone()
                mBinding.llExchangeCode.visible()
                mBinding.llOrderCode.gone()
                mBinding.llBottom.gone()
                mViewModel.getExchangeOneDetail(code)
                // Both lists are cleared before refilling, so repeated emissions replace rows
                // rather than append them; a null emission leaves the previous rows. For example,
                // a response with two commodities gives two top rows and four info rows.
                mViewModel.exchangeOrderDetailLiveData.observe(this) {
                    it?.let {
                        infoList.clear()
                        topList.clear()
                        // Each commodity becomes one row: its name, its validity time after a
                        // fixed prefix, and its cover.
                        topList.addAll(it.commodityVOList.map {
                            OrderInfoBean(
                                it.name, "有效期：${it.validtoStringTime}", it.cover
                            )
                        })
                        topAdapter.setData(topList)
                        infoList.add(OrderInfoBean("订单类型", "兑换码兑换"))
                        infoList.add(OrderInfoBean("订单编号", it.orderNo, isRightIcon = true))
                        infoList.add(OrderInfoBean("兑换时间", it.exchangeTime))
                        infoList.add(OrderInfoBean("兑换类型", it.orderType))
                        mBinding.tvExchangeCode.text = it.redemptionCode
                        adapter.setData(infoList)
                    }
                }
            }
            2 -> {
                mBinding.llPay.gone()
                mBinding.llExchangeCode.gone()
                mBinding.llOrderCode.visible()
                mBinding.llBottom.gone()
                mViewModel.getTrackingNumberDetail(code)
                // Unlike type 1, tvOrderCode shows the code from the intent, the order-number row
                // takes redemptionCode from the response, and only three info rows are built.
                mViewModel.trackingNumberDetailLiveData.observe(this) {
                    it?.let {
                        infoList.clear()
                        topList.clear()
                        topList.addAll(it.commodityVOList.map {
                            OrderInfoBean(
                                it.name, "有效期：${it.validtoStringTime}", it.cover
                            )
                        })
                        mBinding.tvOrderCode.text = code
                        topAdapter.setData(topList)
                        infoList.add(OrderInfoBean("订单类型", "快递单号兑换"))
                        infoList.add(OrderInfoBean("订单编号", it.redemptionCode, isRightIcon = true))
                        infoList.add(OrderInfoBean("兑换时间", it.exchangeTime))
                        adapter.setData(infoList)
                    }
                }
            }
            else -> {

            }
        }




        // Vertical scrolling is disabled, so the list does not scroll on its own inside the page.
        mBinding.recyclerViewTop.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.recyclerViewTop.adapter = topAdapter
        // With the state view disabled, an empty list shows nothing instead of a placeholder view.
        topAdapter.setStateViewEnable(false)

        mBinding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding.recyclerView.adapter = adapter
        // The spacing value is 8 dp converted to pixels for the current screen.
        mBinding.recyclerView.divider(0, DisplayUtil.dpToPx(8))
        adapter.setStateViewEnable(false)
        mBinding.btnPay.setOnClickListener {
            showLoading()
            // The request runs on Dispatchers.IO in a new scope that is not tied to
            // lifecycleScope; UI work, including dismissLoading, is sent back to Dispatchers.Main.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = ApiManager.rePay(outTradeNo = myOrderCourse?.orderNo?:"")
                    CoroutineScope(Dispatchers.Main).launch {
                        dismissLoading()
                        if(response?.data != null){
                            // A payType of 1 goes to WeChat, whose outcome arrives later through
                            // payReceiver; any other payType is treated as Alipay, whose outcome
                            // comes back in the callback.
                            if(response.data?.payType == 1){
                                //微信支付
                                PayUtils.wechatPay(response.data?.appWechatResult)
                            } else {
                                //支付宝支付
                                PayUtils.alipay(response.data?.appAliPayResult.toString(), this@OrderDetailActivity) {
                                    // The Alipay SDK reports success as resultStatus "9000"; any
                                    // other status shows the retry toast.
                                    if (it.resultStatus == "9000") {
                                        TipsToast.showTips("支付成功")
                                        mViewModel.getOrderDetail(myOrderCourse?.orderNo?:"")
                                        sendBroadcast(Intent("com.callatec.galravik.buy.course"))
                                    } else {
                                        TipsToast.showTips("支付失败，请重试!")
                                    }
                                }
                            }
                        } else {
                            // When data is null, the server's msg is shown, or a default message
                            // if msg is null too.
                            TipsToast.showTips(response?.msg ?: "支付信息错误，请重试!")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception from the request still dismisses the loading view on the main
                    // thread before the error toast is shown.
                    CoroutineScope(Dispatchers.Main).launch {
                        dismissLoading()
                        TipsToast.showTips("支付信息错误，请重试!")
                    }
                }
            }
        }
    }

    /**
     * Backing list for adapter, shared by both type observers and rebuilt on each emission.
     */
    val infoList = mutableListOf<OrderInfoBean>()

    val adapter = OrderDetailInfoAdapter()

    /**
     * 1800000 ms is 30 minutes.
     */
    val totalTime = 1800000L

    /**
     * Holds the running countdown so that a new startCountDown cancels the old one first;
     * otherwise two timers would write tvTime.
     */
    var job : Job? = null
    fun startCountDown(time:Int) {
        job?.cancel()
        // Ticks render the remaining value through changeTime; when the countdown finishes, it
        // waits one second, then reloads the order and broadcasts the course-bought action.
        job = countDownCoroutinesRunBack(
            time,
            lifecycleScope,
            onTick = {
                mBinding.tvTime.text = changeTime(it)
            },
            onFinish = {
                lifecycleScope.launch {
                    delay(1000L)
                    mViewModel.getOrderDetail(myOrderCourse?.orderNo?:"")
                    sendBroadcast(Intent("com.callatec.galravik.buy.course"))
                }
            }
        )
    }

    val topAdapter = OrderDetailOrderInfoAdapter()

    val topList = mutableListOf<OrderInfoBean>()

    /**
     * The value is handled as seconds: 1799 gives 1799 % 3600 / 60 = 29 and 1799 % 60 = 59, so
     * "29:59"; whole hours are dropped, so 3725 gives "02:05".
     */
    fun changeTime(milliseconds:Int): String {
        val minutes = milliseconds % 3600 / 60
        val seconds = milliseconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
