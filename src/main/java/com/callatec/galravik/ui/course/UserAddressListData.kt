/*
 * Suspends on ApiManager.getUserAddressList with no arguments and returns its
 * BaseResponse<AddressListBean> unchanged.
 */
package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.AddressListBean
import com.galravik.network.response.BaseResponse

suspend fun getUserAddressListData(): BaseResponse<AddressListBean> {
    return ApiManager.getUserAddressList()
}
