/*
 * Suspends on ApiManager.getUserInfoSign with no arguments and returns its
 * BaseResponse<SignUserInfoBean> unchanged.
 */
package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.SignUserInfoBean
import com.galravik.network.response.BaseResponse

suspend fun getUserInfoSignData():BaseResponse<SignUserInfoBean> {
    return ApiManager.getUserInfoSign()
}
