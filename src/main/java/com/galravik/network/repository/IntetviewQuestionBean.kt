/*
 * Holds one question record as a data class whose fields default to empty strings or zero, so a
 * caller may omit any of them.
 */
package com.galravik.network.repository

/**
 * Only userQuestion is mutable and nullable, so it can be set after construction; equality,
 * hashCode and copy still include it.
 */
data class IntetviewQuestionBean(
    val content: String = "",
    val id: String = "",
    val isTrialStudy: Int = 0,
    val questionBankChapterId: String = "",
    val questionBankId: String = "",
    val questionTypeId: String = "",
    val questionTypeName: String = "",
    val sort: Int = 0,
    val status: String = "",
    val title: String = "",
    val board: String = "",
    val plan: String = "",
    val trial: String = "",
    val defence: String = "",
    val type: Int = 0,
    var userQuestion: UserQuestionBean? = null,
    val isStorage: Int = 0
)
