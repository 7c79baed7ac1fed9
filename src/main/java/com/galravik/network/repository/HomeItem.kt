/*
 * Holds one home-list entry as a mutable data class. Every field has a default, so it can be built
 * with no arguments, and only name and questionBankName accept null.
 */
package com.galravik.network.repository

/**
 * The isFree, isLock and isUserAnswerQuestionBank flags are Int, while isOpen is a Boolean.
 */
data class HomeItem(
    var isUserAnswerQuestionBank: Int = 0,
    var answerQuestionsCount: Int = 0,
    var code: String = "",
    var cover: String = "",
    var id: String = "",
    var isFree: Int = 0,
    var classType: Int = 0,
    var payStatus: Int = 0,
    var name: String? = "",
    var questionBankName: String? = "",
    var highlight: String = "",
    var price: String = "",
    var totalQuestionsCount: Int = 0,
    var type1Name: String = "",
    var type2Name: String = "",
    var type3Name: String = "",
    var validTo: Int = 0,
    var isLock: Int = 0,
    var isOpen: Boolean = false,
)
