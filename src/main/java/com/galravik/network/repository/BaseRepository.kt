/*
 * Runs a suspend request on the IO dispatcher under a 30-second limit, then unwraps the response,
 * throwing ApiException on failure and otherwise returning its data.
 */
package com.galravik.network.repository

import com.galravik.network.error.ApiException
import com.galravik.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class BaseRepository {

    /**
     *
     *请求Response公用方法
     *
     */
    suspend fun <T> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T? =
        withContext(Dispatchers.IO) {
            // 30 秒超时
            withTimeout(30000L) {
                // Past 30000 ms, withTimeout throws TimeoutCancellationException rather than
                // returning.
                requestCall()
            }
        }?.run {
            // A null response skips this block, so the caller gets null.
            if (isFailed()) throw ApiException(code, msg) else data
        }
}
