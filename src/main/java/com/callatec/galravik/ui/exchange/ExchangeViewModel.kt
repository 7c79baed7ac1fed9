/*
 * Wraps exchange-code requests to ApiManager for the UI. Each method starts work through launchUI,
 * turns on the loading flag from isShowLoading, and posts the response into a LiveData field. The
 * LiveData is returned at once and gets its value later. If the request fails, a toast shows the
 * error message and the value becomes null. Results from crawled-code and product-code order lists
 * share exchangeOrderListLiveData, and both redeem calls share exchangeResultLiveData, so an
 * observer cannot tell which call produced a value.
 */
package com.callatec.galravik.ui.exchange

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.ExchangeBaseBean
import com.galravik.network.repository.ExchangeRequest
import com.galravik.network.repository.OrderExchangeListBean
import com.galravik.network.viewmodel.BaseViewModel

class ExchangeViewModel: BaseViewModel() {

    val exchangeListLiveData = MutableLiveData<ExchangeBaseBean>()
    /**
     * Written by both getUseOrderExchanggeList and getProductCodeList, so the last request to
     * finish sets the value.
     */
    val exchangeOrderListLiveData = MutableLiveData<OrderExchangeListBean>()
    /**
     * Written by both getuseExchanggeCode and useCrawlingCode. Null here means the request failed,
     * not a false result.
     */
    val exchangeResultLiveData = MutableLiveData<Boolean>()
    val useCommodityExchanggeCodeLiveData = MutableLiveData<Any>()

    /**
     * 可使用兑换码的列表
     */
    fun getuseExchanggeList(code:String):MutableLiveData<ExchangeBaseBean>{
        // The error lambda turns loading off and posts null, so observers must treat null as a
        // failed load. Its error argument is not used.
        launchUI(false, { error, errorMsg ->
            TipsToast.showTips(errorMsg)
            isShowLoading().value = false
            exchangeListLiveData.value = null
        }) {
            isShowLoading().value = true
            // The lines below run only after the ApiManager call returns its data.
            val data = requestResponse {
                ApiManager.getuseExchanggeList(code)
            }
            // Loading is turned off here before the data is posted. The list and redeem-commodity
            // methods post first, so their observers may still see loading on.
            isShowLoading().value = false
            exchangeListLiveData.value = data
        }
        // Returned before the request finishes. The same instance comes back on every call, so one
        // observer covers repeated calls.
        return exchangeListLiveData
    }

    /**
     * 抓取的订单列表
     */
    fun getUseOrderExchanggeList(code: String): MutableLiveData<OrderExchangeListBean> {
        launchUI(false, { error, errorMsg ->
            TipsToast.showTips(errorMsg)
            exchangeOrderListLiveData.value = null
            isShowLoading().value = false
        }) {
            isShowLoading().value = true
            val data = requestResponse {
                ApiManager.getCrawlingOrder(code)
            }
            exchangeOrderListLiveData.value = data
            isShowLoading().value = false
        }
        return exchangeOrderListLiveData
    }

    /**
     * 使用商品兑换码
     */
    fun useCommodityExchanggeCode(code: String): MutableLiveData<Any> {
        // The payload is typed Any and passed on unchecked.
        launchUI(false, { error, errorMsg ->
            TipsToast.showTips(errorMsg)
            useCommodityExchanggeCodeLiveData.value = null
            isShowLoading().value = false
        }) {
            isShowLoading().value = true
            val data = requestResponse {
                ApiManager.useCommodityExchanggeCode(code)
            }
            useCommodityExchanggeCodeLiveData.value = data
            isShowLoading().value = false
        }
        return useCommodityExchanggeCodeLiveData
    }

    /**
     * 订单列表
     */
    fun getProductCodeList(code: String):MutableLiveData<OrderExchangeListBean>{
        launchUI(false, { error, errorMsg ->
            TipsToast.showTips(errorMsg)
            exchangeOrderListLiveData.value = null
            isShowLoading().value = false
        }) {
            isShowLoading().value = true
            val getOrderList = requestResponse {
                ApiManager.getProductCodeList(code)
            }
            exchangeOrderListLiveData.value = getOrderList
            isShowLoading().value = false
        }
        return exchangeOrderListLiveData
    }

    /**
     * 使用兑换码
     */
    fun getuseExchanggeCode(exchangeRequest: ExchangeRequest):MutableLiveData<Boolean>{
        launchUI(false, { error, errorMsg ->
            TipsToast.showTips(errorMsg)
            isShowLoading().value = false
            exchangeResultLiveData.value = null
        }) {
            isShowLoading().value = true
            val useCode = requestResponse {
                ApiManager.getuseExchanggeCode(exchangeRequest)
            }
            isShowLoading().value = false
            exchangeResultLiveData.value = useCode
        }
        return exchangeResultLiveData
    }

    /**
     * 使用抓取的码
     */
    fun useCrawlingCode(exchangeRequest: ExchangeRequest): MutableLiveData<Boolean> {
        launchUI(false, { error, errorMsg ->
            TipsToast.showTips(errorMsg)
            isShowLoading().value = false
            exchangeResultLiveData.value = null
        }) {
            isShowLoading().value = true
            val useCode = requestResponse {
                ApiManager.useCrawlingCode(exchangeRequest)
            }
            isShowLoading().value = false
            exchangeResultLiveData.value = useCode
        }
        return exchangeResultLiveData
    }




}
