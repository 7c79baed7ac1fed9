/*
 * Holds four string fields for one exchange request entry, each with a default.
 */
package com.galravik.network.repository

data class ExchangeRequestItem(
    var id: String = "",
    var code: String = "",
    var memberType: String = "",
    var goodsCode: String = ""
)
