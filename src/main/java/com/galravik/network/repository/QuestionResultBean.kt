/*
 * Holds a chapter's answer counts and right ratio, each nullable but defaulting to 0 or an empty
 * string.
 */
package com.galravik.network.repository

data class QuestionResultBean(
    var errorAnswerCount: Int? = 0,
    var qeuestionsCount: Int? = 0,
    var rightAnswerCount: Int? = 0,
    var halfErrorAnswerCount: Int? = 0,
    var questionBankChapterName: String? = "",
    var rightRatio: String? = ""
)
