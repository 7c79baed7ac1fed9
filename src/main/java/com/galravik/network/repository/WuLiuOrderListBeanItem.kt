/*
 * Holds one order entry: tracking, code and time strings plus its commodities, which default to an
 * empty list.
 */
package com.galravik.network.repository

data class WuLiuOrderListBeanItem(
    var trackingNumber: String = "",
    var exchangeTime: String = "",
    var redemptionCode: String = "",
    var purchasingTime: String = "",
    var validityPeriod: String = "",
    var commodityVOList: List<WuLiuOrderBeanItem> = ArrayList()
)
