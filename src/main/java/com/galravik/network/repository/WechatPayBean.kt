package com.galravik.network.repository

//微信支付信息
data class WechatPayBean(
    val appid: String,
    val noncestr: String,
    val packageValue: String,
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timestamp: String
)
