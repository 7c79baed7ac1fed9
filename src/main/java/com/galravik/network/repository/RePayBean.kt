/*
 * Groups a payment's two result forms with an Int payType; no field has a default.
 */
package com.galravik.network.repository

data class RePayBean(
    val appAliPayResult: String,
    val appWechatResult: WechatPayBean,
    val payType: Int
)
