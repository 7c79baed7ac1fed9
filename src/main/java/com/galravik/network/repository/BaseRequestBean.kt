package com.galravik.network.repository

/**
 *
 *用来做登录接口的请求参数bean
 *
 */
open class BaseRequestBean(
    var grantType: String = "app_phone_login",
    var clientId: String = "YOUR_CLIENT_ID"
)
