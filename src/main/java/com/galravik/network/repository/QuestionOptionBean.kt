/*
 * Models one answer option of a question, with its text, ids, sort order and flags.
 */
package com.galravik.network.repository

import java.io.Serializable

/**
 * Every property has a default, so the no-argument form yields empty strings, zeros and false
 * flags.
 */
data class QuestionOptionBean(
    var analysis: String = "",
    var content: String = "",
    var createTime: String = "",
    var id: String = "",
    var isMarkdown: Int = 0,
    var name: String = "",
    var questionBankChapterId: String = "",
    var questionBankId: String = "",
    var questionId: String = "",
    var remark: String = "",
    var sort: Int = 0,
    var isSelector: Boolean = false,
    var isRight: Boolean = false,
    var isAnswer: Boolean = false,
    var updateTime: String = "",
    var answer: Int = 0
) : Serializable
