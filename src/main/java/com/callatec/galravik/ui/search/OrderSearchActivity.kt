/*
 * Searches the user's orders of one kind, shows the results and keeps a history of search terms.
 * The int type passed to start (0, 1 or 2) picks which of three adapters fills the result list and
 * which view-model request a search sends. Each request's LiveData observer then fills that
 * adapter, shows the result count and dismisses the loading indicator. A search comes from the
 * search button or the keyboard's search action. Each search first moves its term to the head of
 * the history, which MMKVManager stores under a fixed key. Buy-order rows can also open details,
 * start a repayment or open a contract preview.
 */
package com.callatec.galravik.ui.search

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.util.KeyboardUtils
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.toJson
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.manager.ApiManager
import com.galravik.network.manager.MMKVManager
import com.galravik.network.repository.MyOrderCourse
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityOrderSearchBinding
import com.callatec.galravik.ui.order.MyOrderViewModel
import com.callatec.galravik.ui.order.OrderDetail2Activity
import com.callatec.galravik.ui.order.OrderDetailActivity
import com.callatec.galravik.ui.order.adapter.BuyOrderAdapter
import com.callatec.galravik.ui.order.adapter.ExchangeOrderAdapter
import com.callatec.galravik.ui.order.adapter.SearchHistoryAdapter
import com.callatec.galravik.ui.order.adapter.WuLiuOrderAdapter
import com.callatec.galravik.utils.PayUtils
import com.callatec.galravik.utils.clickWithDebounce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 订单搜索页面。
 */
