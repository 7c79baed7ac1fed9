/*
 * Wraps ApiManager's address and location calls in a view model that exposes each result through
 * its own LiveData field. Every method starts a launchUI job that turns the loading flag on, runs
 * the request through requestResponse, turns the flag off and stores the result. On the error path
 * it shows the message as a toast, turns the flag off and stores null. Each method returns its
 * field rather than a new LiveData, so repeated calls feed the same observers, and a null value is
 * how failure reaches them.
 */
package com.callatec.galravik.ui.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galravik.framework.toast.TipsToast
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.AddressBean
import com.galravik.network.repository.AddressListBean
import com.galravik.network.repository.LocationListBean
import com.galravik.network.viewmodel.BaseViewModel

class AddressViewModel : BaseViewModel() {

    /**
     * Within this class each field is written only by its matching method below; null means that
     * method's last request failed.
     */
    val provinceLiveData = MutableLiveData<LocationListBean>()
    val areaLiveData = MutableLiveData<LocationListBean>()
    /**
     * Create, update and delete results are held as Any, exactly as requestResponse returns them.
     */
    val createAddressLiveData = MutableLiveData<Any>()
    val updateAddressLiveData = MutableLiveData<Any>()
    val deleteAddressLiveData = MutableLiveData<Any>()
    val getAddressListLiveData = MutableLiveData<AddressListBean>()
    val getAddressLiveData = MutableLiveData<AddressBean>()

    /**
     * Because .value is assigned rather than postValue, both launchUI lambdas must run on the main
     * thread, or LiveData throws.
     */
    fun getProvince(): MutableLiveData<LocationListBean> {
        launchUI({ code, msg ->
            TipsToast.showTips(msg)
            // The flag is cleared on failure as well as on success, so a failed request does not
            // leave the loading indicator showing.
            isShowLoading().value = false
            provinceLiveData.value = null
        }) {
            isShowLoading().value = true
            val bean = requestResponse {
                ApiManager.getProvince()
            }
            isShowLoading().value = false
            provinceLiveData.value = bean
        }
        return provinceLiveData
    }

    /**
     * A null id is sent as an empty string: getArea(null) requests ApiManager.getArea("").
     * deleteAddress and getUserAddress do the same.
     */
    fun getArea(id: String?): MutableLiveData<LocationListBean> {
        launchUI({ code, msg ->
            TipsToast.showTips(msg)
            isShowLoading().value = false
            areaLiveData.value = null
        }) {
            isShowLoading().value = true
            val bean = requestResponse {
                ApiManager.getArea(id ?: "")
            }
            isShowLoading().value = false
            areaLiveData.value = bean
        }
        return areaLiveData
    }

    fun deleteAddress(id: String?): MutableLiveData<Any> {
        launchUI({ code, msg ->
            TipsToast.showTips(msg)
            isShowLoading().value = false
            deleteAddressLiveData.value = null
        }) {
            isShowLoading().value = true
            val data = requestResponse {
                ApiManager.deleteAddress(id ?: "")
            }
            isShowLoading().value = false
            deleteAddressLiveData.value = data
        }
        return deleteAddressLiveData
    }

    fun createAddress(map: MutableMap<String, String>): MutableLiveData<Any> {
        launchUI({ code, msg ->
            TipsToast.showTips(msg)
            isShowLoading().value = false
            createAddressLiveData.value = null
        }) {
            isShowLoading().value = true
            val data = requestResponse {
                ApiManager.createAddress(map)
            }
            isShowLoading().value = false
            createAddressLiveData.value = data
        }
        return createAddressLiveData
    }

    fun updateAddress(map: MutableMap<String, String>): MutableLiveData<Any> {
        launchUI({ code, msg ->
            TipsToast.showTips(msg)
            isShowLoading().value = false
            updateAddressLiveData.value = null
        }) {
            isShowLoading().value = true
            val data = requestResponse {
                ApiManager.updateAddress(map)
            }
            isShowLoading().value = false
            updateAddressLiveData.value = data
        }
        return updateAddressLiveData
    }

    fun getUserAddressList(): MutableLiveData<AddressListBean> {
        launchUI({ code, msg ->
            TipsToast.showTips(msg)
            isShowLoading().value = false
            getAddressListLiveData.value = null
        }) {
            isShowLoading().value = true
            val bean = requestResponse {
                ApiManager.getUserAddressList()
            }
            isShowLoading().value = false
            getAddressListLiveData.value = bean
        }
        return getAddressListLiveData
    }

    /**
     * Returns the same getAddressLiveData on every call, so a new observer can first receive the
     * address from an earlier call before this request finishes.
     */
    fun getUserAddress(id: String?): MutableLiveData<AddressBean> {
        launchUI({ code, msg ->
            TipsToast.showTips(msg)
            isShowLoading().value = false
            getAddressLiveData.value = null
        }) {
            isShowLoading().value = true
            val bean = requestResponse {
                ApiManager.getUserAddress(id ?: "")
            }
            isShowLoading().value = false
            getAddressLiveData.value = bean
        }
        return getAddressLiveData
    }
}
