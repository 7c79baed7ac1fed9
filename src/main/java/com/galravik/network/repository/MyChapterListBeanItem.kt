/*
 * Holds one question-bank purchase record, with a nested HomeItem for the bank.
 */
package com.galravik.network.repository

/**
 * Every property is nullable and has a default, so the class can be built with no arguments.
 */
data class MyChapterListBeanItem(
    var id: String? = "",
    var paymentAmount: Double? = 0.0,
    var paymentMethod: Any? = Any(),
    var paymentStatus: Int? = 0,
    var purchasingTime: String? = "",
    var questionBankId: String? = "",
    var questionBankInfoRespVO: HomeItem? = HomeItem(),
    var remark: Any? = Any(),
    var sort: Int? = 0,
    var ucStatus: Int? = 0,
    var userId: String? = "",
    var validityPeriod: String? = ""
)
