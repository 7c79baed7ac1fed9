/*
 * Mutable record of one user's answer to a question, with every field defaulting to an empty
 * string or zero.
 */
package com.galravik.network.repository

/**
 * Because every field has a default, an instance can be built with no arguments, and flags such as
 * isRight stay Int values.
 */
data class LastAnswerUserQuestionBean(
    var id: String = "",
    var isRight: Int = 0,
    var isCombination: Int = 0,
    var isCombinationChild: Int = 0,
    var questionBankChapterId: String = "",
    var questionTypeId: String = "",
    var combinationQuestionType: Int = 0,
    var combinationQuestionTypeId: String = "",
    var questionBankId: String = "",
    var questionId: String = "",
    var questionCombinationId: String = "",
    var userAnswer: String = "",
    var userAnswerImages: String = "",
    var questionType: Int = 0,
    var userId: String = ""
)
