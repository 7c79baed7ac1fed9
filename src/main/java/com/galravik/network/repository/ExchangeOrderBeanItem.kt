/*
 * Describes one exchange order entry; as a data class, two entries whose fields are all equal
 * compare equal.
 */
package com.galravik.network.repository

data class ExchangeOrderBeanItem(
    var id: String = "",
    var type: Int = 0,
    var name: String = "",
    var code: String = "",
    var cover: String = "",
    var price: String = "",
    var validtoStringTime: String = "",
    var purchasingTime: String = "",
    var validityPeriod: String = ""
)
