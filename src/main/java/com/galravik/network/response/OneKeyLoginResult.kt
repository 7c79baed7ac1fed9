/*
 * Holds the one-key login result fields: user ids, tokens and expiry values, plus a non-null
 * question bank classification item nested inside.
 */
package com.galravik.network.response

data class OneKeyLoginResult(
    val userId: String?,
    val access_token: String?,
    val client_id: String?,
    val isRegister: String?,
    val expire_in: Int,
    val expiresTime: String?,
    val openid: String?,
    val refresh_expire_in: Any,
    val allocateQuestionBankGroupTypeRespVO:QuestionBankClassificationItem,
    val refreshToken: String?,
    val scope: Any
)
