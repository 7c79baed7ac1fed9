/*
 * Fetches purchase orders, exchange orders, logistics tracking and contract data through
 * ApiManager, and publishes each result into its own MutableLiveData. Every request method follows
 * one pattern. It starts work with launchUI and unwraps the API call with requestResponse. It then
 * stores the result in the matching field and returns that same field for the caller to observe.
 * On failure the error handler shows the message as a toast and writes null, so observers must
 * treat null as a failed request.
 */
package com.callatec.galravik.ui.order

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.ExchangeDetailBean
import com.galravik.network.repository.ExchangeOrderListBean
import com.galravik.network.repository.MyOrderBean
import com.galravik.network.repository.MyOrderCourse
import com.galravik.network.repository.SignTemplateFileData
import com.galravik.network.repository.TrackingListBean
import com.galravik.network.repository.WuLiuOrderListBean
import com.galravik.network.repository.WuLiuOrderListBeanItem
import com.galravik.network.viewmodel.BaseViewModel

/**
 * The LiveData fields are var, so assigning a new instance to one would leave earlier observers
 * watching the old object; the request methods only set the value of the existing instance.
 */
class MyOrderViewModel : BaseViewModel() {

    //获取我购买订单列表
    var buyOrderLiveData = MutableLiveData<MyOrderBean>()

    //获取物流列表
    var trackingOrderLiveData = MutableLiveData<TrackingListBean>()

    //取消我购买订单
    var cancelOrderLiveData = MutableLiveData<Any>()

    //获取我购买订单详情
    var buyOrderDetailLiveData = MutableLiveData<MyOrderCourse>()

    //获取我兑换订单列表
    var exchangeOrderListLiveData = MutableLiveData<ExchangeOrderListBean>()

    //获取物流订单列表
    var wuliuOrderListLiveData = MutableLiveData<WuLiuOrderListBean>()

    //获取兑换订单详情
    var exchangeOrderDetailLiveData = MutableLiveData<ExchangeDetailBean>()

    //获取物流订单详情
    var trackingNumberDetailLiveData = MutableLiveData<WuLiuOrderListBeanItem>()

    //获取爱签合同信息
    var getAiqianContractInfoLiveData = MutableLiveData<SignTemplateFileData>()


    /**
     * 查询物流接口
     */
    fun getPackageTracking(trackingNumber: String): MutableLiveData<TrackingListBean> {
        // The error handler receives errCode and errMsg but uses only errMsg for the toast; null
        // replaces any tracking result from an earlier call.
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            trackingOrderLiveData.value = null
        }) {
            val data = requestResponse {
                ApiManager.getPackageTracking(trackingNumber)
            }
            trackingOrderLiveData.value = data
        }
        return trackingOrderLiveData
    }

    /**
     *  取消我购买订单
     */
    fun cancelOrderDetail(orderNo: String): MutableLiveData<Any> {
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            // The loading flag is also reset here, because a request that fails before returning
            // never reaches the reset in the success block, and the indicator would otherwise stay
            // on.
            isShowLoading().value = false
            cancelOrderLiveData.value = null
        }) {
            // Loading is switched on just before the request and off once it returns, so the
            // indicator covers only the network call; only this method and getOrderDetail drive
            // it.
            isShowLoading().value = true
            val data = requestResponse {
                ApiManager.cancelOrderDetail(orderNo)
            }
            isShowLoading().value = false
            cancelOrderLiveData.value = data
        }
        return cancelOrderLiveData
    }

    /**
     * 获取我购买订单列表信息
     */
    fun getUserOrderList(goodsName: String? = ""): MutableLiveData<MyOrderBean> {
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            buyOrderLiveData.value = null
        }) {
            // A null goodsName is sent as an empty string, so the query always carries the key:
            // getUserOrderList(null) and getUserOrderList() both send goodsName = "".
            val map = mapOf("goodsName" to (goodsName ?: ""))
            val data = requestResponse {
                ApiManager.getUserOrderList(map)
            }
            buyOrderLiveData.value = data
        }
        return buyOrderLiveData
    }

    /**
     * 查询购买订单详情
     */
    fun getOrderDetail(orderNo: String): MutableLiveData<MyOrderCourse> {
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            isShowLoading().value = false
            buyOrderDetailLiveData.value = null
        }) {
            isShowLoading().value = true
            val data = requestResponse {
                ApiManager.getOrderDetail(orderNo)
            }
            isShowLoading().value = false
            buyOrderDetailLiveData.value = data
        }
        return buyOrderDetailLiveData
    }

    /**
     * 查询兑换订单列表
     */
    fun getUserExchangeOrderList(goodsName: String? = ""): MutableLiveData<ExchangeOrderListBean> {
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            exchangeOrderListLiveData.value = null
        }) {
            // Exchange lists use the same null-to-empty goodsName rule as the purchase list.
            val map = mapOf("goodsName" to (goodsName ?: ""))
            val data = requestResponse {
                ApiManager.getUserExchangeOrderList(map)
            }
            exchangeOrderListLiveData.value = data
        }
        return exchangeOrderListLiveData
    }

    /**
     * 查询物流订单列表
     */
    fun getTrackingNumberList(goodsName: String? = ""): MutableLiveData<WuLiuOrderListBean> {
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            wuliuOrderListLiveData.value = null
        }) {
            // Logistics order lists apply the same goodsName mapping, so a null argument becomes
            // "".
            val map = mapOf("goodsName" to (goodsName ?: ""))
            val data = requestResponse {
                ApiManager.getTrackingNumberList(map)
            }
            wuliuOrderListLiveData.value = data
        }
        return wuliuOrderListLiveData
    }

    /**
     * 查询兑换订单详情
     */
    fun getExchangeOneDetail(code: String): MutableLiveData<ExchangeDetailBean> {
        // Exchange detail is looked up by code rather than orderNo and, unlike purchase detail,
        // shows no loading indicator.
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            exchangeOrderDetailLiveData.value = null
        }) {
            val data = requestResponse {
                ApiManager.getExchangeOneDetail(code)
            }
            exchangeOrderDetailLiveData.value = data
        }
        return exchangeOrderDetailLiveData
    }

    /**
     * 查询物流订单详情
     */
    fun getTrackingNumberDetail(code: String): MutableLiveData<WuLiuOrderListBeanItem> {
        // Logistics detail is also keyed by code; a failure posts null here, just as the list
        // calls do.
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            trackingNumberDetailLiveData.value = null
        }) {
            val data = requestResponse {
                ApiManager.getTrackingNumberDetail(code)
            }
            trackingNumberDetailLiveData.value = data
        }
        return trackingNumberDetailLiveData
    }

    /**
     * 查询爱签合同
     */
    fun getAiqianContractInfo(orderNo: String): MutableLiveData<SignTemplateFileData> {
        // Contract data is requested by purchase orderNo; on error, observers receive null instead
        // of a SignTemplateFileData.
        launchUI(false, { errCode, errMsg ->
            TipsToast.showTips(errMsg)
            getAiqianContractInfoLiveData.value = null
        }) {
            val data = requestResponse {
                ApiManager.getAiqianContractInfo(orderNo)
            }
            getAiqianContractInfoLiveData.value = data
        }
        // Returning the field means repeated calls share one LiveData, and whichever assignment
        // runs last is the value observers keep.
        return getAiqianContractInfoLiveData
    }

}
