package com.galravik.network.error

/**
 * Codes of failures that come from the client side rather than from the server's envelope.
 */
enum class ERROR(val code: Int, val errMsg: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "数据解析错误"),
    NETWORK_ERROR(1002, "网络连接失败，请检查网络"),
    TIMEOUT_ERROR(1003, "连接超时，请稍后重试！"),
    UNLOGIN(1004, "请先登录"),
    UNLOGINONOUT(1005, "账号已在其他设备登录，请重新登录"),
}
