/*
 * Holds one commodity of an order; every field defaults to empty or zero, so a no-argument
 * instance is possible.
 */
package com.galravik.network.repository

data class WuLiuOrderBeanItem(
  var id: String = "",
  var type: Int = 0,
  var name: String = "",
  var cover: String = "",
  var price: String = "",
  var validtoStringTime: String = "",
  var validtoTime: String = "",
  var purchasingTime: String = "",
  var validityPeriod: String = ""
)
