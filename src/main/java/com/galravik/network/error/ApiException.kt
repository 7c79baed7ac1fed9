package com.galravik.network.error

/**
 * A failed request: the server's code and message (BaseResponse.isFailed), or what
 * ExceptionHandler made of a transport error.
 */
class ApiException(val errCode: Int, val errMsg: String) : Exception(errMsg)
