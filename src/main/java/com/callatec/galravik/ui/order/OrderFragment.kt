/*
 * Shows one of three order lists (purchased courses, exchanged courses or shipment orders), chosen
 * by the "type" argument, and refreshes it from the view model. initView registers a broadcast
 * receiver, picks the matching adapter, wraps it with a 10dp footer, and then observes the view
 * model's LiveData streams. getData starts the request for the current type. Each observer stops
 * the refresh and loading indicators, enables the adapter's empty view and notifies every adapter
 * in the helper. Purchased orders can be paid again or have their contract opened, and broadcasts
 * for new purchases, payment success and cancellation reload that list.
 */
package com.callatec.galravik.ui.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.toJson
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.DisplayUtil
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.ExchangeOrderListBeanItem
import com.galravik.network.repository.MyOrderCourse
import com.galravik.network.repository.WuLiuOrderListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentOrderBinding
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter
import com.callatec.galravik.ui.order.adapter.BuyOrderAdapter
import com.callatec.galravik.ui.order.adapter.ExchangeOrderAdapter
import com.callatec.galravik.ui.order.adapter.WuLiuOrderAdapter
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.PayUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderFragment : BaseMvvmFragment<FragmentOrderBinding, MyOrderViewModel>() {

    /**
     * Read from the arguments in initView; 0, 1 and 2 choose the adapter in initView and the
     * request in getData, and any other value shows no list and loads nothing.
     */
    var type = 0//0已购课程，1兑换课程，2物流订单

    /**
     * Stays null when type is outside 0–2, so the footer and the notify loops in the observers are
     * skipped.
     */
    var helper: QuickAdapterHelper? = null

    val buyOrderAdapter = BuyOrderAdapter()
    /**
     * Backing copy of the purchased orders, indexed by position in the click handlers; it is
     * refilled in place on each result.
     */
    val list: MutableList<MyOrderCourse> = ArrayList()

    val exchangeOrderAdapter = ExchangeOrderAdapter()

    val wuLiuOrderAdapter = WuLiuOrderAdapter()


    override fun initView(view: View, savedInstanceState: Bundle?) {


        // API 26 and above pass RECEIVER_NOT_EXPORTED so that only this app's broadcasts reach the
        // receiver. Lower versions use the two-argument overload, which takes no flags.
        if(Build.VERSION.SDK_INT >= 26){
            val filter = IntentFilter().apply {
                addAction("com.callatec.galravik.buy.course")
                addAction(Constents.WECHAT_PAY_SUCCESS)
                addAction("com.callatec.galravik.cancel.order")
            }
            context?.let {
                it.registerReceiver(buyOrderReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            }
        }else{
            val filter = IntentFilter()
            filter.addAction("com.callatec.galravik.buy.course")
            filter.addAction(Constents.WECHAT_PAY_SUCCESS)
            filter.addAction("com.callatec.galravik.cancel.order")
            context?.let {
                it.registerReceiver(buyOrderReceiver, filter)
            }
        }

        // Read before getData runs, because getData branches on it.
        type = arguments?.getInt("type", 0) ?: 0


        // Pull-to-refresh repeats the request for the current type, and the observers below close
        // the indicator when the result arrives.
        mBinding?.refreshLayout?.setOnRefreshListener {
            getData()
            mBinding?.refreshLayout?.finishRefresh(30000)
        }
        // showLoading comes after the request starts, and whichever observer receives the result
        // dismisses it.
        getData()
        showLoading()
        mBinding?.refreshLayout?.setEnableLoadMore(false)

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Only one adapter is attached to the RecyclerView, but all three are configured below
        // regardless of type.
        helper = when (type) {
            0 -> {
                mBinding?.recyclerView?.let { QuickAdapterHelper.Builder(buyOrderAdapter).attachTo(it) }
            }

            1 -> {
                mBinding?.recyclerView?.let { QuickAdapterHelper.Builder(exchangeOrderAdapter).attachTo(it) }
            }

            2 -> {
                mBinding?.recyclerView?.let { QuickAdapterHelper.Builder(wuLiuOrderAdapter).attachTo(it) }
            }

            else -> {
                null
            }
        }
        // Adds a fixed 10dp trailing item after the list, so the last card is not flush with the
        // bottom edge.
        helper?.addAfterAdapter(EmptyFootAdapter(DisplayUtil.dpToPx(10)))

        // The empty view stays off until the first result arrives, so it does not flash while the
        // initial request is in flight; each observer switches it on.
        buyOrderAdapter.setStateViewEnable(false)
        buyOrderAdapter.emptyBinding?.tvEmpty?.text = "暂无相关订单"
        buyOrderAdapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_order)
        buyOrderAdapter.emptyBinding?.tvGoPay?.visible()
        // The empty-state button broadcasts a request to switch the main screen to courses and
        // closes the hosting activity.
        buyOrderAdapter.emptyBinding?.tvGoPay?.setOnClickListener {
            activity?.sendBroadcast(Intent("com.callatec.galravik.change.main.course"))
            activity?.finish()
        }

        exchangeOrderAdapter.setStateViewEnable(false)
        exchangeOrderAdapter.emptyBinding?.tvEmpty?.text = "暂无相关订单"
        exchangeOrderAdapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_order)
        exchangeOrderAdapter.emptyBinding?.tvGoPay?.visible()
        exchangeOrderAdapter.emptyBinding?.tvGoPay?.setOnClickListener {
            activity?.sendBroadcast(Intent("com.callatec.galravik.change.main.course"))
            activity?.finish()
        }

        wuLiuOrderAdapter.setStateViewEnable(false)
        wuLiuOrderAdapter.emptyBinding?.tvEmpty?.text = "暂无相关订单"
        wuLiuOrderAdapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_order)
        wuLiuOrderAdapter.emptyBinding?.tvGoPay?.visible()
        wuLiuOrderAdapter.emptyBinding?.tvGoPay?.setOnClickListener {
            activity?.sendBroadcast(Intent("com.callatec.galravik.change.main.course"))
            activity?.finish()
        }

        // A null result leaves the previous items in place. A non-null result replaces the
        // contents of list, so the click handlers read the same data the adapter shows.
        mViewModel.buyOrderLiveData.observe(this) {
            mBinding?.refreshLayout?.finishRefresh()
            dismissLoading()
            buyOrderAdapter.setStateViewEnable(true)
            if (null != it) {
                list.clear()
                list.addAll(it)
                buyOrderAdapter.submitList(list)
            }
            // Notifies every adapter in the helper, including the footer, so the combined list
            // redraws after a change in items or empty-state.
            helper?.adapter?.adapters?.forEach {
                it.notifyDataSetChanged()
            }
        }

        //物流单
        mViewModel.wuliuOrderListLiveData.observe(this) {
            // A null result clears the shipment list, so the empty view appears instead of stale
            // items.
            mBinding?.refreshLayout?.finishRefresh()
            dismissLoading()
            wuLiuOrderAdapter.setStateViewEnable(true)
            if (null != it) {
                wuLiuOrderAdapter.setData(it.toList())
            } else {
                wuLiuOrderAdapter.setData(ArrayList())
            }
            helper?.adapter?.adapters?.forEach { adapter ->
                adapter.notifyDataSetChanged()
            }
        }

        mViewModel.exchangeOrderListLiveData.observe(this) {
            mBinding?.refreshLayout?.finishRefresh()
            dismissLoading()
            exchangeOrderAdapter.setStateViewEnable(true)
            // A null or empty result sets an empty list, for example a result of size 0 takes the
            // else branch.
            if (null != it && it.size > 0) {
                exchangeOrderAdapter.setData(it.toList())
            } else {
                exchangeOrderAdapter.setData(ArrayList())
            }
            helper?.adapter?.adapters?.forEach { adapter ->
                adapter.notifyDataSetChanged()
            }
        }
        // Opens the contract preview URL in whatever app handles ACTION_VIEW. A null result only
        // hides the loading dialog that was shown when the agreement was tapped.
        mViewModel.getAiqianContractInfoLiveData.observe(this) {
            dismissLoading()
            if (it != null) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(it.previewUrl)
                }
                context?.startActivity(intent)
            }
        }
    }

    /**
     * Called on first load and on each pull-to-refresh. For types outside 0–2 nothing is
     * requested, so the loading dialog shown in initView stays up.
     */
    private fun getData() {
        when (type) {
            0 -> {//已购课程订单
                initBuyData()
            }

            1 -> {//兑换课程订单
                initExchangeData()
            }

            2 -> {//物流订单
                initWuLiuOrderData()
            }
        }
    }

    private fun initWuLiuOrderData() {
        mViewModel.getTrackingNumberList()

        // Each refresh sets the click listener again, replacing the previous one. The tracking
        // number of the tapped row is passed as the detail identifier.
        wuLiuOrderAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<WuLiuOrderListBeanItem, *>, view: View, position: Int ->
            OrderDetailActivity.start(
                context, type,
                null, adapter.items[position].trackingNumber
            )
        }
    }

    private fun initExchangeData() {
        mViewModel.getUserExchangeOrderList()

        // The exchange code of the tapped row is passed as the detail identifier to the same
        // detail screen.
        exchangeOrderAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<ExchangeOrderListBeanItem, *>, view: View, position: Int ->
            OrderDetailActivity.start(
                context, type,
                null, adapter.items[position].exchangeCode
            )
        }
    }

    /**
     * Requests the purchased orders and wires the row and child-view clicks. Those handlers index
     * list, so they assume list matches the adapter's current items.
     */
    private fun initBuyData() {
        mViewModel.getUserOrderList()

        // One listener serves all three child views registered below and branches on the id of the
        // tapped view.
        val listener =
            BaseQuickAdapter.OnItemChildClickListener<MyOrderCourse> { adapter, view, position ->
                val courseOrder = list[position]
                if (view.id == R.id.tvOrderDetail) {
                    OrderDetail2Activity.start(context, type, list[position].toJson(), "")
                } else if (view.id == R.id.btnPay) {
                    showLoading()
                    // The repay request runs on the IO dispatcher in a scope not bound to the
                    // fragment. UI work is posted back to Main and skipped when the fragment is no
                    // longer added.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val response = ApiManager.rePay(list[position].orderNo ?: "")
                            CoroutineScope(Dispatchers.Main).launch {
                                if (!isAdded) return@launch
                                dismissLoading()
                                if (null != response.data) {
                                    // A payType of 1 goes to WeChat Pay, whose success is reported
                                    // back through the WECHAT_PAY_SUCCESS broadcast handled by the
                                    // receiver. Any other value goes to Alipay.
                                    if (response.data?.payType == 1) {
                                        PayUtils.wechatPay(response.data?.appWechatResult)
                                    } else {
                                        PayUtils.alipay(
                                            response.data?.appAliPayResult.toString(),
                                            requireActivity()
                                        ) {
                                            // Only resultStatus "9000" counts as success and
                                            // reloads the order list. Every other status shows a
                                            // retry message.
                                            if (it.resultStatus == "9000") {
                                                TipsToast.showTips("支付成功")
                                                mViewModel.getUserOrderList()
                                            } else {
                                                TipsToast.showTips("支付失败，请重试!")
                                            }
                                        }
                                    }
                                } else {
                                    // Falls back to a generic payment error when the response
                                    // carries neither data nor a message.
                                    val msg = response.msg ?: "支付信息错误，请重试!"
                                    TipsToast.showTips(msg)
                                }
                            }

                        } catch (e: Exception) {
                            // A failed request is logged, the loading dialog is dismissed and a
                            // retry prompt is shown.
                            e.printStackTrace()
                            // Failures hop to Main as well, because dismissing the dialog and
                            // showing a toast are UI calls.
                            CoroutineScope(Dispatchers.Main).launch {
                                if (!isAdded) return@launch
                                dismissLoading()
                                TipsToast.showTips("支付信息错误，请重试!")
                            }
                        }
                    }
                } else if (view.id == R.id.tvOrderLookAgreement) {
                    // The loading dialog is dismissed by the getAiqianContractInfoLiveData
                    // observer once the contract info arrives.
                    showLoading()
                    mViewModel.getAiqianContractInfo(courseOrder.orderNo ?: "")
                }
            }
        buyOrderAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener<MyOrderCourse> {
            override fun onClick(
                adapter: BaseQuickAdapter<MyOrderCourse, *>,
                view: View,
                position: Int
            ) {
                // Only rows with titleType 0 open the detail screen on a whole-row tap; other rows
                // react only through their child views.
                if (list[position].titleType == 0) {
                    OrderDetail2Activity.start(context, type, list[position].toJson(), "")
                }
            }

        }
        )
        // The listener is attached by view id, and these three ids are the only ones it handles.
        buyOrderAdapter.addOnItemChildClickListener(R.id.tvOrderDetail, listener)
        buyOrderAdapter.addOnItemChildClickListener(R.id.tvOrderLookAgreement, listener)
        buyOrderAdapter.addOnItemChildClickListener(R.id.btnPay, listener)
    }

    /**
     * 购课、取消订单及微信支付成功通知
     */
    private val buyOrderReceiver = object : BroadcastReceiver() {
        // New purchases and WeChat payment success reload the purchased orders directly.
        // Cancellation triggers a pull-to-refresh, which reloads whichever list this fragment
        // shows.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.callatec.galravik.buy.course" -> {
                    mViewModel.getUserOrderList()
                }

                Constents.WECHAT_PAY_SUCCESS -> {
                    TipsToast.showTips("支付成功")
                    mViewModel.getUserOrderList()
                }

                "com.callatec.galravik.cancel.order" -> {
                    mBinding?.refreshLayout?.autoRefresh()
                }

            }
        }

    }

    /**
     * Unregistering is wrapped in try/catch because the receiver may never have been registered
     * when context was null in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            context?.unregisterReceiver(buyOrderReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Stores the order type in the arguments so it survives fragment recreation and is read
         * back in initView.
         */
        fun newInstance(type: Int): OrderFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val orderFragment = OrderFragment()
            orderFragment.arguments = bundle
            return orderFragment
        }
    }

}
