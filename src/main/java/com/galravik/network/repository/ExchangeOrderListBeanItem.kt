/*
 * Holds one exchange order record: its code, count, times, validity period, id and a list of
 * commodity entries.
 */
package com.galravik.network.repository

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class ExchangeOrderListBeanItem(
    var exchangeCode: String = "",
    var exchangeNum: Int = 0,
    var exchangeTime: String = "",
    var purchasingTime: String = "",
    var validityPeriod: String = "",
    var id: String = "",
    var commodityVOList: List<ExchangeOrderBeanItem> = ArrayList()
)
