/*
 * Wraps a payload with a status code and message; only code 200 counts as success.
 */
package com.galravik.network.response

data class BaseResponse<T>(
    val data: T,
    val code: Int = 200,
    val msg: String = ""
) {
    fun isFailed(): Boolean = code != 200
}
