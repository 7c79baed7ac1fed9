/*
 * Mutable payment record; paymentMethod is typed Any? and defaults to a bare Any(), so its content
 * is untyped.
 */
package com.galravik.network.repository

data class UserQuestionBankOlderRespVO (
    var paymentAmount: Double? = 0.0,
    var paymentMethod: Any? = Any(),
    var paymentStatus: Int? = 0,
    var purchasingTime: String? = "",
    var validityPeriod: String? = ""
)