class OrderSearchActivity :
    BaseMvvmActivity<ActivityOrderSearchBinding, MyOrderViewModel>() {

    companion object {
        /**
         * When context is null, the intent is still built but nothing is started; initView reads
         * type back and uses 0 when the extra is absent.
         */
        fun start(context: Context?, type: Int) {
            val intent = Intent(context, OrderSearchActivity::class.java)
            intent.putExtra("type", type)
            context?.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only 0, 1 and 2 are handled: any other value leaves the list without an adapter, and
        // getData then sends no request.
        type = intent.getIntExtra("type", 0)
        mBinding.llTitleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Pushes the title bar down by the status bar height so the bar is not drawn under the
            // status bar.
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@OrderSearchActivity)
        }
        mBinding.ivInputDelete.setOnClickListener {
            // Setting empty text also fires onTextChanged below, which hides the same views again
            // and hides the delete icon as well.
            mBinding.etSearch.setText("")
            mBinding.recyclerView.gone()
            mBinding.llResultCount.gone()
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        
        mBinding.tvSearch.clickWithDebounce {

            val search = mBinding.etSearch.text.toString()
            searchText(search)

        }
        mBinding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mBinding.tvSearch.performClick()
            }

            // Returning false leaves the action unhandled, so the editor's default handling still
            // runs after the simulated click.
            return@OnEditorActionListener false
        })
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The delete icon shows only while there is text; emptying the field by any means
                // also hides the results and the count row.
                if (mBinding.etSearch.text.length > 0) {
                    mBinding.ivInputDelete.visible()
                } else {
                    mBinding.recyclerView.gone()
                    mBinding.llResultCount.gone()
                    mBinding.ivInputDelete.gone()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        if(type==0){
            mBinding.recyclerView.adapter = buyOrderAdapter
        }else if(type==1){
            mBinding.recyclerView.adapter = exchangeOrderAdapter
        }else if(type==2){
            mBinding.recyclerView.adapter = wuLiuOrderAdapter
        }

        // emptyBinding may be null, and then these calls are skipped for that adapter.
        buyOrderAdapter.emptyBinding?.tvEmpty?.text = "暂无订单"
        buyOrderAdapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)

        exchangeOrderAdapter.emptyBinding?.tvEmpty?.text = "暂无订单"
        exchangeOrderAdapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)

        wuLiuOrderAdapter.emptyBinding?.tvEmpty?.text = "暂无订单"
        wuLiuOrderAdapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)

        KeyboardUtils.showSoftInput(mBinding.etSearch)
        // The stored history is loaded first, so a new term is saved on top of it.
        searchHistoryList.addAll(MMKVManager.getStringList(searchHistoryString))
        // The adapter gets the same mutable list that saveHistory and deleteHistory change, and
        // each of them builds a new adapter afterwards.
        mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))


        mViewModel.buyOrderLiveData.observe(this) {
            dismissLoading()

            // With the state view on, an empty result shows the empty layout set above instead of
            // a blank list.
            buyOrderAdapter.isStateViewEnable = true

                mBinding.recyclerView.visible()
                mBinding.recyclerView.scrollToPosition(0)

            if (it != null) {
                list.clear()
                list.addAll(it)
                // list keeps the rows so the click handlers in initBuyData can look them up by
                // position, while the adapter gets a copy from toList. For example, 3 orders set
                // the count label to 3, and an empty non-null list shows 0.
                buyOrderAdapter.submitList(list.toList())
                mBinding.tvAllCount.text = list.size.toString()
                mBinding.llResultCount.visible()
            } else {
                mBinding.llResultCount.gone()
                buyOrderAdapter.submitList(mutableListOf())
            }
        }
        mViewModel.wuliuOrderListLiveData.observe(this) {
            dismissLoading()
            wuLiuOrderAdapter.isStateViewEnable = true
            mBinding.recyclerView.visible()
            mBinding.recyclerView.scrollToPosition(0)
            if (it != null) {
                wuLiuOrderAdapter.setData(it.toList())

                mBinding.tvAllCount.text = "${it.size}"
                mBinding.llResultCount.visible()
            } else {
                mBinding.llResultCount.gone()
                wuLiuOrderAdapter.setData(ArrayList())
            }
        }
        mViewModel.exchangeOrderListLiveData.observe(this) {
            dismissLoading()
            exchangeOrderAdapter.isStateViewEnable = true

            mBinding.recyclerView.visible()
            mBinding.recyclerView.scrollToPosition(0)

            // Unlike the other two observers, this one treats an empty list like null: the count
            // row is hidden instead of showing 0.
            if (it != null && it.isNotEmpty()) {
                exchangeOrderAdapter.setData(it.toList())
                mBinding.tvAllCount.text = "${it.size}"
                mBinding.llResultCount.visible()
            } else {
                mBinding.llResultCount.gone()
                exchangeOrderAdapter.setData(ArrayList())
            }
        }
        mViewModel.getAiqianContractInfoLiveData.observe(this) {
            dismissLoading()
            // ACTION_VIEW lets whichever app handles the preview URL show it; a null result only
            // dismisses the loading indicator.
            if (it != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.previewUrl)))
        }

    }

    /**
     * Set from the intent in initView; it selects the adapter and the request in getData, and it
     * is passed on to the detail pages.
     */
    var type = 0

    /**
     * The order of steps is: show loading, save the term and redraw the history, hide the
     * keyboard, then send the request. The observer that receives the result dismisses the
     * loading.
     */
    fun searchText(text: String) {
        showLoading()
        saveHistory(text)
        KeyboardUtils.hideSoftInput(mBinding.etSearch)

        getData(text)



    }

    private fun getData(text: String) {
        if (type == 0) {
            initBuyData(text)
        } else if (type == 1) {
            initExchangeData(text)
        } else if (type == 2) {
            initWuLiuOrderData(text)
        }
    }

    private fun initWuLiuOrderData(text: String) {
        mViewModel.getTrackingNumberList(text)

        // The click listener is set on each search and replaces the one set before. The third
        // argument is null and the tapped row's tracking number is the last one.
        wuLiuOrderAdapter.setOnItemClickListener { adapter, _, position ->

            OrderDetailActivity.start(
                this,
                type,
                null,
                adapter.items[position].trackingNumber
            )
        }
    }

    private fun initExchangeData(text: String) {
        mViewModel.getUserExchangeOrderList(text)

        exchangeOrderAdapter.setOnItemClickListener { adapter, _, position ->

            OrderDetailActivity.start(
                this,
                type,
                null,
                adapter.items[position].exchangeCode
            )
        }
    }
    /**
     * Key under which the whole history list is read and written in MMKVManager.
     */
    val searchHistoryString = "searchCourseHistoryString"

    var searchHistoryList = mutableListOf<String>()

    private fun initBuyData(text: String) {
        mViewModel.getUserOrderList(text)

        val activity = this

        // A tap on the whole row opens the detail page only when titleType is 0; other rows ignore
        // it. The row's JSON comes from list, so list has to stay in step with what the adapter
        // shows.
        buyOrderAdapter.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener<MyOrderCourse> {
            override fun onClick(adapter: BaseQuickAdapter<MyOrderCourse, *>, view: View, position: Int) {


                if(list[position].titleType==0){
                    OrderDetail2Activity.start(this@OrderSearchActivity, type, list[position].toJson(),"")
                }
            }

        })
        // 使用统一的子 View 点击处理
        val onChildClick = BaseQuickAdapter.OnItemChildClickListener<MyOrderCourse> { _, view, position ->
            val data = list[position]
            // One listener serves all three child views registered below and tells them apart by
            // the clicked view's id.
            if (view.id == R.id.tvOrderDetail) {
                OrderDetail2Activity.start(this, type, list[position].toJson(),"")
            } else if (view.id == R.id.btnPay) {
                activity.showLoading()
                // The repay request runs on the IO dispatcher and the result goes back to Main for
                // UI work. This scope is not tied to the activity, so it keeps running after the
                // page is closed. If the request throws, the stack trace is printed, the loading
                // indicator is dismissed and a tip is shown.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // 调用支付接口获取支付信息
                        val response = ApiManager.rePay(list[position].orderNo ?: "")
                        // If the response or its data is null, the server message is shown, or a
                        // default tip when there is no message.
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.dismissLoading()
                            if (response != null && response.data != null) {
                                // payType 为 1 时走微信支付，其它走支付宝
                                if (response.data?.payType == 1) {
                                    PayUtils.wechatPay(response.data?.appWechatResult)
                                } else {
                                    PayUtils.alipay(
                                        (response.data?.appAliPayResult ?: null).toString(),
                                        activity
                                    ) { result ->
                                        if (result.resultStatus == "9000") {
                                            // Only resultStatus "9000" counts as success. The
                                            // order list is then requested again, this time
                                            // without the search text.
                                            TipsToast.showTips("支付成功")
                                            mViewModel.getUserOrderList()
                                        } else {
                                            TipsToast.showTips("支付失败，请重试!")
                                        }
                                    }
                                }
                            } else {
                                TipsToast.showTips(response?.msg ?: "支付信息错误，请重试!")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.dismissLoading()
                            TipsToast.showTips("支付失败，请重试!")
                        }
                    }
                }
            } else if (view.id == R.id.tvOrderLookAgreement) {
                // 爱签合同查看
                activity.showLoading()
                // A null orderNo is sent as an empty string; the contract observer in initView
                // dismisses the loading and opens the preview.
                mViewModel.getAiqianContractInfo(data?.orderNo ?: "")
            }
        }

        // Child clicks fire only for the ids registered here, and all three share onChildClick.
        buyOrderAdapter.addOnItemChildClickListener(R.id.tvOrderDetail, onChildClick)
        buyOrderAdapter.addOnItemChildClickListener(R.id.tvOrderLookAgreement, onChildClick)
        buyOrderAdapter.addOnItemChildClickListener(R.id.btnPay, onChildClick)

    }


    /**
     * Buy-order results from the latest response, replaced whole by the buy observer and read by
     * position in the click handlers.
     */
    val list = mutableListOf<MyOrderCourse>()



    // 保存搜索历史
    fun saveHistory(text: String) {
        // Example: with history [b, a], searching a gives [a, b] and searching c gives [c, b, a].
        // The list is then redrawn with a new adapter and written back whole.
        if (searchHistoryList.contains(text)) {
            // 如果重复，先移除重复项，再将其移到列表最前
            searchHistoryList.remove(text)
            searchHistoryList.add(0, text)
        } else {
            // 如果不重复，直接添加到最前
            searchHistoryList.add(0, text)
        }

        mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
    }

    // 删除搜索历史
    fun deleteHistory(text: String) {
        // A term that is not in the history is ignored, and nothing is saved or redrawn.
        if (searchHistoryList.contains(text)) {
            searchHistoryList.remove(text)
            // 保存新的历史列表到本地
            MMKVManager.saveStringList(searchHistoryString, searchHistoryList)
            // 更新显示
            mBinding.historyRecyclerView.setAdatper(SearchHistoryAdapter(searchHistoryList))
        }
    }

    /**
     * All three adapters are created with the activity, so initView can set up their empty views
     * before type decides which one is attached.
     */
    val buyOrderAdapter = BuyOrderAdapter()


    val exchangeOrderAdapter = ExchangeOrderAdapter()

    val wuLiuOrderAdapter = WuLiuOrderAdapter()
}
