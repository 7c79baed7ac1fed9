/*
 * Commodity list plus two exchange counts, all defaulting to empty or zero.
 */
package com.galravik.network.repository

data class ExchangeBaseBean(
    var commodityList: List<CommodityItemBean> = emptyList(),
    var exchangeNum: Int = 0,
    var exchangeTotal: Int = 0
)
