/*
 * Holds question bank display fields, all required and non-null, unlike the chapter bean.
 */
package com.galravik.network.repository

data class InterviewQuestionBankInfoBean(
    val cover: String,
    val isFree: Int,
    val payStatus: Int,
    val price: String,
    val questionBankName: String,
    val underlinePrice: String,
    val validtoTimeShowText: String
)
