/*
 * Describes one item of the exchange list; every field has a default, so a no-argument instance
 * has classType 1 and blank strings.
 */
package com.galravik.network.repository

data class ExchangeLastListBeanItem(
    var userGoodsName: String = "",
    var userGoodsType: String = "",
    var validtoTime: String = "",
    var userGoodsid: String = "",
    var validtoStringTime: String = "",
    var cover: String = "",
    var classType: Int = 1,
    var price: String = ""
)
