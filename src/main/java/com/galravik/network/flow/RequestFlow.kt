package com.galravik.network.flow

import com.galravik.network.error.ApiException
import com.galravik.network.error.ExceptionHandler
import com.galravik.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withTimeout

/**
 * Runs one request as a Flow on the IO dispatcher (30 s limit) and answers its data, or null after
 * errorBlock got the failure's code and message. showLoading gets true before and false after.
 */
suspend fun <T> requestFlow(
    errorBlock: ((Int?, String?) -> Unit)? = null,
    requestCall: suspend () -> BaseResponse<T>?,
    showLoading: ((Boolean) -> Unit)? = null,
): T? {
    var data: T? = null
    flow {
        val response = withTimeout(30000L) { requestCall() }
        if (response?.isFailed() == true) throw ApiException(response.code, response.msg)
        emit(response)
    }.flowOn(Dispatchers.IO)
        .onStart { showLoading?.invoke(true) }
        .catch { e ->
            val exception = ExceptionHandler.handleException(e)
            errorBlock?.invoke(exception.errCode, exception.errMsg)
        }
        .onCompletion { showLoading?.invoke(false) }
        .collect { data = it?.data }
    return data
}
