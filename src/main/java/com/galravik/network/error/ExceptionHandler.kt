package com.galravik.network.error

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException

/**
 * Turns whatever a request threw into an ApiException with a code that safeApiCall routes by:
 * the server's own codes pass through, an HTTP status becomes its code.
 */
object ExceptionHandler {
    fun handleException(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is HttpException -> ApiException(e.code(), e.message())
        is JsonParseException -> ApiException(ERROR.PARSE_ERROR.code, ERROR.PARSE_ERROR.errMsg)
        is SocketTimeoutException, is TimeoutCancellationException -> ApiException(ERROR.TIMEOUT_ERROR.code, ERROR.TIMEOUT_ERROR.errMsg)
        is ConnectException, is UnknownHostException -> ApiException(ERROR.NETWORK_ERROR.code, ERROR.NETWORK_ERROR.errMsg)
        else -> ApiException(ERROR.UNKNOWN.code, e.message ?: ERROR.UNKNOWN.errMsg)
    }
}
