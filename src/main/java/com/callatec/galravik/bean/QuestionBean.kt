/*
 * Holds one question's answer value plus its selected and correctness flags.
 */
package com.callatec.galravik.bean

data class QuestionBean(
    val isMutable: Boolean = false,
    val answer: Int = 0,
    var isSelector: Boolean = false, // 是否选中答案
    var isRight: Boolean = false
)
