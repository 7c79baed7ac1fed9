/*
 * Pairs an exchange code with a list of request item entries.
 */
package com.galravik.network.repository

data class ExchangeRequest(
    var exchangeCode: String="",
    var exchanggecodeUseGoosReqVOS: List<ExchangeRequestItem> = ArrayList()
)
