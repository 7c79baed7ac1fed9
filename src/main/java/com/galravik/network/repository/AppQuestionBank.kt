package com.galravik.network.repository

import androidx.annotation.Keep

/**
 * Kept from shrinking so the field names survive and reflection-based JSON mapping keeps working.
 */
@Keep
data class AppQuestionBank(
    var code: String? = "", // code_1
    var cover: String? = "",
    var id: String? = "",
    var name: String? = "", // 资料员
    var payStatus: Any? = Any(), // 1
    var userQuestionBankOlderRespVO: UserQuestionBankOlderRespVO? = UserQuestionBankOlderRespVO(),
    var validTo: Int? = 0
)
