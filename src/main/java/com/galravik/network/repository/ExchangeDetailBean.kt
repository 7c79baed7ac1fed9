/*
 * Holds one exchange's details; every field has a default, so it can be built with no arguments.
 */
package com.galravik.network.repository

data class ExchangeDetailBean(
    var commodityVOList: List<CommodityVO> = emptyList(),
    var exchangeTime: String = "",
    var orderNo: String = "",
    var orderType: String = "",
    var payType: Any = Any(),
    var redemptionCode: String = "",
    var vid: String = ""
)
